/*
 * Carries a grace period's repayment amount, duration and nested payment amounts through a parcel.
 * writeToParcel writes the float, then the int, and then lets the nested entity append its own
 * fields to the same parcel. createFromParcel reads in that order and passes the rest of the
 * parcel to the nested CREATOR.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GracePeriodEntity(
    val repaymentAmount: Float,
    val duration: Int,
    val paymentAmount: GracePeriodPaymentAmountEntity
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(repaymentAmount)
        writeInt(duration)
        // The nested fields are written inline with no marker before them, so they can never be
        // null on reading.
        paymentAmount.writeToParcel(this, flags)
    }

    class Creator : Parcelable.Creator<GracePeriodEntity> {
        override fun createFromParcel(source: Parcel): GracePeriodEntity =
            GracePeriodEntity(
                source.readFloat(),
                source.readInt(),
                GracePeriodPaymentAmountEntity.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<GracePeriodEntity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GracePeriodEntity> = Creator()
    }
}
