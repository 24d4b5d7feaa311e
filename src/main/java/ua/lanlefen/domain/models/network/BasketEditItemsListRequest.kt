/*
 * Wraps the list of item edits sent in one basket request. In a parcel, the list is stored as its
 * size followed by each item's fields, with no marker between items, so the reader uses the count
 * to know how many BasketEditItemRequest records to consume.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketEditItemsListRequest(
    @param:JsonProperty(value = "items", required = true)
    val items: List<BasketEditItemRequest>,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketEditItemsListRequest> = object : Parcelable.Creator<BasketEditItemsListRequest> {
            override fun createFromParcel(`in`: Parcel): BasketEditItemsListRequest {
                val listSize: Int = `in`.readInt()
                // The capacity argument only reserves space; the list still starts empty and is
                // filled by the loop below.
                val list: MutableList<BasketEditItemRequest> = ArrayList(listSize)
                // The range 1..listSize runs exactly listSize times: a stored size of 3 yields
                // three reads, and a size of 0 gives an empty range and an empty list.
                for (i in 1..listSize) {
                    list.add(BasketEditItemRequest.CREATOR.createFromParcel(`in`))
                }
                return BasketEditItemsListRequest(list)
            }
            override fun newArray(size: Int) = arrayOfNulls<BasketEditItemsListRequest>(size)
        }
    }
}
