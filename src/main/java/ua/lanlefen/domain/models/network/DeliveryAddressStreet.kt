/*
 * Holds a street's numeric id and name from JSON. writeToParcel stores the id as a long and the
 * name as a string, and the Creator reads them back in that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAddressStreet(
    @JsonProperty("id", required = true)
    val id: Long,
    @JsonProperty("name", required = true)
    val name: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeliveryAddressStreet> {
        /**
         * The name read is asserted non-null, so a parcel with a null name slot throws here rather
         * than building a street.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressStreet = DeliveryAddressStreet(
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DeliveryAddressStreet?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressStreet> = Creator()
    }
}
