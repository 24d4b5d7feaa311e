/*
 * Holds a rating as a list of groups, built from JSON by Jackson with unknown properties skipped,
 * and flattened into an Android Parcel as a count followed by each group's own fields.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerRating(
    @JsonProperty(value = "groups", required = true)
    val groups: List<SellerRatingGroup>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each group written inline
        parcel.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerRating> {
        /**
         * Mirrors writeToParcel by reading the count and then calling the group creator that many
         * times, so each call consumes exactly one group's fields; a count of zero yields an empty
         * list.
         */
        override fun createFromParcel(parcel: Parcel): SellerRating {
            val size = parcel.readInt()
            val groups = ArrayList<SellerRatingGroup>(size)
            for (index in 0 until size) {
                groups.add(SellerRatingGroup.CREATOR.createFromParcel(parcel))
            }
            return SellerRating(groups)
        }

        override fun newArray(size: Int): Array<SellerRating?> {
            return arrayOfNulls(size)
        }
    }
}
