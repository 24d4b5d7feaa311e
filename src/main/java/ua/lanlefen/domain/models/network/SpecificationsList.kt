/*
 * Wraps a required JSON array of Specification objects, ignoring unknown keys, and stores it in a
 * Parcel as a count followed by each element's own encoding.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpecificationsList(
    @JsonProperty(value = "specifications", required = true) val specifications: List<Specification>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(specifications.size)
        specifications.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<SpecificationsList> {
        override fun createFromParcel(parcel: Parcel): SpecificationsList {
            val size = parcel.readInt()
            // The count read first sets how many elements are decoded, so this order must mirror
            // writeToParcel; an empty list round-trips as just the int 0.
            return SpecificationsList(List(size) { Specification.CREATOR.createFromParcel(parcel) })
        }

        override fun newArray(size: Int) = arrayOfNulls<SpecificationsList?>(size)
    }
}
