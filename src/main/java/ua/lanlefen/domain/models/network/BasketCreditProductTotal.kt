/*
 * Holds a basket's credit calculation: a duration as an int and five amounts as floats, all
 * required in the JSON. It is Parcelable, and the parcel layout is purely positional with no field
 * tags: one int, then the five floats in declaration order, read back in the same sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketCreditProductTotal(
    @param:JsonProperty(value = "duration", required = true)
    val duration: Int,
    @param:JsonProperty(value = "basketAmount", required = true)
    val basketAmount: Float,
    @param:JsonProperty(value = "creditAmount", required = true)
    val creditAmount: Float,
    @param:JsonProperty(value = "insuranceAmount", required = true)
    val insuranceAmount: Float,
    @param:JsonProperty(value = "firstPaymentAmount", required = true)
    val firstPaymentAmount: Float,
    @param:JsonProperty(value = "increasedAmount", required = true)
    val increasedAmount: Float
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(duration)
        // Amounts are Float, so they keep only about seven significant digits; for example
        // 12345678.9 comes back as 12345679.0 after parsing or parceling.
        out.writeFloat(basketAmount)
        out.writeFloat(creditAmount)
        out.writeFloat(insuranceAmount)
        out.writeFloat(firstPaymentAmount)
        out.writeFloat(increasedAmount)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketCreditProductTotal> = object : Parcelable.Creator<BasketCreditProductTotal> {
            // All five amounts share one type, so swapping two writes or two reads would silently
            // exchange values, for example creditAmount with insuranceAmount, rather than fail.
            override fun createFromParcel(`in`: Parcel) = BasketCreditProductTotal(`in`.readInt(), `in`.readFloat(), `in`.readFloat(), `in`.readFloat(), `in`.readFloat(), `in`.readFloat())
            override fun newArray(size: Int) = arrayOfNulls<BasketCreditProductTotal>(size)
        }
    }
}
