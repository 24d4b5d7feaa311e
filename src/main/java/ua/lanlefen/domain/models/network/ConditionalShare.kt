/*
 * Holds one discount offer parsed from JSON: amounts, a name, a gift flag, an optional best credit
 * product id, the ids it covers and the banks offering credit for it. writeToParcel flattens these
 * fields in declaration order, and Creator reads them back in that same order, passing each bank
 * to CreditBank's parcel code. Any field added or reordered must be changed on both sides
 * together.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConditionalShare(
    @JsonProperty(required = true, value = "bonusAmount")
    val bonusAmount: Int,
    @JsonProperty(required = true, value = "discountAmount")
    val discountAmount: Int,
    @JsonProperty(required = true, value = "totalBenefit")
    val totalBenefit: Int,
    @JsonProperty(required = true, value = "name")
    val name: String,
    @JsonProperty(required = true, value = "haveGift")
    val haveGift: Boolean,
    @JsonProperty(required = false, value = "bestCreditProductId")
    val bestCreditProductId: String?,
    @JsonProperty(required = true, value = "ids")
    val sharesIds: List<String>,
    @JsonProperty(required = true, value = "bankCredits")
    val creditBanks: List<CreditBank>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(bonusAmount)
            writeInt(discountAmount)
            writeInt(totalBenefit)
            writeString(name)
            // Booleans are stored as an int, and Creator treats any non-zero value as true.
            writeInt(if (haveGift) 1 else 0)
            // writeString accepts null, so a missing bestCreditProductId round-trips as null.
            writeString(bestCreditProductId)
            writeStringList(sharesIds)
            // Count prefix for the banks; with 0 the reader adds none and the list comes back
            // empty.
            writeInt(creditBanks.size)
            creditBanks.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class Creator : Parcelable.Creator<ConditionalShare> {
        /**
         * readString()!! throws if name was written as null, which the non-null field rules out.
         */
        override fun createFromParcel(parcel: Parcel): ConditionalShare {
            return ConditionalShare(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                mutableListOf<CreditBank>().apply { repeat(parcel.readInt()) {
                    add(CreditBank.CREATOR.createFromParcel(parcel))
                } }
            )
        }

        override fun newArray(size: Int): Array<ConditionalShare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionalShare> = Creator()
    }
}
