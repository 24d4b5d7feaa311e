/*
 * Carries the optional fields of a credit product edit request, which Jackson serializes without
 * its null fields and which moves between Android components as a Parcelable. The parcel layout is
 * two strings, a flag-prefixed float, a flag-prefixed int and then two strings, so the parcel
 * constructor must read in exactly the order writeToParcel writes.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class CreditProductEditRequestDetail(
    @JsonProperty(value = "bankId", required = false)
    val bankId: String? = null,
    @JsonProperty(value = "productId", required = false)
    val productId: String? = null,
    @JsonProperty(value = "firstPayment", required = false)
    val firstPayment: Float? = null,
    @JsonProperty(value = "months", required = false)
    val months: Int? = null,
    @JsonProperty(value = "clientId", required = false)
    val clientId: String? = null,
    @JsonProperty(value = "panEnd", required = false)
    val panEnd: String? = null
) : Parcelable {

    /**
     * Nullable numbers are read as an int flag first: 0 means null and no value follows, and any
     * other value means the next slot holds the number.
     */
    constructor(parcel: Parcel) : this(
        bankId = parcel.readString(),
        productId = parcel.readString(),
        firstPayment = parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        months = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        clientId = parcel.readString(),
        panEnd = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankId)
        parcel.writeString(productId)
        // Parcel has no null float, so a 0 or 1 marker comes first: firstPayment 1500.0 writes 1
        // then 1500.0, while null writes only 0.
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
        parcel.writeString(clientId)
        parcel.writeString(panEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the parcel factory through a static field named CREATOR, and naming the
     * companion object CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<CreditProductEditRequestDetail> {
        override fun createFromParcel(parcel: Parcel): CreditProductEditRequestDetail {
            return CreditProductEditRequestDetail(parcel)
        }

        override fun newArray(size: Int): Array<CreditProductEditRequestDetail?> {
            return arrayOfNulls(size)
        }
    }
}
