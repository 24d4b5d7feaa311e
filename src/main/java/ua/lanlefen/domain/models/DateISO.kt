/*
 * Holds a date as an unparsed String and makes it Parcelable; nothing checks that the text is
 * really an ISO date.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class DateISO(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateISO> = object : Parcelable.Creator<DateISO> {
            // The !! holds for parcels written by writeToParcel, because value is never null; a
            // parcel holding null would throw here.
            override fun createFromParcel(parcel: Parcel) = DateISO(parcel.readString()!!)

            override fun newArray(size: Int): Array<DateISO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
