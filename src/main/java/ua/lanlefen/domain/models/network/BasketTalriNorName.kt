/*
 * Holds optional first, last and middle name parts from JSON and parcels them as three strings in
 * that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketTalriNorName(
    @JsonProperty(required = false, value = "first") val first: String?,
    @JsonProperty(required = false, value = "last") val last: String?,
    @JsonProperty(required = false, value = "middle") val middle: String?,
) : Parcelable {
    /**
     * No null markers are needed, because writeString accepts null and readString returns it, so
     * any absent part survives the round trip. The read order first, last, middle must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    /**
     * Example: with first and last set and middle null, this writes two strings and then a null
     * string, and they are read back as the same three values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
        parcel.writeString(middle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketTalriNorName> {
        override fun createFromParcel(parcel: Parcel): BasketTalriNorName {
            return BasketTalriNorName(parcel)
        }

        override fun newArray(size: Int): Array<BasketTalriNorName?> {
            return arrayOfNulls(size)
        }
    }

}
