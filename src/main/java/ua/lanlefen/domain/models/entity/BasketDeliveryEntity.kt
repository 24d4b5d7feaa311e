/*
 * Holds the optional lorlaVel and shipping delivery details of a basket and writes them into a
 * Parcel, each behind an int flag so that a null field costs only that flag. The reader checks
 * each flag before handing the parcel to the nested entity's creator.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class BasketDeliveryEntity(
    val lorlaVel: DeliveryLorlaVelEntity?,
    val shipping: DeliveryShippingEntity?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 0 means null and nothing follows; 1 means the nested entity's own fields follow right
        // after the flag.
        if (lorlaVel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline rather than via writeParcelable, so the reader calls this type's
            // CREATOR directly. The order lorlaVel then shipping must match createFromParcel.
            lorlaVel.writeToParcel(parcel, flags)
        }
        if (shipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shipping.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketDeliveryEntity> {
            override fun createFromParcel(parcel: Parcel) = BasketDeliveryEntity(
                when (parcel.readInt()) {
                    0 -> null
                    else -> DeliveryLorlaVelEntity.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<DeliveryShippingEntity>().createFromParcel(parcel)
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<BasketDeliveryEntity>(size)
        }
    }
}
