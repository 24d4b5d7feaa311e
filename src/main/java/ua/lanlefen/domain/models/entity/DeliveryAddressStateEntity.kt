/*
 * Carries an address state's id and name across an Android Parcel as two strings, written and read
 * in the same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class DeliveryAddressStateEntity(
    val id: String,
    val name: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeliveryAddressStateEntity> = object : Parcelable.Creator<DeliveryAddressStateEntity> {
            override fun createFromParcel(source: Parcel): DeliveryAddressStateEntity {
                return DeliveryAddressStateEntity(
                    source.readString()!!,
                    source.readString()!!
                )
            }
            override fun newArray(size: Int): Array<DeliveryAddressStateEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }
}
