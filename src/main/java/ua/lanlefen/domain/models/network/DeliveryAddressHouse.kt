/*
 * Holds the building part of an address: house number, apartment, floor, lift flag, housing and
 * door code. Jackson leaves null optionals out when writing JSON. writeToParcel lays the fields
 * out one by one, and the Creator reads them back in exactly that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class DeliveryAddressHouse(
    @JsonProperty("number", required = true)
    val number: String,
    @JsonProperty("apartment", required = false)
    val apartment: String?,
    @JsonProperty("floor", required = false)
    val floor: Int?,
    @JsonProperty("lift", required = true)
    val isLift: Boolean,
    @JsonProperty("housing", required = false)
    val housing: String?,
    @JsonProperty("doorCode", required = false)
    val doorCode: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        // Nullable strings are written without a flag, because writeString and readString carry
        // null themselves.
        parcel.writeString(apartment)
        // The optional floor is prefixed with a presence flag
        if (floor == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(floor)
        }
        // The lift flag is stored as an int, 1 for true and 0 for false, and the Creator treats
        // any non-zero value as true.
        parcel.writeInt(if (isLift) 1 else 0)
        parcel.writeString(housing)
        parcel.writeString(doorCode)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DeliveryAddressHouse> {
        /**
         * Only the number is asserted non-null. For floor 3 the parcel holds 1 and then 3, while a
         * missing floor is a single 0 that maps back to null.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressHouse = DeliveryAddressHouse(
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<DeliveryAddressHouse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressHouse> = Creator()
    }
}
