/*
 * Wraps a phone number as a digit string and makes it Parcelable. It also adds two display
 * helpers: one that formats a 12-digit number and one that drops a leading "380".
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class PhoneNumber(val value: String) : Parcelable {

    fun formattedPhoneNumber(): String {
        // Splits 12 digits into groups of 2-3-3-2-2, so "380501234567" becomes "+38 (050) 123 - 45
        // - 67". Text with no run of 12 digits, such as "0501234567", comes back unchanged.
        return value.replace(Regex("(\\d{2})(\\d{3})(\\d{3})(\\d{2})(\\d{2})"), "+$1 ($2) $3 - $4 - $5")
    }

    fun withoutPrefix(): String {
        // "380501234567" gives "501234567"; a value that does not start with "380" comes back
        // unchanged.
        return value.removePrefix("380")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneNumber> = object : Parcelable.Creator<PhoneNumber> {
            override fun createFromParcel(parcel: Parcel) = PhoneNumber(parcel.readString()!!)

            override fun newArray(size: Int): Array<PhoneNumber?> {
                return arrayOfNulls(size)
            }
        }
    }
}
