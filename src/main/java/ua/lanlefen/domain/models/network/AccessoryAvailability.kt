/*
 * Three required integer counts per accessory item, read from JSON and parceled as three ints in
 * declaration order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoryAvailability (
    @JsonProperty(required = true, value = "shop")
    val shop : Int,
    @JsonProperty(required = true, value = "otherShops")
    val otherShops: Int,
    @JsonProperty(required = true, value = "distributionCenter")
    val distributionCenter: Int,
): Parcelable {
    /**
     * All three fields are Int, so reading in a different order than writeToParcel would not fail
     * but would silently swap counts, for example shop and otherShops.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order here must stay shop, otherShops, distributionCenter to match the reading
        // constructor.
        parcel.writeInt(shop)
        parcel.writeInt(otherShops)
        parcel.writeInt(distributionCenter)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryAvailability> {
        override fun createFromParcel(parcel: Parcel): AccessoryAvailability = AccessoryAvailability(parcel)
        override fun newArray(size: Int): Array<AccessoryAvailability?> = arrayOfNulls(size)
    }
}
