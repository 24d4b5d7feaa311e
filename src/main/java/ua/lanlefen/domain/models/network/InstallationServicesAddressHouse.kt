package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data class representing as house for booking.
 *
 * @param number the house number
 * @param apartment the apartment (optional)
 * @param floor the floor (optional)
 * @param lift the lift flag
 * @param housing the housing (optional)
 * @param doorCode the door code (optional)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesAddressHouse(
    @JsonProperty("number", required = true) val number: String,
    @JsonProperty("apartment", required = false) val apartment: String?,
    @JsonProperty("floor", required = false) val floor: Int?,
    @JsonProperty("lift", required = true) val lift: Boolean,
    @JsonProperty("housing", required = false) val housing: String?,
    @JsonProperty("doorCode", required = false) val doorCode: String?,
) : Parcelable {
    /**
     * Nullable strings need no presence marker because readString returns null when null was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        // a presence flag precedes the floor value
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Field order here must match the parcel constructor exactly. A floor of 3 is written as 1
     * then 3, and a null floor as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(apartment)
        if (floor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(floor)
        }
        // Lift is stored as an int, and the constructor reads any nonzero value back as true.
        parcel.writeInt(if (lift) 1 else 0)
        parcel.writeString(housing)
        parcel.writeString(doorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesAddressHouse> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesAddressHouse {
                return InstallationServicesAddressHouse(parcel)
            }

            override fun newArray(size: Int): Array<InstallationServicesAddressHouse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
