/*
 * Holds three required integer counts from JSON, for the shop, other shops and the distribution
 * center, and carries them through a Parcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductAvailability(
    @JsonProperty(value = "shop", required = true) val shop: Int,
    @JsonProperty(value = "otherShops", required = true) val otherShops: Int,
    @JsonProperty(value = "distributionCenter", required = true) val distributionCenter: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order is shop, otherShops, distributionCenter; createFromParcel reads them by position,
     * so reordering either side swaps the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shop)
        out.writeInt(otherShops)
        out.writeInt(distributionCenter)
    }

    companion object CREATOR : Parcelable.Creator<ProductAvailability> {
        /**
         * Kotlin evaluates arguments left to right, so the three readInt calls match the write
         * order.
         */
        override fun createFromParcel(parcel: Parcel) = ProductAvailability(
            parcel.readInt(), parcel.readInt(), parcel.readInt()
        )

        override fun newArray(size: Int): Array<ProductAvailability?> = arrayOfNulls(size)
    }
}
