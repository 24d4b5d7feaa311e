/*
 * Groups a delivery recipient's two phone numbers and name, and passes them through an Android
 * Parcel by delegating to each part's own writeToParcel and creator. The parts sit back to back
 * with no tags, so the read order in createFromParcel must match the write order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import ua.lanlefen.domain.models.PhoneNumber

data class DeliveryRecipientEntity(
    val phone: PhoneNumber,
    val secondaryPhone: PhoneNumber,
    val name: DeliveryRecipientNameEntity
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryRecipientEntity> = object : Parcelable.Creator<DeliveryRecipientEntity> {
            override fun createFromParcel(source: Parcel): DeliveryRecipientEntity {
                return DeliveryRecipientEntity(
                    PhoneNumber.CREATOR.createFromParcel(source),
                    PhoneNumber.CREATOR.createFromParcel(source),
                    parcelableCreator<DeliveryRecipientNameEntity>().createFromParcel(source)
                )
            }
            override fun newArray(size: Int): Array<DeliveryRecipientEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        phone.writeToParcel(dest, flags)
        secondaryPhone.writeToParcel(dest, flags)
        name.writeToParcel(dest, flags)
    }
}
