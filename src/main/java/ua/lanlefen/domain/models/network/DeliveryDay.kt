/*
 * Holds one delivery date with an optional interval. Jackson reads it from JSON, where the date is
 * a yyyy-MM-dd string and unknown fields are skipped, and Android passes it between components as
 * a Parcelable. The parcel holds the date, then the presence flag, then the interval's own fields
 * written by DeliveryInterval. createFromParcel must read them in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryDay(
    @JsonProperty("date", required = true)
    @JsonFormat(pattern="yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val date: Date,

    @JsonProperty("interval", required = false)
    val interval: DeliveryInterval?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        // 0 marks a missing interval, 1 is followed by the interval itself
        if (interval == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            interval.writeToParcel(out, flags)
        }
    }

    /**
     * Named CREATOR because Android finds a Parcelable's factory through a static field of that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryDay> {

        override fun createFromParcel(parcel: Parcel): DeliveryDay {
            return DeliveryDay(
                date = parcel.readSerializable() as Date,
                interval = if (parcel.readInt() == 0) null else DeliveryInterval.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DeliveryDay?> {
            return arrayOfNulls(size)
        }
    }

}
