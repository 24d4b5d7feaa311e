/*
 * Builds the body of a conditional-shares request in which every field is optional. Null fields
 * are left out of the JSON, so a request built with no arguments serializes as an empty object.
 * The same data can be parcelled as share ids, payment type and then a flagged discount, and
 * Creator reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ConditionalSharesRequest(
    @JsonProperty(required = false, value = "abatement")
    val sharesIds: List<String>? = null,
    @JsonProperty(required = false, value = "paymentType")
    val paymentType: String? = null,
    @JsonProperty(required = false, value = "discount")
    val discount: SelvoFenDiscount? = null,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A null list is written as a marker that createStringArrayList turns back into null,
            // so null and empty stay distinct.
            writeStringList(sharesIds)
            writeString(paymentType)
            // The 0/1 presence flag comes before the discount, so the reader knows whether a
            // SelvoFenDiscount follows.
            if (discount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discount.writeToParcel(dest, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ConditionalSharesRequest> {
        override fun createFromParcel(parcel: Parcel): ConditionalSharesRequest {
            // The flag int is read first; 0 yields a null discount, and any other value hands the
            // rest of the parcel to SelvoFenDiscount.CREATOR.
            return ConditionalSharesRequest(
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) { null } else { SelvoFenDiscount.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<ConditionalSharesRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConditionalSharesRequest> = Creator()
    }
}
