/*
 * Holds a recipient's first, last and optional middle name, read from JSON and passed as a
 * Parcelable. When it is serialized to JSON, the NON_NULL rule leaves out a null middle name. The
 * parcel holds the three strings in the order first, last, middle.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DeliveryRecipientName(
    @JsonProperty("first", required = true)
     val first: String,

    @JsonProperty("last", required = true)
     val last: String,

    @JsonProperty("middle", required = false)
    val middle: String?


) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first)
        out.writeString(last)
        // writeString accepts null, and readString in createFromParcel gives it back as null, so a
        // missing middle name survives the round trip.
        out.writeString(middle)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRecipientName> {

        override fun createFromParcel(parcel: Parcel): DeliveryRecipientName {
            return DeliveryRecipientName(
                first = parcel.readString()!!,
                last = parcel.readString()!!,
                middle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryRecipientName?> {
            return arrayOfNulls(size)
        }
    }

}
