/*
 * Wraps a Long id so it can be passed in an Android Parcel, with writeToParcel storing the single
 * value and CREATOR reading it back.
 */
package ua.lanlefen.domain.models

import android.os.Parcel
import android.os.Parcelable

class AreaCityId(val value: Long) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AreaCityId> = object : Parcelable.Creator<AreaCityId> {
            // Reads exactly the one Long that writeToParcel wrote, so the two must change together
            // if a field is added.
            override fun createFromParcel(parcel: Parcel) = AreaCityId(parcel.readLong())

            override fun newArray(size: Int): Array<AreaCityId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
