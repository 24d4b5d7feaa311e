/*
 * Holds a basket item's delivery choice, made of a service group and a shipping warehouse, and
 * passes it between Android components as a Parcel. Each nested entity is written inline and read
 * back in the same order through its own creator.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

data class BasketItemDeliveryEntity(
    val serviceGroup: DeliveryServiceGroupEntity,
    val shippingWarehouse: DeliveryShippingWarehouseEntity
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nothing marks where one nested entity ends, so createFromParcel must read the service group
     * first and then the warehouse, or decoding misreads both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        serviceGroup.writeToParcel(parcel, flags)
        shippingWarehouse.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<BasketItemDeliveryEntity> {
        override fun createFromParcel(parcel: Parcel): BasketItemDeliveryEntity {
            return BasketItemDeliveryEntity(
                serviceGroup = parcelableCreator<DeliveryServiceGroupEntity>().createFromParcel(parcel),
                shippingWarehouse = DeliveryShippingWarehouseEntity.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<BasketItemDeliveryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
