/*
 * Carries the list of delivery days parsed from JSON and lets it pass through an Android Parcel.
 * The parcel form is the day count followed by each day as written by DeliveryDayWithIntervals.
 * Reading follows the same order, so both sides must stay in step.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailableDeliveryDatesResponse(
    @param:JsonProperty(value = "days", required = false) val days: List<DeliveryDayWithIntervals> = emptyList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AvailableDeliveryDatesResponse> {
        /**
         * Reads the count first, then that many days; for example, a count of 2 consumes two
         * consecutive day records from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): AvailableDeliveryDatesResponse =
                AvailableDeliveryDatesResponse(parcel.readInt().let { size ->
                    ArrayList<DeliveryDayWithIntervals>(size).also { list ->
                        (0 until size).forEach { _ -> list += DeliveryDayWithIntervals.CREATOR.createFromParcel(parcel) }
                    }
                })

        override fun newArray(size: Int): Array<AvailableDeliveryDatesResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(days.size)
        days.forEach { it.writeToParcel(out, flags) }
    }
}
