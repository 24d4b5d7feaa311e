/*
 * Request body holding one item and a shop id, mapped to JSON by Jackson with unknown incoming
 * keys ignored. It is written into an Android Parcel by letting the item write its own fields and
 * then appending the shop id.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailableServiceGroupsRequest(
    @JsonProperty("item", required = true) val item: DeliveryAvailableServiceGroupsRequestItem,
    @JsonProperty("shopId", required = true) val shopId: String
) : Parcelable {

    /**
     * Item fields go first and shopId last; createFromParcel reads in exactly this order, so
     * reordering either side misaligns every value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item.writeToParcel(parcel, flags)
        parcel.writeString(shopId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAvailableServiceGroupsRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailableServiceGroupsRequest {
            return DeliveryAvailableServiceGroupsRequest(
                DeliveryAvailableServiceGroupsRequestItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeliveryAvailableServiceGroupsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
