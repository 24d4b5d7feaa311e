/*
 * Holds a city name with its shops, parsed from JSON with both fields required, and parcels them
 * as name, shop count, then each shop inline.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemainsCity(
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "shops", required = true) val shops: List<RemainsShop>
) : Parcelable {

    /**
     * The write order here must match the reads in createFromParcel, or later fields are read from
     * the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(shops.size)
        shops.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemainsCity> {
        override fun createFromParcel(parcel: Parcel): RemainsCity {
            // The non-null assertion throws if the parcel holds a null string at this position.
            val name = parcel.readString()!!
            val shops = mutableListOf<RemainsShop>()
            (0 until parcel.readInt()).forEach {
                shops.add(RemainsShop.CREATOR.createFromParcel(parcel))
            }
            return RemainsCity(name, shops)
        }

        override fun newArray(size: Int): Array<RemainsCity?> = arrayOfNulls(size)
    }
}
