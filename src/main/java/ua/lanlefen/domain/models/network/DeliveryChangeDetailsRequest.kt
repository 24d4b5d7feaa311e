/*
 * Request body pairing a delivery address with a chosen service, both required in JSON. Parceling
 * is pure delegation: each part writes its own fields back to back, with no count or null marker
 * in between. The CREATOR must therefore call the address creator before the service creator to
 * read the same sequence.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryChangeDetailsRequest(
    @JsonProperty("address", required = true) val address: DeliveryAddress,
    @JsonProperty("service", required = true) val service: DeliveryServiceSmall
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.writeToParcel(parcel, flags)
        service.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The types here are fully qualified, but they name this same class.
     */
    companion object CREATOR : Parcelable.Creator<ua.lanlefen.domain.models.network.DeliveryChangeDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): ua.lanlefen.domain.models.network.DeliveryChangeDetailsRequest {
            return ua.lanlefen.domain.models.network.DeliveryChangeDetailsRequest(
                DeliveryAddress.CREATOR.createFromParcel(parcel),
                DeliveryServiceSmall.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ua.lanlefen.domain.models.network.DeliveryChangeDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
