/*
 * Holds a product's main image URL and its list of other image URLs; note that the JSON key
 * mainUrl fills the property avatarUrl. Both go into the Parcel as one string followed by one
 * string list.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductImages(
    @JsonProperty("mainUrl", required = true) val avatarUrl: String,
    @JsonProperty("otherUrls", required = true) val otherUrls: List<String>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatarUrl)
        // writeStringList pairs with createStringArrayList in CREATOR. An empty list comes back as
        // an empty list.
        dest.writeStringList(otherUrls)
    }

    companion object CREATOR : Parcelable.Creator<ProductImages> {
        override fun createFromParcel(parcel: Parcel): ProductImages {
            return ProductImages(parcel.readString()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<ProductImages?> {
            return arrayOfNulls(size)
        }
    }
}
