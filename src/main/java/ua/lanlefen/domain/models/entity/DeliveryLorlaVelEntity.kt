/*
 * Pairs a date with a DeliveryRecipientOnDateEntity and writes both to an Android Parcel: the date
 * as a Serializable, then the recipient's fields inline.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import java.util.Date

data class DeliveryLorlaVelEntity(
    val date: Date,
    val recipient: DeliveryRecipientOnDateEntity
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryLorlaVelEntity> = object : Parcelable.Creator<DeliveryLorlaVelEntity> {
            override fun createFromParcel(source: Parcel): DeliveryLorlaVelEntity {
                return DeliveryLorlaVelEntity(
                    source.readSerializable() as Date,
                    parcelableCreator<DeliveryRecipientOnDateEntity>().createFromParcel(source)
                )
            }
            override fun newArray(size: Int): Array<DeliveryLorlaVelEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        recipient.writeToParcel(dest, flags)
    }
}
