/*
 * Models a street with a numeric id and a name, parcelled as a long then a string, and exposes its
 * creator as a @JvmField CREATOR so Android can find it as a static field.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Street(
    @JsonProperty("id", required = true) val id: Long,
    @JsonProperty("name", required = true) val name: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<Street> {
        override fun createFromParcel(parcel: Parcel) = Street(parcel.readLong(), parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<Street?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Street> = Creator()

        /**
         * Returns a placeholder street with id 0 and an empty name.
         */
        fun empty(): Street = Street(0L, "")
    }
}
