/*
 * Holds one typed text message attached to a basket item, read from JSON and carried through a
 * Parcel as two strings.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemMessage(
    @JsonProperty(value = "type", required = true)
    val type: BasketItemMessageType,
    @JsonProperty(value = "text", required = true)
    val text: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is parceled by constant name, such as WARNING, and not by its JSON code "2".
        // Renaming a constant makes valueOf fail on parcels that still hold the old name.
        out.writeString(type.name)
        out.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemMessage> {
        /**
         * Both !! throw if a string comes back null, and valueOf throws on a name that matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): BasketItemMessage {
            return BasketItemMessage(
                BasketItemMessageType.valueOf(parcel.readString()!!),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BasketItemMessage?> {
            return arrayOfNulls(size)
        }
    }
}
