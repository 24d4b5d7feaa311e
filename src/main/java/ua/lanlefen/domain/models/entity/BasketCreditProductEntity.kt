/*
 * Carries a credit product picked for a basket and writes it into a Parcel by hand, field by
 * field, in the fixed order that CREATOR reads back.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable
import ua.lanlefen.domain.models.network.CreditType

data class BasketCreditProductEntity(
    val id: String,
    val name: String,
    val type: CreditType,
    val isTerminal: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The enum is stored by its name and rebuilt with valueOf, which throws if no constant has
        // that name.
        parcel.writeString(type.name)
        // True is written as 1 and false as 0; the reader takes any nonzero int as true.
        parcel.writeInt(if (isTerminal) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketCreditProductEntity> {
            override fun createFromParcel(parcel: Parcel) = BasketCreditProductEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                CreditType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<BasketCreditProductEntity>(size)
        }
    }
}
