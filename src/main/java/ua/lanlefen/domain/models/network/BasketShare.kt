/*
 * Holds an id, a name and a worked flag that Jackson maps from JSON, where all three keys are
 * required and unknown ones are skipped. The same object can pass through Android Parcels. The
 * Parcel constructor reads two strings and an int in exactly the order writeToParcel writes them.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketShare(
    @JsonProperty(value = "id", required = true) val id: String,
    @JsonProperty(value = "name", required = true) val name: String,
    @JsonProperty(value = "worked", required = true) val isWorked: Boolean
) : Parcelable {
    /**
     * The !! throws if either string reads back as null, and any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The flag is stored as 1 or 0 so the constructor can decode it with a plain int read.
        out.writeInt(if (isWorked) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BasketShare> {
            override fun createFromParcel(parcel: Parcel): BasketShare = BasketShare(parcel)
            override fun newArray(size: Int): Array<BasketShare?> = arrayOfNulls(size)
        }
    }
}
