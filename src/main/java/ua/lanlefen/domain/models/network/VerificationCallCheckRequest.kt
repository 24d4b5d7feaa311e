/*
 * Request body with a createCard flag and a shop id, neither marked required in JSON; it parcels
 * as an int flag followed by the id string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VerificationCallCheckRequest(
    @JsonProperty("createCard") val createCard: Boolean,
    @JsonProperty("shopId") val shopId: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (createCard) 1 else 0)
        parcel.writeString(shopId)
    }

    companion object CREATOR : Parcelable.Creator<VerificationCallCheckRequest> {
        override fun createFromParcel(parcel: Parcel): VerificationCallCheckRequest {
            // readInt() != 0 turns the 1 or 0 written for createCard back into a Boolean, and the
            // !! throws if the shop id slot was null.
            return VerificationCallCheckRequest(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<VerificationCallCheckRequest?>(size)
    }
}
