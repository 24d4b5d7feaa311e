/*
 * Holds one related service's ids, name and price, and writes them to a Parcel field by field.
 * CREATOR reads them back in the same order that writeToParcel writes them.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BasketRelatedServiceEntity(
    val id: Long? = null,
    var serviceId: Long,
    val relatedServiceId: String,
    val name: String,
    val price: Double
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketRelatedServiceEntity> =
            object : Parcelable.Creator<BasketRelatedServiceEntity> {
                override fun createFromParcel(parcel: Parcel): BasketRelatedServiceEntity {
                    return BasketRelatedServiceEntity(
                        id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        serviceId = parcel.readLong(),
                        relatedServiceId = parcel.readString()!!,
                        name = parcel.readString()!!,
                        price = parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<BasketRelatedServiceEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0/1 flag must come before the optional long to match the first read in
        // createFromParcel.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeLong(serviceId)
        out.writeString(relatedServiceId)
        out.writeString(name)
        out.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }
}
