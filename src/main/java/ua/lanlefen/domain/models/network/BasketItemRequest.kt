/*
 * Describes one basket line to send: an item id, a quantity and an optional bundle reference.
 * Jackson deserializes it, and the parcel form writes each field in turn, with a presence flag
 * ahead of the optional bundle.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemRequest(
    @JsonProperty(value = "id", required = true)
    val id: String,
    @JsonProperty(value = "qty", required = true)
    val qty: Int,
    @JsonProperty(value = "bundle", required = false)
    val bundle: BasketBundleIdAndPart? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(qty)
        // A leading 0/1 flag marks whether a bundle follows
        if (bundle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bundle.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemRequest> {
        override fun createFromParcel(parcel: Parcel): BasketItemRequest {
            // Arguments are evaluated in write order: id, qty, the flag, then the bundle only when
            // the flag is not 0. For example, a flag of 0 gives bundle = null, and nothing more is
            // read for this object.
            return BasketItemRequest(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else BasketBundleIdAndPart.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BasketItemRequest?> {
            return arrayOfNulls(size)
        }
    }

}
