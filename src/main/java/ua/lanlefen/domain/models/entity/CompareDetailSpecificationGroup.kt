/*
 * Holds a named group of comparison parameters and converts it to a Parcel as two strings, a
 * count, and then each parameter written by its own writeToParcel. createFromParcel reads back
 * that same layout.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class CompareDetailSpecificationGroup(
    val groupId: String,
    val groupName: String,
    val params: List<CompareDetailSpecificationParam>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        // The count tells the reader how many parameter records follow; with two params, the
        // parcel holds 2 and then both records.
        parcel.writeInt(params.size)
        params.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompareDetailSpecificationGroup> {
        override fun createFromParcel(parcel: Parcel): CompareDetailSpecificationGroup {
            return CompareDetailSpecificationGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                run {
                    // The list is presized with the count read back, and each iteration decodes
                    // one parameter from the current parcel position.
                    val paramsSize = parcel.readInt()
                    ArrayList<CompareDetailSpecificationParam>(paramsSize).apply {
                        repeat((0 until paramsSize).count()) {
                            add(CompareDetailSpecificationParam.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CompareDetailSpecificationGroup?> = arrayOfNulls(size)
    }
}
