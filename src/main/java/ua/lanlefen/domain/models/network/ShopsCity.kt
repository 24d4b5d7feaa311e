/*
 * Models a city and its shops, filled by Jackson from the keys id, name and shops, with the last
 * key landing in the stores property. It is flattened into a Parcel as id, name, shop count, then
 * each Shop written inline.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopsCity(
    @param:JsonProperty(value = "id", required = true) val id: Long,
    @param:JsonProperty(value = "name", required = true) val name: String,
    @param:JsonProperty(value = "shops", required = true) val stores: List<Shop>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeString(this.name)
        // The count tells createFromParcel where this city's shops end. For a city with 3 shops,
        // the Parcel holds the Long id, the name, 3, then three Shop records back to back.
        dest.writeInt(this.stores.size)
        for (e in this.stores) {
            e.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShopsCity> {
        override fun createFromParcel(parcel: Parcel): ShopsCity {
            val id = parcel.readLong()
            val name = parcel.readString()!!
            val sizeStores = parcel.readInt()
            val stores = mutableListOf<Shop>()
            for (i in 0 until sizeStores) {
                stores.add(Shop.createFromParcel(parcel))
            }
            return ShopsCity(
                id,
                name,
                stores
            )
        }

        override fun newArray(size: Int): Array<ShopsCity?> {

            return arrayOfNulls(size)
        }
    }
}
