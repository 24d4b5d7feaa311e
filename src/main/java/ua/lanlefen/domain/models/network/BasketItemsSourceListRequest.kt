/*
 * Bundles a list of source requests for the basket. Parceling writes the element count and then
 * each element, and the creator reads the count and rebuilds that many elements from the same
 * parcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemsSourceListRequest(
    @JsonProperty(value = "items", required = true)
    val items: List<BasketSourceRequest>
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        items.forEach {
            // Each element writes its own fields, so the creator below must read them back in this
            // same order.
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemsSourceListRequest> {
        override fun createFromParcel(parcel: Parcel): BasketItemsSourceListRequest {
            return BasketItemsSourceListRequest(
                mutableListOf<BasketSourceRequest>().apply {
                    // The count drives the loop. For example, 2 reads two elements in write order,
                    // 0 gives an empty list, and a negative count reads nothing.
                    repeat(parcel.readInt()) {
                        // parcelableCreator gets the Parcelable.Creator of BasketSourceRequest,
                        // and that creator reads each element.
                        add(parcelableCreator<BasketSourceRequest>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BasketItemsSourceListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
