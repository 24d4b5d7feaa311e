/*
 * Holds the credit terms of a basket as read from JSON by Jackson and passed between Android
 * components as a Parcelable. Jackson maps each named JSON key onto the constructor and skips
 * unknown keys, and every field may be absent. For parcelling, writeToParcel puts an int marker
 * before each nullable non-string field, 0 for null and 1 for present, and the Parcel constructor
 * reads the fields back in the same order. The two must stay in step, because adding or reordering
 * a field in only one of them shifts every later read.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketCredit(
    @JsonProperty(required = false, value = "firstPayment") val firstPayment: Float?,
    @JsonProperty(required = false, value = "months") val months: Int?,
    @JsonProperty(required = false, value = "panEnd") val panEnd: String?,
    @JsonProperty(required = false, value = "bank") val bank: BasketCreditBank?,
    @JsonProperty(required = false, value = "product") val product: BasketCreditProduct?,
    @JsonProperty(required = false, value = "gracePeriod") val gracePeriod: GracePeriod?,
    @JsonProperty(required = false, value = "repaymentPeriod") val repaymentPeriod: RepaymentPeriod?,
    @JsonProperty(required = false, value = "total") val total: BasketCreditProductTotal?,
    @JsonProperty(required = false, value = "client") val client: BasketTalriNor?,
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel wrote them; a 0 marker gives null, and
     * otherwise the value or nested object follows. panEnd needs no marker because readString
     * returns null for a string written as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else BasketCreditBank.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BasketCreditProduct.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<GracePeriod>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RepaymentPeriod.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BasketCreditProductTotal.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else BasketTalriNor.createFromParcel(parcel),
    ) {
    }

    /**
     * Example: with months = 12 and every other field null, this writes 0, then 1 and 12, then
     * panEnd as a null string, then six 0 markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (firstPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(firstPayment)
        }
        if (months == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(months)
        }
        parcel.writeString(panEnd)
        // Nested objects write their fields inline into this same parcel, so the creator each one
        // is read back with must consume exactly what its writeToParcel wrote.
        if (bank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bank.writeToParcel(parcel, flags)
        }
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            product.writeToParcel(parcel, flags)
        }
        if (gracePeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gracePeriod.writeToParcel(parcel, flags)
        }
        if (repaymentPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            repaymentPeriod.writeToParcel(parcel, flags)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
        if (client == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            client.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are flagged for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the class's static CREATOR field
     * when it unparcels a BasketCredit.
     */
    companion object CREATOR : Parcelable.Creator<BasketCredit> {
        override fun createFromParcel(parcel: Parcel): BasketCredit {
            return BasketCredit(parcel)
        }

        override fun newArray(size: Int): Array<BasketCredit?> {
            return arrayOfNulls(size)
        }
    }

}
