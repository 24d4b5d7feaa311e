/*
 * Holds one repayment option's payment, per-day overpayment and repayment amounts plus its
 * duration, all required in the JSON. It is parcelled as three floats then an int, and
 * createFromParcel reads them back by position.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RepaymentPeriod(
    @JsonProperty(value = "paymentAmount", required = true) val paymentAmount: Float,
    @JsonProperty(value = "overpaymentPerDayAmount", required = true) val overpaymentPerDayAmount: Float,
    @JsonProperty(value = "repaymentAmount", required = true) val repaymentAmount: Float,
    @JsonProperty(value = "duration", required = true) val duration: Int
) : Parcelable {

    /**
     * Field order is the contract with createFromParcel, which has no names to match on; swapping
     * two floats here would silently swap the amounts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(paymentAmount)
        parcel.writeFloat(overpaymentPerDayAmount)
        parcel.writeFloat(repaymentAmount)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RepaymentPeriod> {
        override fun createFromParcel(parcel: Parcel): RepaymentPeriod = RepaymentPeriod(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<RepaymentPeriod?> = arrayOfNulls(size)
    }
}
