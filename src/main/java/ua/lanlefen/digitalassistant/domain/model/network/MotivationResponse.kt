/*
 * Response with primary and premium amounts as floats, read from JSON and passed as a Parcelable.
 * Both JSON keys are required, and unknown keys are ignored.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MotivationResponse(
    @JsonProperty(value = "primary", required = true)
    val primary: Float,

    @JsonProperty(value = "premium", required = true)
    val premium: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Creator reads primary first and premium second, and both are untagged floats, so
        // swapping the order on either side silently exchanges the two values.
        parcel.writeFloat(primary)
        parcel.writeFloat(premium)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MotivationResponse> {
        override fun createFromParcel(parcel: Parcel): MotivationResponse {
            return MotivationResponse(
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MotivationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotivationResponse> = Creator()
    }
}
