/*
 * Holds a product label with a required id and name and an optional description and image URL; the
 * JSON key imageUrl fills avatarUrl. It is parcelled as four strings in declaration order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProductLabel(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("name", required = true) val name: String,
    @JsonProperty("description", required = false) val description: String? = null,
    @JsonProperty("imageUrl", required = false) val avatarUrl: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // writeString accepts null, so the nullable fields need no presence flag, unlike the Int
        // and object fields in ProductMarker; readString returns the null again.
        dest.writeString(description)
        dest.writeString(avatarUrl)
    }

    companion object CREATOR : Parcelable.Creator<ProductLabel> {
        override fun createFromParcel(parcel: Parcel): ProductLabel {
            // The first two strings are the required id and name, asserted non-null; the last two
            // may come back as null.
            return ProductLabel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ProductLabel?> {
            return arrayOfNulls(size)
        }
    }
}
