/*
 * Holds a single comparison parameter with its values, parceled as id, name and a string list,
 * which are read back in the same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class CompareDetailSpecificationParam(
    val paramId: String,
    val paramName: String,
    val values: List<String>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paramId)
        parcel.writeString(paramName)
        // writeStringList stores the list size followed by each string, and createStringArrayList
        // rebuilds the list on the read side.
        parcel.writeStringList(values)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompareDetailSpecificationParam> {
        override fun createFromParcel(parcel: Parcel): CompareDetailSpecificationParam {
            return CompareDetailSpecificationParam(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<CompareDetailSpecificationParam?> = arrayOfNulls(size)
    }

}
