/*
 * Carries a list of streets plus a fullResult flag from JSON, and parcels them as flag, count,
 * then each street through Street's own writer and creator.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreetsResponse(
    @JsonProperty("fullResult", required = true) val fullResult: Boolean,
    @JsonProperty("streets", required = true) val streets: List<Street>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (fullResult) 1 else 0)
        parcel.writeInt(streets.size)
        streets.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<StreetsResponse> {
        override fun createFromParcel(parcel: Parcel): StreetsResponse {
            // Reads must follow the write order exactly: flag, then count, then that many streets;
            // swapping the first two would take the flag's 0 or 1 as the list size.
            val fullResult = parcel.readInt() != 0
            val size = parcel.readInt()
            return StreetsResponse(fullResult, List(size) { Street.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int) = arrayOfNulls<StreetsResponse?>(size)
    }
}
