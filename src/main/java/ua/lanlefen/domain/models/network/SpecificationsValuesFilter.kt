/*
 * Holds one filter value with its potential flag and count, all required in JSON, and copies them
 * to and from a Parcel in the fixed order string, flag, count.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpecificationsValuesFilter(
    @JsonProperty("value", required = true) val value: String,
    @JsonProperty("potential", required = true) val potential: Boolean,
    @JsonProperty("count", required = true) val count: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // The flag is written as an int, 1 for true and 0 for false, and reading treats any
        // nonzero int as true.
        parcel.writeInt(if (potential) 1 else 0)
        parcel.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<SpecificationsValuesFilter> {
        override fun createFromParcel(parcel: Parcel): SpecificationsValuesFilter {
            // Kotlin evaluates arguments left to right, so the two readInt calls get the flag and
            // then the count in write order; the !! throws if the string slot held null.
            return SpecificationsValuesFilter(parcel.readString()!!, parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int) = arrayOfNulls<SpecificationsValuesFilter?>(size)
    }
}
