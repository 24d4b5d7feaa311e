/*
 * Same layout as the service-groups response, but for the services JSON key: a list of
 * DeliveryService written to a Parcel as a count and then each element in order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailableServicesResponse(
    @JsonProperty("services", required = true) val services: List<DeliveryService>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Count first so the reader knows when to stop; for example, two services write 2, then
        // the first service's fields, then the second's.
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAvailableServicesResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailableServicesResponse {
            val size = parcel.readInt()
            // Capacity is preset from the stored count; repeat with 0 yields an empty list.
            val services = ArrayList<DeliveryService>(size)
            repeat(size) {
                services.add(DeliveryService.CREATOR.createFromParcel(parcel))
            }
            return DeliveryAvailableServicesResponse(services)
        }

        override fun newArray(size: Int): Array<DeliveryAvailableServicesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
