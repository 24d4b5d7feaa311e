/*
 * Wraps the list of cities from JSON and carries it through a Parcel. The Parcel holds a count,
 * then each city written inline with no class name. So the reader calls ShopsCity's creator
 * directly and must read exactly as many cities as were counted.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShopsCitiesResponse(
    @param:JsonProperty(value = "cities", required = true) val cities: List<ShopsCity>
) :Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.cities.size)
        for (e in this.cities) {
            e.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopsCitiesResponse> {
        override fun createFromParcel(parcel: Parcel): ShopsCitiesResponse {
            // A count of 0 skips the loop and gives an empty list. A count of 2 reads two nested
            // ShopsCity records in turn.
            val size = parcel.readInt()
            val cities = mutableListOf<ShopsCity>()
            for (i in 0 until size) {
                cities.add(ShopsCity.createFromParcel(parcel))
            }
            return ShopsCitiesResponse(
                cities
            )
        }

        override fun newArray(size: Int): Array<ShopsCitiesResponse?> {

            return arrayOfNulls(size)
        }
    }
}
