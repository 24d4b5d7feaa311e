/*
 * Holds the cities parsed from JSON by Jackson, where the cities key must be present, and carries
 * them through an Android Parcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CitiesList(
    @JsonProperty(value = "cities", required = true)
    val cities: List<City>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { City.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so the parcel constructor knows how many City records to read
        // back, in this same order.
        parcel.writeInt(cities.size)
        for (city in cities) {
            city.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<CitiesList> {
        override fun createFromParcel(parcel: Parcel): CitiesList {
            return CitiesList(parcel)
        }

        override fun newArray(size: Int): Array<CitiesList?> {
            return arrayOfNulls(size)
        }
    }
}
