/*
 * Holds an item's group price and an optional shop price, which may be absent from the JSON. In a
 * Parcel the shop value is preceded by an int presence marker.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BundleItemPrice(
        @JsonProperty(value = "group", required = true) val group: Float,
        @JsonProperty(value = "shop", required = false) val shop: Float?
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(group)

        // For shop = 12.5 the parcel receives group, 1, 12.5; for null it receives group, 0. The
        // marker tells the reader whether another float follows.
        if (shop == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(shop)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BundleItemPrice> {
        override fun createFromParcel(parcel: Parcel) = BundleItemPrice(parcel)

        override fun newArray(size: Int) = arrayOfNulls<BundleItemPrice?>(size)
    }
}
