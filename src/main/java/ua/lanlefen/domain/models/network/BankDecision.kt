/*
 * Holds one bank's decision, parsed from JSON and carried through an Android Parcel: an optional
 * product and description, a highlighting level and a remote-signing flag. Writing and reading use
 * the same field order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BankDecision(
    @param:JsonProperty(value = "bankId", required = true) val bankId: String,
    @param:JsonProperty(value = "productId", required = false) val productId: String?,
    @param:JsonProperty(value = "description", required = false) val description: String?,
    @param:JsonProperty(value = "highlighting", required = true) val highlighting: BankDecisionHighlighting,
    @param:JsonProperty(value = "remoteSigning", required = true) val remoteSigning: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BankDecision> {
        override fun createFromParcel(parcel: Parcel): BankDecision = BankDecision(
            bankId = parcel.readString(),
            productId = parcel.readString(),
            description = parcel.readString(),
            highlighting = BankDecisionHighlighting.valueOf(parcel.readString()),
            remoteSigning = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BankDecision?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bankId)
        // productId and description may be null; Android's writeString accepts null, and
        // readString returns null for it.
        out.writeString(productId)
        out.writeString(description)
        out.writeString(highlighting.name)
        // Writes 1 for true and 0 for false to match the reader's nonzero check.
        out.writeInt(if (remoteSigning) 1 else 0)
    }
}
