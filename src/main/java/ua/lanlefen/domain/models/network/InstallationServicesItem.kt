package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class representing as items to booking, containing id and collection for available installation services.
 *
 * @param id the unique identifier
 * @param services collection of installation services
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesItem(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("services", required = true) val services: List<InstallationService>
) : Parcelable {
    // the service count is followed by the services themselves, without per-item null markers
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { InstallationService.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The id must come before the count because the constructor reads them in that order. Two
     * services write the count 2, followed by each service's own fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The count is required because services are written back to back with no terminator.
        parcel.writeInt(services.size)
        for (service in services) {
            service.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesItem> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesItem {
                return InstallationServicesItem(parcel)
            }

            override fun newArray(size: Int): Array<InstallationServicesItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
