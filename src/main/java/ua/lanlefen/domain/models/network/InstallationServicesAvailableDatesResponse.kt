/*
 * Carries the required JSON items list of ProductWithInstallationServices, ignoring unknown keys.
 * To go through a parcel, the list is flattened into its size followed by each element's own
 * parcel data. The constructor rebuilds the list with List(n) by calling the element CREATOR n
 * times in sequence, so elements come back in their original order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAvailableDatesResponse(
    @JsonProperty("items", required = true) val items: List<ProductWithInstallationServices>
) : Parcelable {
    // the item count is followed by the items themselves, without per-item null markers
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { ProductWithInstallationServices.CREATOR.createFromParcel(parcel) }
    )

    /**
     * For example, two items write the int 2 and then the fields of each item in turn. An empty
     * list writes only 0, and reading it back yields an empty list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(items.size)
        for (item in items) {
            // Calling writeToParcel directly writes no class name, so the reader must already know
            // the element type and use its CREATOR.
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesAvailableDatesResponse> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesAvailableDatesResponse {
                return InstallationServicesAvailableDatesResponse(parcel)
            }

            override fun newArray(size: Int): Array<InstallationServicesAvailableDatesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
