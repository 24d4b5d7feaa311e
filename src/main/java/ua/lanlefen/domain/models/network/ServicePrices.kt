/*
 * Holds the regular and discount price of a service as floats, read from JSON and copied through
 * an Android Parcel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ServicePrices(
    @JsonProperty("discountPrice", required = true) val discountPrice: Float,
    @JsonProperty("price", required = true) val price: Float,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The parcel stores no field names, so discountPrice must come first and price second,
            // matching the read order in createFromParcel.
            writeFloat(discountPrice)
            writeFloat(price)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServicePrices> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ServicePrices(
                discountPrice = readFloat(),
                price = readFloat()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ServicePrices>(size)
    }
}
