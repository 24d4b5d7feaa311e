/*
 * Pairs a date with the recipient for that date, parsed from JSON by Jackson and carried as a
 * Parcelable. Both JSON fields are required, and the date string uses the yyyy-MM-dd pattern.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryLorlaVel(
    @JsonProperty("date", required = true)
    @JsonFormat(pattern="yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val date: Date,

    @JsonProperty("recipient", required = true)
    val recipient: DeliveryRecipientOnDate

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        // The recipient writes its fields inline after the date. So createFromParcel must read the
        // date before handing the parcel to DeliveryRecipientOnDate.
        recipient.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryLorlaVel> {

        override fun createFromParcel(parcel: Parcel): DeliveryLorlaVel {
            return DeliveryLorlaVel(
                date = parcel.readSerializable() as Date,
                recipient = DeliveryRecipientOnDate.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryLorlaVel?> {
            return arrayOfNulls(size)
        }
    }

}
