/*
 * Holds one specification filter, an id and its chosen values, mapped for JSON by Jackson and
 * copied through an Android Parcel as the id string followed by the value list.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProductFilterSpecificationFilterRequest(
    @param:JsonProperty(value = "id") val id: String,
    @param:JsonProperty(value = "values") val values: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // writeStringList pairs with createStringArrayList in the reader; no null flags are
        // written, and the reader asserts both values non-null with !!.
        writeStringList(values)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductFilterSpecificationFilterRequest> {
        override fun createFromParcel(parcel: Parcel): ProductFilterSpecificationFilterRequest = with(parcel) {
            ProductFilterSpecificationFilterRequest(readString()!!, createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ProductFilterSpecificationFilterRequest?> = arrayOfNulls(size)
    }

}
