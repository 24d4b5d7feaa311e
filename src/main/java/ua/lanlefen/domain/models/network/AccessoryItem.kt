/*
 * One accessory product from JSON, with a nullable imageUrl and required nested price and
 * availability objects; the JSON key "price" fills the prices property. It parcels its four
 * strings first, then lets the nested objects write themselves, and the secondary constructor
 * reads everything back in that sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoryItem (
    @JsonProperty(required = true, value = "id")
    val id : String,
    @JsonProperty(required = true, value = "name")
    val name: String,
    @JsonProperty(required = true, value = "brand")
    val brand: String,
    @JsonProperty(required = false, value = "imageUrl")
    val imageUrl: String?,
    @JsonProperty(required = true, value = "price")
    val prices : AccessoryPrice,
    @JsonProperty(required = true, value = "availability")
    val availability : AccessoryAvailability,
): Parcelable {
    /**
     * imageUrl uses plain readString, so a null written for it comes back as null, while the other
     * three strings are asserted non-null; AccessoryPrice is rebuilt through the creator that
     * parcelableCreator finds for it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcelableCreator<AccessoryPrice>().createFromParcel(parcel),
        AccessoryAvailability.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(imageUrl)
        // Prices must be written before availability because the constructor reads them in that
        // order.
        prices.writeToParcel(parcel, flags)
        availability.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryItem> {
        override fun createFromParcel(parcel: Parcel): AccessoryItem = AccessoryItem(parcel)
        override fun newArray(size: Int): Array<AccessoryItem?> = arrayOfNulls(size)
    }
}
