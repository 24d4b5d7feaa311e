/*
 * Wraps the items to add to a basket, both as a Jackson request body and as a Parcelable laid out
 * as an item count followed by each item's own parcel form.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketAddItemsRequest(
    @param:JsonProperty("items", required = true) val items: List<BasketItemRequest>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each item written inline without a null marker
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketAddItemsRequest> {
        override fun createFromParcel(parcel: Parcel): BasketAddItemsRequest {
            val size = parcel.readInt()
            // Reads exactly size items in the order they were written, so an empty list travels as
            // a lone 0.
            val items = ArrayList<BasketItemRequest>(size)
            for (i in 0 until size) {
                // The item's CREATOR is called directly, which matches the inline write that has
                // no null marker.
                items.add(BasketItemRequest.CREATOR.createFromParcel(parcel))
            }
            return BasketAddItemsRequest(items)
        }

        override fun newArray(size: Int): Array<BasketAddItemsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
