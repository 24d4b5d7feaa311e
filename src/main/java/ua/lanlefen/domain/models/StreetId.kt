/*
 * Wraps a numeric street identifier for Android Parcels, written and read back as a single long
 * with no null case.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class StreetId(val value: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }

    class Creator : Parcelable.Creator<StreetId> {
        /**
         * Reads the one long written by writeToParcel, so both sides must stay in step.
         */
        override fun createFromParcel(`in`: Parcel) = StreetId(`in`.readLong())

        override fun newArray(size: Int): Array<StreetId?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreetId> = Creator()
    }
}
