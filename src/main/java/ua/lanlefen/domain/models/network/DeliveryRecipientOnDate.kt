/*
 * Holds a recipient's phone number and name, both required in the JSON, and carries them as a
 * Parcelable. The parcel holds the phone string followed by the three name strings that
 * DeliveryRecipientName writes. createFromParcel reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryRecipientOnDate(
    @JsonProperty("phone", required = true)
     val phone: String,

    @JsonProperty("name", required = true)
     val name: DeliveryRecipientName


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phone)
        name.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRecipientOnDate> {

        override fun createFromParcel(parcel: Parcel): DeliveryRecipientOnDate {
            return DeliveryRecipientOnDate(
                phone = parcel.readString()!!,
                name = DeliveryRecipientName.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryRecipientOnDate?> {
            return arrayOfNulls(size)
        }
    }

}
