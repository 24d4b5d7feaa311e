/*
 * Wraps the bankCredits list from the JSON response and writes it to a parcel as an element count
 * followed by each BankCredit in turn.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditProductsResponse(
    @JsonProperty("bankCredits", required = true)
    val bankCredits: List<BankCredit>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<BankCredit>().apply {
            // Reads the count and then that many entries through BankCredit.CREATOR, so a written
            // count of 3 yields three entries and a count of 0 yields an empty list.
            repeat(parcel.readInt()) { add(BankCredit.CREATOR.createFromParcel(parcel)) }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bankCredits.size)
        // Elements are written inline without per-item null markers, which matches the read loop
        // above.
        bankCredits.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditProductsResponse> {
        override fun createFromParcel(parcel: Parcel): CreditProductsResponse {
            return CreditProductsResponse(parcel)
        }

        override fun newArray(size: Int): Array<CreditProductsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
