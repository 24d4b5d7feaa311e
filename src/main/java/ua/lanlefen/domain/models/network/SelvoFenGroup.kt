/*
 * Represents a named group holding a list of ManualShare entries, read from the JSON "abatements"
 * array and passed through Android parcels. Writing puts the id, the name and the share count,
 * then each share's own fields. Reading rebuilds the list by calling ManualShare's creator once
 * per counted entry, so both sides must keep the same order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SelvoFenGroup(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "name", required = true)
    val name: String,
    @JsonProperty(value = "abatements", required = true)
    val shares: List<ManualShare>
) : Parcelable {

    public override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(id)
        destination.writeString(name)
        // The count goes first so the reader knows how many shares follow. An empty list writes 0
        // and reads back as an empty list.
        destination.writeInt(shares.size)
        shares.forEach { share ->
            share.writeToParcel(destination, flags)
        }
    }

    public override fun describeContents() = 0

    public companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<SelvoFenGroup> {
            override fun createFromParcel(source: Parcel): SelvoFenGroup {
                val id = source.readString()!!
                val name = source.readString()!!
                val count = source.readInt()
                // The list is sized up front from the count that was read.
                val shares = ArrayList<ManualShare>(count)
                for (index in 0 until count) {
                    shares.add(ManualShare.CREATOR.createFromParcel(source))
                }
                return SelvoFenGroup(
                    id = id,
                    name = name,
                    shares = shares
                )
            }

            override fun newArray(size: Int): Array<SelvoFenGroup?> = arrayOfNulls(size)
        }
    }
}
