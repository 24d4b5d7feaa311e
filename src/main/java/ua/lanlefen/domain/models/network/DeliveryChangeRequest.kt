/*
 * Partial change request where every field is optional, and Jackson omits null properties when
 * writing JSON, so only the fields that were set are sent. In a Parcel, comment is written as a
 * nullable string. Each nested object is preceded by an int flag, 1 when present and 0 when null.
 * The CREATOR reads that flag to decide whether to call the nested creator.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DeliveryChangeRequest(
    @JsonProperty("comment", required = false) val comment: String? = null,
    @JsonProperty("recipient", required = false) val recipient: DeliveryRecipientShipping? = null,
    @JsonProperty("day", required = false) val day: DeliveryDay? = null,
    @JsonProperty("details", required = false) val details: DeliveryChangeDetailsRequest? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        // The flag is written even when recipient is null; without it the reader would take the
        // next field's data as this flag.
        if (recipient != null) {
            parcel.writeInt(1)
            recipient.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (day != null) {
            parcel.writeInt(1)
            day.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        if (details != null) {
            parcel.writeInt(1)
            details.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryChangeRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryChangeRequest {
            // Arguments are evaluated in order: comment first, then the recipient, day and details
            // flags. For example, flags 0, 1, 0 give a request with only day set besides comment.
            return DeliveryChangeRequest(
                parcel.readString(),
                if (parcel.readInt() != 0) DeliveryRecipientShipping.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) DeliveryDay.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) DeliveryChangeDetailsRequest.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DeliveryChangeRequest?> {
            return arrayOfNulls(size)
        }
    }
}
