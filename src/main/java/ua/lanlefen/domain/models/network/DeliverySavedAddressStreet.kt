/*
 * Maps a saved address street from JSON, where prefix may be absent, and writes it into a Parcel
 * as id, name, prefix in that order, which createFromParcel reads back in the same sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliverySavedAddressStreet(
    @JsonProperty(value = "id", required = true)
    val id: Long,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "prefix", required = false)
    val prefix: String?
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        // A null prefix is written as a null string and comes back as null, which is why only the
        // name read below is forced with !!.
        out.writeString(prefix)
    }

    class Creator : Parcelable.Creator<DeliverySavedAddressStreet> {
        override fun createFromParcel(parcel: Parcel): DeliverySavedAddressStreet {
            return DeliverySavedAddressStreet(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliverySavedAddressStreet?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverySavedAddressStreet> = DeliverySavedAddressStreet.Creator()
    }
}
