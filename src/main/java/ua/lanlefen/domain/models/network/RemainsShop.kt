/*
 * Holds one shop's id, name and available count, parsed from JSON with all three fields required,
 * and parcels them as two strings then an int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemainsShop(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "available", required = true) val available: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(available)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemainsShop> {
        /**
         * Arguments are read in the order writeToParcel writes them: id, name, available. A null
         * string makes the assertion throw.
         */
        override fun createFromParcel(parcel: Parcel): RemainsShop = RemainsShop(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<RemainsShop?> = arrayOfNulls(size)
    }
}
