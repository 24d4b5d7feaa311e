/*
 * Price bounds for a product filter, both required in JSON as priceFrom and priceTo, and passed
 * through a Parcel as two floats.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductFilterPriceRange(
    @JsonProperty(value = "priceFrom", required = true) val priceFrom: Float,
    @JsonProperty(value = "priceTo", required = true) val priceTo: Float
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * priceFrom is written first; the creator's two readFloat calls, evaluated left to right, rely
     * on that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(priceFrom)
        out.writeFloat(priceTo)
    }

    companion object CREATOR : Parcelable.Creator<ProductFilterPriceRange> {
        override fun createFromParcel(parcel: Parcel) =
            ProductFilterPriceRange(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int): Array<ProductFilterPriceRange?> = arrayOfNulls(size)
    }
}
