/*
 * Holds the search categories from the server and passes them between Android components as a
 * Parcelable. writeToParcel writes the count and then each category. Creator.createFromParcel
 * reads the count back and rebuilds that many SearchCategory entries through
 * SearchCategory.CREATOR, so both sides must keep the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class CategoriesList(
    @JsonProperty(required = true, value = "categories") val categories: List<SearchCategory>
) : Parcelable {

    // Parcel layout: element count followed by each category's own parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CategoriesList> {
        override fun createFromParcel(parcel: Parcel): CategoriesList {
            val size = parcel.readInt()
            val categories = ArrayList<SearchCategory>(size)
            for (i in 0 until size) {
                // Each category reads its own fields from the shared parcel position, so the count
                // read first decides how many records are consumed; a count of zero yields an
                // empty list.
                categories.add(SearchCategory.CREATOR.createFromParcel(parcel))
            }
            return CategoriesList(categories)
        }

        override fun newArray(size: Int): Array<CategoriesList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesList> = Creator()
    }
}
