/*
 * Pairs a bundle id string with a Double price, both required in JSON, and parcels them as a
 * string followed by a double.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketBundleIdAndPrice(
    @param:JsonProperty("id", required = true) val id: String,
    @param:JsonProperty("price", required = true) val price: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The price is written as a 64-bit double, so createFromParcel must read it with
        // readDouble to stay aligned.
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketBundleIdAndPrice> {
        override fun createFromParcel(parcel: Parcel): BasketBundleIdAndPrice {
            // The id is read first, as it was written, and the non-null assertion throws if that
            // slot holds null.
            return BasketBundleIdAndPrice(
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BasketBundleIdAndPrice?> {
            return arrayOfNulls(size)
        }
    }
}
