/*
 * Records an optional seller and promoter for a basket item. Either may be missing from the JSON,
 * and both stay nullable when parceled.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemSource(
    @JsonProperty(value = "seller", required = false)
    val seller: String?,
    @JsonProperty(value = "promoter", required = false)
    val promoter: String?
) : Parcelable {

    /**
     * writeString accepts null and readString gives it back as null, so no presence flag is needed
     * here, unlike the bundle in BasketItemRequest.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(seller)
        out.writeString(promoter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemSource> {
        override fun createFromParcel(parcel: Parcel): BasketItemSource {
            return BasketItemSource(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketItemSource?> {
            return arrayOfNulls(size)
        }

    }
}
