/*
 * Holds a city's numeric id and name. Jackson reads both from JSON, where both keys are required
 * and unknown keys are skipped. The same pair passes through Android parcels: writeToParcel writes
 * the long id and then the name, and the Parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class representing as address city to booking.
 *
 * @param id ID of city for booking.
 * @param name the name of city
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAddressCity(
    @JsonProperty("id", required = true) val id: Long,
    @JsonProperty("name", required = true) val name: String
) : Parcelable {
    /**
     * Reads must match the write order exactly. The non-null assertion throws if the name slot
     * holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesAddressCity> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesAddressCity {
                return InstallationServicesAddressCity(parcel)
            }

            override fun newArray(size: Int): Array<InstallationServicesAddressCity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
