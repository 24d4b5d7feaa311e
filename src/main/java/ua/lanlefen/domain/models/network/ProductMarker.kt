/*
 * Holds an optional credit mark id and optional RMA data; unlike the other models, it has no
 * ignoreUnknown annotation. In the Parcel, each field is preceded by an int flag, 0 for null and 1
 * for present.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class ProductMarker(
    @JsonProperty("creditMarkId", required = false) val creditMarkId: Int?,
    @JsonProperty("rma", required = false) val rma: ProductMarkerRMA?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An Int cannot be written as null, so a flag goes first. For example, creditMarkId 5 with
        // rma null writes 1, 5, 0.
        if (creditMarkId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(creditMarkId)
        }
        if (rma == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rma.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductMarker> {
        override fun createFromParcel(parcel: Parcel): ProductMarker {
            // Arguments are evaluated left to right, so the first flag and its int are read before
            // the second flag, matching the write order.
            return ProductMarker(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ProductMarkerRMA.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ProductMarker?> {
            return arrayOfNulls(size)
        }
    }
}
