/*
 * Wraps the list of bank decisions from the required decisions JSON key. In an Android Parcel it
 * is stored as a count followed by each BankDecision.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BanksDecisions(
    @param:JsonProperty(value = "decisions", required = true) val decisions: List<BankDecision>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BanksDecisions> {
        /**
         * Reads the count, then hands each element to BankDecision.CREATOR; for example, a count
         * of 3 reads three decisions in sequence.
         */
        override fun createFromParcel(parcel: Parcel): BanksDecisions = BanksDecisions(
            decisions = parcel.readInt().let { size ->
                ArrayList<BankDecision>(size).also { list ->
                    (0 until size).forEach { _ -> list += BankDecision.CREATOR.createFromParcel(parcel) }
                }
            }
        )

        override fun newArray(size: Int): Array<BanksDecisions?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size must be written before the elements, because createFromParcel reads it first to
        // know how many decisions follow.
        out.writeInt(decisions.size)
        decisions.forEach { it.writeToParcel(out, flags) }
    }
}
