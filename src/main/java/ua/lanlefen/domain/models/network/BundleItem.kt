/*
 * Models one item inside a bundle, decoded from JSON and passed through Android Parcels. The
 * Parcel constructor reads id, partId, priority, name, availability and imageUrl, then a nested
 * BundleItemPrice, in the same order writeToParcel emits them. The price is written inline by its
 * own writeToParcel, so the layouts of both classes must stay aligned.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BundleItem(
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "partId", required = true) val partId: Int,
        @JsonProperty(value = "priority", required = true) val priority: Float,
        @JsonProperty(value = "name", required = true) val name: String,
        @JsonProperty(value = "availability", required = true) val availability: Boolean,
        @JsonProperty(value = "imageUrl", required = true) val imageUrl: String,
        @JsonProperty(value = "price", required = true) val price: BundleItemPrice
) : Parcelable {

    /**
     * An item with partId 0 counts as the main part; any other value, including a negative one,
     * does not.
     */
    fun isMainPart() = partId == 0

    /**
     * The price is read last, straight from the current parcel position, by BundleItemPrice's
     * creator. It must therefore follow imageUrl here just as it does in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            BundleItemPrice.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(partId)
        parcel.writeFloat(priority)
        parcel.writeString(name)
        parcel.writeInt(if (availability) 1 else 0)
        parcel.writeString(imageUrl)
        // Writes the price's fields directly into this parcel rather than as a separately tagged
        // Parcelable, matching how the constructor reads them.
        price.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BundleItem> {
        override fun createFromParcel(parcel: Parcel) = BundleItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BundleItem?>(size)
    }
}
