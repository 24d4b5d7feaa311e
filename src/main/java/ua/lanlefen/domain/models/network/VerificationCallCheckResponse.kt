/*
 * Reads the JSON field "id" into clientId, so the Kotlin name differs from the wire name, and
 * parcels that value as a single string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VerificationCallCheckResponse(
    @JsonProperty("id", required = true) val clientId: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
    }

    companion object CREATOR : Parcelable.Creator<VerificationCallCheckResponse> {
        /**
         * The !! throws a NullPointerException if the Parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = VerificationCallCheckResponse(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<VerificationCallCheckResponse?>(size)
    }
}
