/*
 * Wraps the bundles array of a JSON response and carries it through a Parcel as a count followed
 * by each Bundle's own fields. Each Bundle in turn writes its items, so the whole tree is
 * flattened in order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BundlesList(
        @JsonProperty(value = "bundles", required = true) val bundles: List<Bundle>
) : Parcelable {

    constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { Bundle.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bundles.size)
        bundles.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BundlesList> {
        override fun createFromParcel(parcel: Parcel) = BundlesList(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BundlesList?>(size)
    }
}
