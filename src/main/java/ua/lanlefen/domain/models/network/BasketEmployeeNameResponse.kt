/*
 * Holds an employee's name as first, last and an optional middle part, and middle may be absent
 * from the JSON. The parcel stores the three as strings in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketEmployeeNameResponse(
    @param:JsonProperty(value = "first", required = true)
    val first: String,
    @param:JsonProperty(value = "last", required = true)
    val last: String,
    @param:JsonProperty(value = "middle", required = false)
    val middle: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first)
        out.writeString(last)
        // writeString accepts null, so a missing middle name round-trips as null without the
        // separate presence marker that BasketDelivery uses for nested objects.
        out.writeString(middle)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketEmployeeNameResponse> = object : Parcelable.Creator<BasketEmployeeNameResponse> {
            // Only first and last are asserted non-null on read; middle takes whatever readString
            // returns, including null.
            override fun createFromParcel(`in`: Parcel) = BasketEmployeeNameResponse(`in`.readString()!!, `in`.readString()!!, `in`.readString())
            override fun newArray(size: Int) = arrayOfNulls<BasketEmployeeNameResponse>(size)
        }
    }
}
