/*
 * Holds a state's string id and name from JSON. It writes them to a Parcel as two strings, id
 * first, and the Creator reads them back in that order into the constructor.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAddressState(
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

    class Creator : Parcelable.Creator<DeliveryAddressState> {
        /**
         * Both strings are asserted non-null, so a parcel holding null for either one throws a
         * NullPointerException instead of giving a partial state.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryAddressState = DeliveryAddressState(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<DeliveryAddressState?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryAddressState> = Creator()
    }
}
