/*
 * Pairs a delivery date with an optional time interval and stores both in an Android Parcel. The
 * date goes through Java serialization, and the interval, when present, is written inline by its
 * own writeToParcel after a 0/1 flag.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DeliveryDayEntity(
    val date: Date,
    val interval: DeliveryIntervalEntity?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryDayEntity> = object : Parcelable.Creator<DeliveryDayEntity> {
            override fun createFromParcel(source: Parcel): DeliveryDayEntity {
                return DeliveryDayEntity(
                    source.readSerializable() as Date,
                    if (source.readInt() == 0) null else DeliveryIntervalEntity.CREATOR.createFromParcel(source)
                )
            }
            override fun newArray(size: Int): Array<DeliveryDayEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        // Presence flag precedes the optional interval
        if (interval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            interval.writeToParcel(dest, flags)
        }
    }
}
