/*
 * Price pair from JSON, both required floats, parceled as price then discountPrice.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoryCommonPrice (
    @JsonProperty(required = true, value = "price")
    val price : Float,
    @JsonProperty(required = true, value = "discountPrice")
    val discountPrice: Float,
): Parcelable {
    /**
     * Both values are Float, so reading them in the opposite order from writeToParcel would not
     * throw but would exchange price and discountPrice.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Keep this order matching the constructor above.
        parcel.writeFloat(price)
        parcel.writeFloat(discountPrice)
    }

    companion object CREATOR : Parcelable.Creator<AccessoryCommonPrice> {
        override fun createFromParcel(parcel: Parcel): AccessoryCommonPrice = AccessoryCommonPrice(parcel)
        override fun newArray(size: Int): Array<AccessoryCommonPrice?> = arrayOfNulls(size)
    }
}
