/*
 * Holds a basket share record and writes it to a Parcel as three strings followed by an int flag.
 * The private constructor reads them back in the same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class BasketShareEntity(
    val id: String,
    val basketId: String,
    val name: String,
    val isWorked: Boolean
) : Parcelable {

    /**
     * Each read string is asserted non-null, so a parcel holding a null string throws
     * NullPointerException instead of building an entity.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(basketId)
        parcel.writeString(name)
        // The flag is sent as 1 or 0 and is read back as true for any non-zero value.
        parcel.writeInt(if (isWorked) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BasketShareEntity> {
        override fun createFromParcel(parcel: Parcel): BasketShareEntity = BasketShareEntity(parcel)
        override fun newArray(size: Int): Array<BasketShareEntity?> = arrayOfNulls(size)
    }

    companion object {
        const val BENEFIT_CALCULATOR_ID = "RA000079"
        const val CREDIT_ABOVE_PERMISSIBLE_ID = "RA000081"
        const val MANAGER_APPROVAL_ID = "RA000139"

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BasketShareEntity> = Creator()
    }
}
