/*
 * Wraps a single required integer shop value from JSON and makes it Parcelable by writing and
 * reading that one int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, so only shop is taken from a larger object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductReserve(
    @JsonProperty(FIELD_SHOP, required = true)
    val shop: Int
) : Parcelable {
    companion object {
        const val FIELD_SHOP = "shop"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductReserve> = ProductReserve.Creator()
    }

    class Creator : Parcelable.Creator<ProductReserve> {
        override fun createFromParcel(parcel: Parcel) = ProductReserve(
            shop = parcel.readInt()
        )

        override fun newArray(size: Int): Array<ProductReserve?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shop)
    }
}
