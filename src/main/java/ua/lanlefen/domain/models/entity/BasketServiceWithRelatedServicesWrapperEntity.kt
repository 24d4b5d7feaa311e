/*
 * Carries one basket service and an optional list of related services through Android Parcels. The
 * private constructor must read fields in exactly the order writeToParcel writes them: the
 * service, a 0/1 null marker, then a count and each related item. The platform rebuilds instances
 * through CREATOR.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class BasketServiceWithRelatedServicesWrapperEntity(
    val service: BasketServiceEntity,
    val relatedServices: List<BasketRelatedServiceEntity>?
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        BasketServiceEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<BasketRelatedServiceEntity>(size).apply {
                for (i in 0 until size) {
                    add(BasketRelatedServiceEntity.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        service.writeToParcel(parcel, flags)
        // A null list writes only 0, while an empty list writes 1 then 0, so the two stay distinct
        // after reading.
        relatedServices.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { service ->
                    service.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BasketServiceWithRelatedServicesWrapperEntity> {
        override fun createFromParcel(parcel: Parcel): BasketServiceWithRelatedServicesWrapperEntity = BasketServiceWithRelatedServicesWrapperEntity(parcel)
        override fun newArray(size: Int): Array<BasketServiceWithRelatedServicesWrapperEntity?> = arrayOfNulls(size)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BasketServiceWithRelatedServicesWrapperEntity> = Creator()
    }
}
