/*
 * Holds a street's numeric id and name, both required in JSON with unknown keys ignored. For
 * Android parcels, writeToParcel writes the long id followed by the name string. The Parcel
 * constructor, reached through CREATOR, consumes them in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class representing as address street to booking.
 *
 * @param id ID of street for booking.
 * @param name the name of street
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAddressStreet(
    @JsonProperty("id", required = true) val id: Long,
    @JsonProperty("name", required = true) val name: String,
) : Parcelable {
    /**
     * The long is read first because writeToParcel writes it first. The name read asserts non-null
     * and throws on a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    /**
     * Zero signals that no file descriptors are among the parcelled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesAddressStreet> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesAddressStreet {
                return InstallationServicesAddressStreet(parcel)
            }

            override fun newArray(size: Int): Array<InstallationServicesAddressStreet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
