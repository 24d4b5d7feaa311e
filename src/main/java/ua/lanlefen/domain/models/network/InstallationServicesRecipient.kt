/*
 * Holds a recipient's two phone numbers and structured name, which Jackson reads from JSON and
 * Android passes between components as a Parcelable. The parcel layout is phone, then
 * secondaryPhone, then the name's own fields. createFromParcel must read them in that same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InstallationServicesRecipient(
    @JsonProperty("phone", required = true) val phone: String,
    @JsonProperty("secondaryPhone", required = true) val secondaryPhone: String,
    @JsonProperty("name", required = true) val name: InstallationServicesRecipientName
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone)
        parcel.writeString(secondaryPhone)
        // The name is written inline with no presence marker, which works only because name is
        // non-null. The creator reads it back the same way, by handing the parcel to the name's
        // CREATOR.
        name.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InstallationServicesRecipient> {
            override fun createFromParcel(parcel: Parcel): InstallationServicesRecipient {
                return InstallationServicesRecipient(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    InstallationServicesRecipientName.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<InstallationServicesRecipient?> {
                return arrayOfNulls(size)
            }
        }
    }
}
