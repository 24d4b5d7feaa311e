/*
 * Pairs a bundle id string with an integer part id, both required in JSON, and parcels them as a
 * string followed by an int.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketBundleIdAndPart(
    @param:JsonProperty("id", required = true) val id: String,
    @param:JsonProperty("partId", required = true) val partId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(partId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketBundleIdAndPart> {
        override fun createFromParcel(parcel: Parcel): BasketBundleIdAndPart {
            // Reads in the same order as writeToParcel; the non-null assertion throws if the
            // string slot holds null.
            return BasketBundleIdAndPart(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BasketBundleIdAndPart?> {
            return arrayOfNulls(size)
        }
    }
}
