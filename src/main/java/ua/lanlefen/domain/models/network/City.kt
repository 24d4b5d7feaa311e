/*
 * Describes one city with its name, shops and id, read from JSON by Jackson with every key
 * required and unknown keys ignored. Its parcel form is the name, the shop count, each Shop in
 * turn, then the id, and the parcel constructor must read these back in exactly that order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class City(

    @JsonProperty(value = "name", required = true)
    val name: String,

    @JsonProperty(value = "shops", required = true)
    val shops: List<Shop>,

    @JsonProperty(value = "id", required = true)
    val id: Long

) : Parcelable {
    /**
     * A null name in the parcel throws here, because the non-null assertion rejects it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { Shop.CREATOR.createFromParcel(parcel) },
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(shops.size)
        for (shop in shops) {
            shop.writeToParcel(parcel, flags)
        }
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
