/*
 * Describes an offered delivery service group: its name, optional nearest delivery date and
 * shipping warehouses. Jackson fills it from JSON. Parceling writes the id name, the name, the
 * date and a counted warehouse list, and Creator reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.DeliveryServiceGroupType

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailableServiceGroup(
    @JsonProperty("id", required = true)
    val id: DeliveryServiceGroupType,
    @JsonProperty("name", required = true)
    val name: String,
    @JsonProperty("nearestDeliveryDate", required = false)
    val nearestDeliveryDate: String?,
    @JsonProperty("shippingWarehouses", required = true)
    val shippingWarehouses: List<DeliveryShippingWarehouse>
): Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(name)
        // writeString accepts null and readString returns it, so the optional date round-trips
        // without a marker, unlike name, which Creator reads with !!.
        out.writeString(nearestDeliveryDate)
        // The count comes first so Creator can size the list. For example, two warehouses write 2,
        // then each warehouse's fields back to back, and MutableList(2) calls the warehouse
        // creator twice, in index order.
        out.writeInt(shippingWarehouses.size)
        for(item in shippingWarehouses)
            item.writeToParcel(out, flags)
    }

    class Creator: Parcelable.Creator<DeliveryAvailableServiceGroup> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailableServiceGroup =
            DeliveryAvailableServiceGroup(
                id = DeliveryServiceGroupType.valueOf(parcel.readString()!!),
                name = parcel.readString()!!,
                nearestDeliveryDate = parcel.readString(),
                shippingWarehouses = MutableList(parcel.readInt()) {
                    DeliveryShippingWarehouse.CREATOR.createFromParcel(parcel)
                }
            )

        override fun newArray(size: Int): Array<DeliveryAvailableServiceGroup?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAvailableServiceGroup> = Creator()
    }
}
