/*
 * Holds two float payment amounts from JSON, one without and one with a repayment period, and
 * carries them between Android components as a Parcelable. Both JSON keys are required, and
 * unknown keys are ignored.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class GracePeriodPaymentAmount(
	@JsonProperty("withoutRepaymentPeriod", required = true)
    val withoutRepaymentPeriod: Float,
	@JsonProperty("withRepaymentPeriod", required = true)
    val withRepaymentPeriod: Float
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Both fields are floats, so the private constructor must read them in this same order.
		// Swapping either side would not fail; it would silently exchange the two amounts.
		dest.writeFloat(this.withoutRepaymentPeriod)
		dest.writeFloat(this.withRepaymentPeriod)
	}

	override fun describeContents(): Int {
    	return 0
	}

	companion object CREATOR : Parcelable.Creator<GracePeriodPaymentAmount> {

		override fun createFromParcel(parcel: Parcel): GracePeriodPaymentAmount {
    		return GracePeriodPaymentAmount(parcel)
		}

		override fun newArray(size: Int): Array<GracePeriodPaymentAmount?> {
    		return arrayOfNulls(size)
		}
	}

	private constructor(parcel: Parcel) : this(
		parcel.readFloat(),
		parcel.readFloat()
	)
}
