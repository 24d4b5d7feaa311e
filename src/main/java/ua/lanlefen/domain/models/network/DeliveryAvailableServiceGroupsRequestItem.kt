/*
 * A single requested item made of an id and a qty count, mapped to the JSON keys id and qty, which
 * writes itself into a Parcel, including when nested inside DeliveryAvailableServiceGroupsRequest.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailableServiceGroupsRequestItem(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("qty", required = true) val qty: Int
) : Parcelable {

    /**
     * Writes a string and then an int; the reader below must consume them in the same order and
     * with the same types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(qty)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAvailableServiceGroupsRequestItem> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailableServiceGroupsRequestItem {
            // readString()!! throws if the slot it reads held null.
            return DeliveryAvailableServiceGroupsRequestItem(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DeliveryAvailableServiceGroupsRequestItem?> {
            return arrayOfNulls(size)
        }
    }
}
