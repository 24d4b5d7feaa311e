/*
 * Response wrapper for a list of service groups, read from the JSON key serviceGroups with other
 * keys ignored. In a Parcel the list is stored as a count followed by each group, written by
 * DeliveryAvailableServiceGroup itself. The CREATOR reads that count and calls the group creator
 * that many times.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAvailableServiceGroupsResponse(
    @JsonProperty("serviceGroups", required = true) val serviceGroups: List<DeliveryAvailableServiceGroup>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells createFromParcel how many groups to read back; an empty list
        // writes just 0.
        parcel.writeInt(serviceGroups.size)
        for (group in serviceGroups) {
            group.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryAvailableServiceGroupsResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryAvailableServiceGroupsResponse {
            val size = parcel.readInt()
            val serviceGroups = ArrayList<DeliveryAvailableServiceGroup>(size)
            repeat(size) {
                serviceGroups.add(DeliveryAvailableServiceGroup.CREATOR.createFromParcel(parcel))
            }
            return DeliveryAvailableServiceGroupsResponse(serviceGroups)
        }

        override fun newArray(size: Int): Array<DeliveryAvailableServiceGroupsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
