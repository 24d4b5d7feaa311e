/*
 * Holds a department's string id and name from JSON. writeToParcel stores the id, then the name,
 * and the Creator reads them back in the same order. Both fields are strings, so reordering either
 * side would swap the values without any error.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAddressDepartment(
    @JsonProperty("id", required = true)
    val id: String,
    @JsonProperty("name", required = true)
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeliveryAddressDepartment> {
        /**
         * Both reads assert non-null, so a null string in either slot throws here instead of
         * building a department.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressDepartment =
            DeliveryAddressDepartment(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<DeliveryAddressDepartment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressDepartment> = Creator()
    }
}
