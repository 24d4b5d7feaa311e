/*
 * Request holding a list of MotivationItemRequest, sent as JSON and passed as a Parcelable. The
 * parcel holds the item count followed by each item written by its own writeToParcel. Creator
 * reads the count first and then reads that many items with MotivationItemRequest.CREATOR.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class MotivationRequest(
    @JsonProperty("items")
    val items: List<MotivationItemRequest>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first so that createFromParcel knows how many items to read, and an
        // empty list writes only 0.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MotivationRequest> {
        override fun createFromParcel(parcel: Parcel): MotivationRequest {
            val size = parcel.readInt()
            val list = ArrayList<MotivationItemRequest>(size)
            for (i in 0 until size) {
                list.add(MotivationItemRequest.CREATOR.createFromParcel(parcel))
            }
            return MotivationRequest(list)
        }

        override fun newArray(size: Int): Array<MotivationRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MotivationRequest> = Creator()
    }
}
