/*
 * Holds a required list of BasketSourceRequest entries that Jackson maps from JSON (unknown keys
 * are skipped) and that can also pass through Android Parcels. In the parcel, the count comes
 * first and then each element's own fields. The Parcel constructor must read them back in that
 * same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketServicesSourceListRequest(
    @JsonProperty(value = "services", required = true) val services: List<BasketSourceRequest>
): Parcelable {
    constructor(parcel: Parcel) : this(
        ArrayList<BasketSourceRequest>(0).apply {
            // Reads the count that writeToParcel put first, then builds that many elements from
            // consecutive parcel data; a count of zero gives an empty list.
            repeat(parcel.readInt()) {
                add(parcelableCreator<BasketSourceRequest>().createFromParcel(parcel))
            }
        }
    )

    override fun describeContents(): Int = 0

    // The list is written as its size followed by each element
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(services.size)
        services.forEach { request -> request.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BasketServicesSourceListRequest> {
            override fun createFromParcel(parcel: Parcel): BasketServicesSourceListRequest = BasketServicesSourceListRequest(parcel)
            override fun newArray(size: Int): Array<BasketServicesSourceListRequest?> = arrayOfNulls(size)
        }
    }
}
