/*
 * Holds a first, last and optional middle name, bound from JSON where first and last are required
 * and middle may be absent. Writing and reading the parcel both follow the fixed order first,
 * last, middle, so the two sides stay in step.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesRecipientName(
    @JsonProperty("first", required = true) val first: String,
    @JsonProperty("last", required = true) val last: String,
    @JsonProperty("middle", required = false) val middle: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(first)
        parcel.writeString(last)
        // writeString accepts null, so a missing middle name comes back as null. The matching
        // readString in the creator has no non-null assertion.
        parcel.writeString(middle)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesRecipientName> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesRecipientName {
                return InstallationServicesRecipientName(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InstallationServicesRecipientName?> {
                return arrayOfNulls(size)
            }
        }
    }
}
