/*
 * Jackson-decoded wrapper around the required "accessories" array, which parcels itself as an
 * element count followed by each Accessory in turn.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccessoriesList (
    @JsonProperty(required = true, value = "accessories")
    val accessories : List<Accessory>
): Parcelable {
    /**
     * Reads the count written by writeToParcel, then calls Accessory.CREATOR that many times; a
     * count of 0 yields an empty list.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<Accessory>().apply {
            repeat(parcel.readInt()) {
                add(Accessory.CREATOR.createFromParcel(parcel))
            }
        })

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reading constructor knows how many entries follow.
        parcel.writeInt(accessories.size)
        accessories.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccessoriesList> {
        override fun createFromParcel(parcel: Parcel): AccessoriesList = AccessoriesList(parcel)
        override fun newArray(size: Int): Array<AccessoriesList?> = arrayOfNulls(size)
    }
}
