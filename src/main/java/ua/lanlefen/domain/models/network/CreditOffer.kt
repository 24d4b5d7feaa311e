/*
 * Holds one credit offer that Jackson reads from JSON, skipping unknown keys and requiring id,
 * name, type and total, and passes it between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must use the same field order: id, name, type name, a flag then the
 * grace period, a flag then the repayment period, and finally total.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CreditOffer(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "type", required = true) val type: CreditType,
    @JsonProperty(value = "gracePeriod", required = false) val gracePeriod: GracePeriod?,
    @JsonProperty(value = "repaymentPeriod", required = false) val repaymentPeriod: RepaymentPeriod?,
    @JsonProperty(value = "total", required = true) val total: CreditProductTotal
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Each nullable field is preceded by an int flag. A 1 means the nested object follows, so the
     * reader knows whether to consume it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(name)
        writeString(type.name)
        if (gracePeriod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            gracePeriod.writeToParcel(out, flags)
        }
        if (repaymentPeriod == null) {
            writeInt(0)
        } else {
            writeInt(1)
            repaymentPeriod.writeToParcel(out, flags)
        }
        total.writeToParcel(out, flags)
        Unit
    }

    class Creator : Parcelable.Creator<CreditOffer> {
        /**
         * If a type string matches no CreditType constant, valueOf throws
         * IllegalArgumentException. If a string read back is null, the !! throws.
         */
        override fun createFromParcel(parcel: Parcel) = CreditOffer(
            parcel.readString()!!, parcel.readString()!!, CreditType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcelableCreator<GracePeriod>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else RepaymentPeriod.CREATOR.createFromParcel(parcel),
            CreditProductTotal.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CreditOffer>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditOffer> = Creator()
    }
}
