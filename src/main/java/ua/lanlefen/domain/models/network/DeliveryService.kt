/*
 * Describes a delivery service with its departments, read from JSON where the departments arrive
 * under the key points and default to an empty list when missing. In a Parcel the scalar fields
 * come first, then a count followed by each department written inline; createFromParcel reads the
 * count and rebuilds that many departments through Department.CREATOR.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryService(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "displayImageUrl", required = false)
    val displayImageUrl: String?,
    @JsonProperty(value = "points", required = false)
    val departments: List<Department> = emptyList()
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(displayImageUrl)
        // The count tells the reader how many inline departments follow, since they carry no end
        // marker.
        out.writeInt(departments.size)
        departments.forEach { item -> item.writeToParcel(out, flags) }
    }

    class Creator : Parcelable.Creator<DeliveryService> {
        override fun createFromParcel(parcel: Parcel): DeliveryService {
            return DeliveryService(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.run {
                    val size = this.readInt()
                    val items = ArrayList<Department>(size)
                    // With a count of 0 the range 1..0 is empty, so an empty list comes back.
                    for (i in 1..size) {
                        items.add(Department.CREATOR.createFromParcel(this))
                    }
                    items
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryService?> =
            arrayOfNulls(size)
    }

    companion object {
        const val NEW_POST_ID = "нпотделен"

        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryService> = DeliveryService.Creator()
    }
}
