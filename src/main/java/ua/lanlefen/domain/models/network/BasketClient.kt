/*
 * Holds a basket's client: a required id and phone, plus an optional loyalty card number and an
 * optional name, mapped from JSON and parcelled. Nullable strings go straight through writeString,
 * while the nested name is a Parcelable and so needs its own presence flag.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketClient(
    @param:JsonProperty("id", required = true) val id: String,
    @param:JsonProperty("phone", required = true) val phone: String,
    @param:JsonProperty("loyaltyCardNumber", required = false) val loyaltyCardNumber: String?,
    @param:JsonProperty("name", required = false) val name: BasketClientName?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(phone)
        // writeString accepts null, so a missing card number needs no flag and reads back as null.
        parcel.writeString(loyaltyCardNumber)
        // 0 marks a missing name, 1 is followed by the name itself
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

    companion object CREATOR : Parcelable.Creator<BasketClient> {
        override fun createFromParcel(parcel: Parcel): BasketClient {
            // The flag int is read just before the name, where writeToParcel put it; 0 gives null
            // and any other value reads a name.
            return BasketClient(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else BasketClientName.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketClient?> {
            return arrayOfNulls(size)
        }
    }
}
