/*
 * Holds one bundle decoded from JSON (id, name, type, availability and its items) and lets Android
 * carry it through a Parcel. writeToParcel and the Parcel constructor mirror each other field by
 * field. The item list is stored as a count followed by each BundleItem's own fields, so the
 * reader rebuilds exactly that many items in their original order.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Any JSON fields beyond these five are skipped rather than failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Bundle(
        @JsonProperty(value = "id", required = true) val id: String,
        @JsonProperty(value = "name", required = true) val name: String,
        @JsonProperty(value = "type", required = true) val type: Int,
        @JsonProperty(value = "availability", required = true) val availability: Boolean,
        @JsonProperty(value = "items", required = true) val items: List<BundleItem>
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a change on one side must
     * be matched on the other. A null string here throws at !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            List(parcel.readInt()) { BundleItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(type)
        // Booleans travel as ints: true is written as 1 and read back as 1 != 0, which gives true.
        parcel.writeInt(if (availability) 1 else 0)
        // The size goes first so the constructor knows how many items to read, e.g. 3 followed by
        // three BundleItem records.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Bundle> {
        override fun createFromParcel(parcel: Parcel) = Bundle(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Bundle?>(size)
    }
}
