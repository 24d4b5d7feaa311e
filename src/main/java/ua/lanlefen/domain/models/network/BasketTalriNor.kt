/*
 * Holds an id, a phone and an optional BasketTalriNorName, and BasketCredit uses it as its client.
 * Jackson requires id and phone. Parcelling writes both as strings, followed by a marked nested
 * name.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketTalriNor(
    @JsonProperty(required = true, value = "id") val id: String,
    @JsonProperty(required = true, value = "phone") val phone: String,
    @JsonProperty(required = false, value = "name") val name: BasketTalriNorName?,
) : Parcelable {
    /**
     * The order must match writeToParcel: id, then phone, then a 0/1 marker, with the name's own
     * fields read only after a 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else BasketTalriNorName.createFromParcel(parcel),
    ) {
    }

    /**
     * The name writes inline into this same parcel, so BasketTalriNorName's read order decides
     * where the next bytes start.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(phone)
        if (name == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            name.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketTalriNor> {
        override fun createFromParcel(parcel: Parcel): BasketTalriNor {
            return BasketTalriNor(parcel)
        }

        override fun newArray(size: Int): Array<BasketTalriNor?> {
            return arrayOfNulls(size)
        }
    }

}
