/*
 * Carries one basket item's id and its new quantity, both required in JSON. Its parcel layout is
 * the id string followed by qty as an int, and BasketEditItemsListRequest relies on that layout
 * when it reads several of these back to back.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketEditItemRequest(
    @param:JsonProperty(value = "id", required = true)
    val id: String,
    @param:JsonProperty(value = "qty", required = true)
    val qty: Int,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(qty)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketEditItemRequest> = object : Parcelable.Creator<BasketEditItemRequest> {
            // Reads the string first to match the write order; !! throws if the id slot comes back
            // null.
            override fun createFromParcel(`in`: Parcel) = BasketEditItemRequest(`in`.readString()!!, `in`.readInt())
            override fun newArray(size: Int) = arrayOfNulls<BasketEditItemRequest>(size)
        }
    }
}
