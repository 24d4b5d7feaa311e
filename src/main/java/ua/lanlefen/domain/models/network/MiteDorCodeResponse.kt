/*
 * Carries the single string id from a JSON response, skips any other keys, and can be written to
 * an Android Parcel and rebuilt from it.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MiteDorCodeResponse(
    @JsonProperty(value = "id", required = true)
    val id: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<MiteDorCodeResponse> {
        /**
         * Reads back the one string that writeToParcel writes. A null there throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): MiteDorCodeResponse =
            MiteDorCodeResponse(parcel.readString()!!)

        override fun newArray(size: Int): Array<MiteDorCodeResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MiteDorCodeResponse> = Creator()
    }
}
