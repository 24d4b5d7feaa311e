/*
 * Wraps an email address string and makes it Parcelable; no format check is done, so any text is
 * accepted.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class Email(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Email> = object : Parcelable.Creator<Email> {
            // The !! holds for parcels written by writeToParcel, since value is non-null; a parcel
            // holding null would throw here.
            override fun createFromParcel(parcel: Parcel) = Email(parcel.readString()!!)

            override fun newArray(size: Int): Array<Email?> {
                return arrayOfNulls(size)
            }
        }
    }
}
