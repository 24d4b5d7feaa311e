/*
 * Sort orders passed through Android Parcels by constant name: writeToParcel stores name and
 * Creator rebuilds the constant with valueOf.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

enum class SortingType : Parcelable {
    ASCENDING,
    DESCENDING,
    RELEVANT;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<SortingType> {
        /**
         * valueOf throws IllegalArgumentException when the stored name matches no constant.
         */
        override fun createFromParcel(`in`: Parcel) = valueOf(`in`.readString()!!)

        override fun newArray(size: Int): Array<SortingType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SortingType> = Creator()
    }
}
