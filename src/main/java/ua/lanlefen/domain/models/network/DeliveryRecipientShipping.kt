/*
 * Holds a recipient's phones and name as parsed by Jackson from JSON, and lets Android pass it
 * between components as a Parcel. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order: both phones as strings, then the nested name written inline.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryRecipientShipping(
    @JsonProperty(value = "phone", required = true)
    val phone: String,
    @JsonProperty(value = "secondaryPhone", required = true)
    val secondaryPhone: String,
    @JsonProperty(value = "name", required = true)
    val name: DeliveryRecipientName
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
        out.writeString(secondaryPhone)
        // The name is appended with no null marker, so reading relies on
        // DeliveryRecipientName.CREATOR consuming exactly the bytes this call wrote.
        name.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<DeliveryRecipientShipping> {
        override fun createFromParcel(parcel: Parcel): DeliveryRecipientShipping {
            return DeliveryRecipientShipping(
                parcel.readString()!!,
                parcel.readString()!!,
                DeliveryRecipientName.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryRecipientShipping?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRecipientShipping> = DeliveryRecipientShipping.Creator()
    }
}
