/*
 * Holds the house part of a delivery address and flattens it into an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, because a Parcel carries
 * no field names, so any change on one side needs the same change on the other.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddressHouseEntity(
    val number: String,
    val apartment: String?,
    val floor: Int?,
    val isLift: Boolean,
    val housing: String?,
    val doorCode: String?
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryAddressHouseEntity> = object : Parcelable.Creator<DeliveryAddressHouseEntity> {
            override fun createFromParcel(source: Parcel): DeliveryAddressHouseEntity {
                return DeliveryAddressHouseEntity(
                    source.readString()!!,
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString()
                )
            }
            override fun newArray(size: Int): Array<DeliveryAddressHouseEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(apartment)
        // Presence flag precedes the optional floor value
        if (floor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(floor)
        }
        dest.writeInt(if (isLift) 1 else 0)
        dest.writeString(housing)
        dest.writeString(doorCode)
    }
}
