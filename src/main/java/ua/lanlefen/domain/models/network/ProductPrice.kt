/*
 * Holds five float price figures and a relative flag from JSON, all required, and makes them
 * Parcelable. Parcel writing and reading follow one fixed field order, and the Boolean travels as
 * an int because it is written with writeInt.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductPrice(
    @JsonProperty(FIELD_PRICE, required = true)
    val price: Float,
    @JsonProperty(FIELD_BONUS, required = true)
    val bonus: Float,
    @JsonProperty(FIELD_DISCOUNT, required = true)
    val discount: Float,
    @JsonProperty(FIELD_DISCOUNT_PRICE, required = true)
    val discountPrice: Float,
    @JsonProperty(FIELD_PRESENT, required = true)
    val present: Float,
    @JsonProperty(FIELD_RELATIVE, required = true)
    val relative: Boolean
) : Parcelable {
    companion object {
        const val FIELD_PRICE = "price"
        const val FIELD_BONUS = "bonus"
        const val FIELD_DISCOUNT = "discount"
        const val FIELD_DISCOUNT_PRICE = "discountPrice"
        const val FIELD_PRESENT = "present"
        const val FIELD_RELATIVE = "relative"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductPrice> = ProductPrice.Creator()
    }

    class Creator : Parcelable.Creator<ProductPrice> {
        /**
         * Reads the five floats in the written order; relative becomes true for any nonzero int,
         * so a written 1 reads back as true and 0 as false.
         */
        override fun createFromParcel(parcel: Parcel) = ProductPrice(
            price = parcel.readFloat(),
            bonus = parcel.readFloat(),
            discount = parcel.readFloat(),
            discountPrice = parcel.readFloat(),
            present = parcel.readFloat(),
            relative = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<ProductPrice?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * Any change to this order or count must be mirrored in createFromParcel, or later fields are
     * read from the wrong positions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(price)
        out.writeFloat(bonus)
        out.writeFloat(discount)
        out.writeFloat(discountPrice)
        out.writeFloat(present)
        out.writeInt(if (relative) 1 else 0)
    }
}
