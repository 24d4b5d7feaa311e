/*
 * Wraps a String id so it can be passed in an Android Parcel, with the one value written and read
 * back in the same order.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class AreaId(val value: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AreaId> = object : Parcelable.Creator<AreaId> {
            // The value property is non-null, so parcels written by this class always hold a
            // string here; a parcel holding null would fail with a NullPointerException at !!.
            override fun createFromParcel(parcel: Parcel) = AreaId(parcel.readString()!!)

            override fun newArray(size: Int): Array<AreaId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
