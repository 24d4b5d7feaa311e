/*
 * Carries a single id parsed from JSON, ignoring any other fields, and stores it in a Parcel as
 * one string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CallVerificationResponse(
        @JsonProperty(value = "id", required = true) val id: String
) : Parcelable {

    /**
     * Reads back the one string that writeToParcel wrote. A null there fails at !! instead of
     * producing a response with a null id.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CallVerificationResponse> {
        override fun createFromParcel(parcel: Parcel) = CallVerificationResponse(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CallVerificationResponse?>(size)
    }
}
