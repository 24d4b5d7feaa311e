/*
 * Printer entry read from JSON, where only the required "name" is kept, and passed through a
 * Parcel as that one string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Printer(@JsonProperty("name", required = true) val name: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Printer> {
        /**
         * Reads back the string written by writeToParcel; the !! throws if a null was read.
         */
        override fun createFromParcel(parcel: Parcel) = Printer(parcel.readString()!!)
        override fun newArray(size: Int): Array<Printer?> = arrayOfNulls(size)
    }
}
