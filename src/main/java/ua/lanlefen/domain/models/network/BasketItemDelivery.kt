/*
 * Carries a basket item's delivery details, read from JSON by Jackson with unknown properties
 * skipped, and passed between Android components as a Parcelable. Parceling chains the two nested
 * objects: each writes its own fields into the same parcel, and the creator rebuilds them in that
 * order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemDelivery(
    @JsonProperty(value = "serviceGroup", required = true)
    val serviceGroup: DeliveryServiceGroup,
    @JsonProperty(value = "shippingWarehouse", required = true)
    val shippingWarehouse: DeliveryShippingWarehouse
) : Parcelable {

    /**
     * Order matters here: createFromParcel reads serviceGroup first and then shippingWarehouse, so
     * these two calls must stay in step with it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        serviceGroup.writeToParcel(out, flags)
        shippingWarehouse.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemDelivery> {
        override fun createFromParcel(parcel: Parcel): BasketItemDelivery {
            return BasketItemDelivery(
                DeliveryServiceGroup.CREATOR.createFromParcel(parcel),
                DeliveryShippingWarehouse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketItemDelivery?> {
            return arrayOfNulls(size)
        }
    }

}
