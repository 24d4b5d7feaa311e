/*
 * Wraps a barcode string and makes it Parcelable; the constructor accepts any length, and the
 * isValid extension in Commons.kt does the 13-character check.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class Ean13(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ean13> = object : Parcelable.Creator<Ean13> {
            // The !! holds for parcels written by writeToParcel, since value is non-null; a parcel
            // holding null would throw here.
            override fun createFromParcel(parcel: Parcel) = Ean13(parcel.readString()!!)

            override fun newArray(size: Int): Array<Ean13?> {
                return arrayOfNulls(size)
            }
        }
    }
}
