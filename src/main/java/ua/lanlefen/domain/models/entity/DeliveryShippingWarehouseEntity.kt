/*
 * Carries a warehouse's id, name and vendor flag through Android parcels. writeToParcel writes id,
 * name, then the flag, and the Creator reads them back in that same order, so the two sides must
 * change together.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryShippingWarehouseEntity(
    val id: String,
    val name: String,
    val isVendor: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        // The flag is stored as 1 or 0, and on reading any nonzero int becomes true.
        writeInt((if (isVendor) 1 else 0))
    }

    class Creator : Parcelable.Creator<DeliveryShippingWarehouseEntity> {
        /**
         * Both strings are asserted non-null, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(source: Parcel): DeliveryShippingWarehouseEntity =
            DeliveryShippingWarehouseEntity(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )

        override fun newArray(size: Int): Array<DeliveryShippingWarehouseEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryShippingWarehouseEntity> = Creator()
    }
}
