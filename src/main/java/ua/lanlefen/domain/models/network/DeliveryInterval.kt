/*
 * Describes one delivery interval by id and name, with an optional carrier id, as read from JSON
 * and passed as a Parcelable. The three strings go into the parcel in the order id, name,
 * carrierId and are read back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryInterval(
    @JsonProperty("id", required = true)
    val id: String,

    @JsonProperty("name", required = true)
    val name: String,

    @JsonProperty("carrierId", required = false)
    val carrierId: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(carrierId)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryInterval> {

        override fun createFromParcel(parcel: Parcel): DeliveryInterval {
            return DeliveryInterval(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                carrierId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryInterval?> {
            return arrayOfNulls(size)
        }
    }

}
