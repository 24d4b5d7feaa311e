/*
 * Holds a competitor's name, description and price read from JSON, ignoring unknown keys, and can
 * be passed between Android components as a Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Competitor(
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "description", required = true)
    val description: String,
    @JsonProperty(value = "price", required = true)
    val price: Float
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the reads in createFromParcel: two strings, then the float.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        out.writeFloat(price)
    }

    class Creator: Parcelable.Creator<Competitor> {
        /**
         * !! throws if either string read back is null.
         */
        override fun createFromParcel(parcel: Parcel): Competitor =
            Competitor(parcel.readString()!!, parcel.readString()!!, parcel.readFloat())

        override fun newArray(size: Int): Array<Competitor?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Competitor> = Creator()
    }
}
