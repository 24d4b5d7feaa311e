/*
 * Holds one shop read from JSON and carries it through an Android Parcel. Jackson fills the four
 * fields through the constructor and skips unknown keys. writeToParcel and CREATOR must keep the
 * same order: id, name, warehouseId, then the flag.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Shop(
    @param:JsonProperty(value = "id", required = true) val id: String,
    @param:JsonProperty(value = "name", required = true) val name: String,
    @param:JsonProperty(value = "warehouseId", required = true)val warehouseId: String,
    @param:JsonProperty(value = "posManagedStore", required = true)val posManagedStore: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        parcel.writeString(this.name)
        parcel.writeString(this.warehouseId)
        // The flag is written as an Int, so true becomes 1 and false becomes 0.
        parcel.writeInt(if (this.posManagedStore) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            // Fields are read back in write order, and each !! throws if the Parcel held a null
            // string. Any nonzero Int reads as true, so 5 also gives true.
            return Shop(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }
}
