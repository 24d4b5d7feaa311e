/*
 * Wraps the shop number for a basket item reservation, read from the JSON field "shop" and
 * parceled as a single Int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemReserve(
    @JsonProperty(value = "shop", required = true)
    val shop: Int
) : Parcelable {

    /**
     * The whole parcel form is this one Int, and createFromParcel reads exactly one Int back.
     * Adding a field means changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemReserve> {
        override fun createFromParcel(parcel: Parcel): BasketItemReserve {
            return BasketItemReserve(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BasketItemReserve?> {
            return arrayOfNulls(size)
        }
    }
}
