/*
 * Holds a delivery date with the list of intervals offered on it. Jackson parses it from JSON and
 * Android carries it as a Parcelable. Parceling writes the date, then the interval count, then
 * each interval's fields through DeliveryInterval. Reading consumes them in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryDayWithIntervals(
    @JsonProperty("date", required = true)
    @JsonFormat(pattern="yyyy-MM-dd", shape = JsonFormat.Shape.STRING) val date: Date,

    @JsonProperty("intervals", required = false)
    val intervals: List<DeliveryInterval> = emptyList()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(date)
        // The count tells createFromParcel how many interval records follow. With two intervals,
        // the parcel holds the date, the number 2, then six strings.
        out.writeInt(intervals.count())

        for (c in intervals) {
            c.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<DeliveryDayWithIntervals> {

        override fun createFromParcel(parcel: Parcel): DeliveryDayWithIntervals {
            val date = parcel.readSerializable() as Date
            val len =  parcel.readInt()
            var intervals = mutableListOf<DeliveryInterval>()
            // A count of zero skips the loop and yields an empty list.
            for (i in 0 until len) {
                intervals.add(DeliveryInterval.createFromParcel(parcel))
            }

            return DeliveryDayWithIntervals(
                date = date,
                intervals = intervals
            )
        }

        override fun newArray(size: Int): Array<DeliveryDayWithIntervals?> {
            return arrayOfNulls(size)
        }
    }

}
