/*
 * Carries a street's numeric id and name across an Android Parcel as a long followed by a string,
 * the order in which createFromParcel reads them back.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddressStreetEntity(
    val id : Long,
    val name : String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryAddressStreetEntity> = object : Parcelable.Creator<DeliveryAddressStreetEntity> {
            override fun createFromParcel(source: Parcel): DeliveryAddressStreetEntity {
                return DeliveryAddressStreetEntity(
                    source.readLong(),
                    source.readString()!!
                )
            }
            override fun newArray(size: Int): Array<DeliveryAddressStreetEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }
}
