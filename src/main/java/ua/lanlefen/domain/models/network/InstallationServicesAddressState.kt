/*
 * Holds a state's string id and name, both required in JSON with unknown keys ignored. In a parcel
 * the object is just two strings, id first and then name, written by writeToParcel and read back
 * in the same order by the Parcel constructor that CREATOR calls.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class representing as address state to booking.
 *
 * @param id ID of state for booking.
 * @param name the name of state
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAddressState(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("name", required = true) val name: String
) : Parcelable {
    /**
     * Both reads assert non-null, so a null string in either slot throws instead of building the
     * object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Both fields are strings, so swapping this order without also swapping the reads would
     * silently exchange id and name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesAddressState> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesAddressState {
                return InstallationServicesAddressState(parcel)
            }

            // Gives a null-filled array of the requested size.
            override fun newArray(size: Int): Array<InstallationServicesAddressState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
