/*
 * Carries a cached network response under a string key, with its cache type and expiry date, and
 * makes it Parcelable by hand. writeToParcel and Creator.createFromParcel must handle the same
 * four fields in the same order, or the values are read back into the wrong fields.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import ua.lanlefen.domain.models.NetworkCacheType

data class NetworkCacheEntity(
    val key: String,
    val type: NetworkCacheType,
    val response: String,
    val expiresIn: Date
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(key)
        // The enum is written by its name, so createFromParcel restores it with valueOf, which
        // throws if that name is no longer a constant.
        out.writeString(type.name)
        out.writeString(response)
        out.writeSerializable(expiresIn)
    }

    class Creator : Parcelable.Creator<NetworkCacheEntity> {

        override fun createFromParcel(parcel: Parcel) = NetworkCacheEntity(
            parcel.readString()!!,
            NetworkCacheType.valueOf(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readSerializable() as Date
        )

        override fun newArray(size: Int) = arrayOfNulls<NetworkCacheEntity?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkCacheEntity> = Creator()
    }
}
