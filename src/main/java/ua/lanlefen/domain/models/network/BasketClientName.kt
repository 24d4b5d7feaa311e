/*
 * Holds the optional first, last and middle parts of a client's name; each may be absent in JSON
 * and is parcelled as a nullable string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketClientName(
    @param:JsonProperty("first", required = false) val first: String?,
    @param:JsonProperty("last", required = false) val last: String?,
    @param:JsonProperty("middle", required = false) val middle: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order first, last, middle must match the three readString calls in createFromParcel,
        // since the parcel stores no field names.
        parcel.writeString(first)
        parcel.writeString(last)
        parcel.writeString(middle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketClientName> {
        override fun createFromParcel(parcel: Parcel): BasketClientName {
            // There are no non-null assertions here, so a null written for any part reads back as
            // null.
            return BasketClientName(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketClientName?> {
            return arrayOfNulls(size)
        }
    }
}
