/*
 * Describes a delivery time interval with an id, a display name and an optional carrier id, and
 * moves it through an Android Parcel as three strings.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryIntervalEntity(
    val id: String,
    val name: String,
    val carrierId: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryIntervalEntity> = object : Parcelable.Creator<DeliveryIntervalEntity> {
            override fun createFromParcel(source: Parcel): DeliveryIntervalEntity {
                return DeliveryIntervalEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
                )
            }
            override fun newArray(size: Int): Array<DeliveryIntervalEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(carrierId)
    }
}
