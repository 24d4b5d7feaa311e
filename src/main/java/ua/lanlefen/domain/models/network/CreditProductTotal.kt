/*
 * Holds the computed totals for a credit product, with every property required in the JSON and
 * unknown properties ignored. In a parcel it is one int for duration followed by seven floats in
 * declaration order, and the parcel constructor depends on writeToParcel keeping that exact order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditProductTotal(
    @JsonProperty("duration", required = true)
    val duration: Int,
    @JsonProperty("basketAmount", required = true)
    val basketAmount: Float,
    @JsonProperty("creditAmount", required = true)
    val creditAmount: Float,
    @JsonProperty("insuranceAmount", required = true)
    val insuranceAmount: Float,
    @JsonProperty("firstPaymentAmount", required = true)
    val firstPaymentAmount: Float,
    @JsonProperty("increasedAmount", required = true)
    val increasedAmount: Float,
    @JsonProperty("requiredFirstPaymentAmount", required = true)
    val requiredFirstPaymentAmount: Float,
    @JsonProperty("requiredServicesAmount", required = true)
    val requiredServicesAmount: Float
) : Parcelable {

    /**
     * Arguments are positional and seven of them share the Float type, so if the order here
     * differs from writeToParcel, amounts are silently swapped and no error is raised.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat()
    )

    /**
     * All fields are non-null, so no null markers are written, unlike the nullable request model.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeFloat(basketAmount)
        parcel.writeFloat(creditAmount)
        parcel.writeFloat(insuranceAmount)
        parcel.writeFloat(firstPaymentAmount)
        parcel.writeFloat(increasedAmount)
        parcel.writeFloat(requiredFirstPaymentAmount)
        parcel.writeFloat(requiredServicesAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable reconstruction is routed through the parcel constructor, and newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CreditProductTotal> {
        override fun createFromParcel(parcel: Parcel): CreditProductTotal {
            return CreditProductTotal(parcel)
        }

        override fun newArray(size: Int): Array<CreditProductTotal?> {
            return arrayOfNulls(size)
        }
    }
}
