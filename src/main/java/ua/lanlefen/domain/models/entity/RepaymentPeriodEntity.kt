/*
 * Holds one repayment option, made of three money amounts and a duration, and moves it through a
 * Parcel. The three floats are written and read back in the same fixed order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

data class RepaymentPeriodEntity(
    val paymentAmount: Float,
    val overpaymentPerDayAmount: Float,
    val repaymentAmount: Float,
    val duration: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // All three amounts are floats, so swapping any two writes or reads raises no error
            // and silently exchanges their values. The order here must match createFromParcel
            // exactly.
            writeFloat(paymentAmount)
            writeFloat(overpaymentPerDayAmount)
            writeFloat(repaymentAmount)
            writeInt(duration)
        }
    }

    companion object CREATOR : Parcelable.Creator<RepaymentPeriodEntity> {
        override fun createFromParcel(parcel: Parcel): RepaymentPeriodEntity {
            return parcel.run {
                RepaymentPeriodEntity(
                    paymentAmount = readFloat(),
                    overpaymentPerDayAmount = readFloat(),
                    repaymentAmount = readFloat(),
                    duration = readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<RepaymentPeriodEntity?> {
            return arrayOfNulls(size)
        }
    }
}
