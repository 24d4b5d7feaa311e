/*
 * Wraps the JSON list of cities with shop stock and makes it Parcelable by writing a count and
 * then each city inline. createFromParcel must read in the same order, handing the parcel to
 * RemainsCity.CREATOR once per counted entry.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemainsCitiesList(
    @JsonProperty(value = "cities", required = true) val cities: List<RemainsCity>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cities.size)
        cities.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemainsCitiesList> {
        override fun createFromParcel(parcel: Parcel): RemainsCitiesList {
            // The count read first decides how many cities are read; zero yields an empty list.
            val cities = mutableListOf<RemainsCity>()
            (0 until parcel.readInt()).forEach {_ ->
                cities.add(RemainsCity.CREATOR.createFromParcel(parcel))
            }
            return RemainsCitiesList(cities)
        }

        override fun newArray(size: Int): Array<RemainsCitiesList?> = arrayOfNulls(size)
    }
}
