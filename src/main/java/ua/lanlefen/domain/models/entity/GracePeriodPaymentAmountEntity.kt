/*
 * Holds two float payment amounts, one without and one with the repayment period, and parcels them
 * as two consecutive floats that are read back in the same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class GracePeriodPaymentAmountEntity(
    val withoutRepaymentPeriod: Float,
    val withRepaymentPeriod: Float
) : Parcelable {

    override fun describeContents() = 0

    /**
     * GracePeriodEntity embeds these two floats directly in its own parcel, so any field added
     * here changes the layout that it reads.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(withoutRepaymentPeriod)
        writeFloat(withRepaymentPeriod)
    }

    class Creator : Parcelable.Creator<GracePeriodPaymentAmountEntity> {
        override fun createFromParcel(source: Parcel): GracePeriodPaymentAmountEntity =
            GracePeriodPaymentAmountEntity(
                source.readFloat(),
                source.readFloat()
            )

        override fun newArray(size: Int): Array<GracePeriodPaymentAmountEntity?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GracePeriodPaymentAmountEntity> = Creator()
    }
}
