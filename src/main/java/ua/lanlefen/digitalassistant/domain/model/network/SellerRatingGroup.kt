/*
 * Describes one rating group, with an id, name and unit plus its params, built from JSON and
 * written to a Parcel in a fixed field order that the companion creator reads back in the same
 * order.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerRatingGroup(
    @JsonProperty(value = "id", required = true)
    val id: Int,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "params", required = true)
    val params: List<SellerRatingGroupParam>,
    @JsonProperty(value = "unit", required = true)
    val unit: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // Size first, then each param written inline
        parcel.writeInt(params.size)
        for (param in params) {
            param.writeToParcel(parcel, flags)
        }
        // Unit comes after the params, so a reader must consume every param before it reaches this
        // string.
        parcel.writeString(unit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerRatingGroup> {
        override fun createFromParcel(parcel: Parcel): SellerRatingGroup {
            val id = parcel.readInt()
            // The non-null assertion turns a null string read at this position into a
            // NullPointerException instead of a null name.
            val name = parcel.readString()!!
            val size = parcel.readInt()
            // Capacity is preset from the written count, and a count of zero gives an empty list.
            val params = ArrayList<SellerRatingGroupParam>(size)
            for (index in 0 until size) {
                params.add(SellerRatingGroupParam.CREATOR.createFromParcel(parcel))
            }
            val unit = parcel.readString()!!
            return SellerRatingGroup(id, name, params, unit)
        }

        override fun newArray(size: Int): Array<SellerRatingGroup?> {
            return arrayOfNulls(size)
        }
    }
}
