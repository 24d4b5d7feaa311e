/*
 * Carries the service group and shipping warehouse to apply; Jackson fills both from required JSON
 * keys and ignores unknown ones. For Android parceling, writeToParcel writes the group's enum name
 * and then the warehouse's own fields into the same parcel, and Creator reads them back in that
 * order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.DeliveryServiceGroupType

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryApplyServiceGroupRequest(
    @JsonProperty("serviceGroupId", required = true)
    val serviceGroupId: DeliveryServiceGroupType,
    @JsonProperty("shippingWarehouse", required = true)
    val shippingWarehouse: DeliveryShippingWarehouse
): Parcelable {
    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(serviceGroupId.name)
        shippingWarehouse.writeToParcel(out, flags)
    }

    class Creator: Parcelable.Creator<DeliveryApplyServiceGroupRequest> {
        /**
         * Reading must mirror writeToParcel: the name string comes first, and the warehouse
         * creator then consumes the rest. A missing or unknown name makes readString()!! or
         * valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryApplyServiceGroupRequest =
            DeliveryApplyServiceGroupRequest(
                serviceGroupId = DeliveryServiceGroupType.valueOf(parcel.readString()!!),
                shippingWarehouse = DeliveryShippingWarehouse.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<DeliveryApplyServiceGroupRequest?> =
            arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryApplyServiceGroupRequest> = Creator()
    }
}
