/*
 * Wraps only a delivery service id, bound from JSON with required = true, and parcels it as a
 * single string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryServiceSmall(
    @JsonProperty(value = "id", required = true)
    val id: String
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<DeliveryServiceSmall> {
        override fun createFromParcel(parcel: Parcel): DeliveryServiceSmall {
            return DeliveryServiceSmall(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryServiceSmall?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryServiceSmall> = DeliveryServiceSmall.Creator()
    }
}
