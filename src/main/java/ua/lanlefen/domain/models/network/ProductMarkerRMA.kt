/*
 * Holds an id and name read from JSON and passed between Android components as a Parcelable,
 * writing and reading both strings in the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductMarkerRMA(
    @JsonProperty(FIELD_ID, required = true)
    val id: String,
    @JsonProperty(FIELD_NAME, required = true)
    val name: String
) : Parcelable {
    companion object {
        const val FIELD_ID = "id"
        const val FIELD_NAME = "name"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductMarkerRMA> = ProductMarkerRMA.Creator()
    }

    class Creator : Parcelable.Creator<ProductMarkerRMA> {
        /**
         * Reads in writeToParcel's order; swapping either side would swap id and name.
         */
        override fun createFromParcel(parcel: Parcel) = ProductMarkerRMA(
            id = parcel.readString()!!,
            name = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ProductMarkerRMA?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }
}
