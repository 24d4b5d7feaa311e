/*
 * Request model for a motivation item that Jackson serializes to JSON and Android passes through
 * Parcels. Null fields are left out of the JSON. writeToParcel and the CREATOR handle values in
 * the same fixed order, with an int flag before each nullable float or list. The nested Abatement
 * list is written element by element with Abatement's own writeToParcel and read back with its
 * CREATOR.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class MotivationItemRequest(

    @param:JsonProperty("id")
    val id: String,

    @param:JsonProperty("price")
    val price: Float? = null,

    @param:JsonProperty("baseItemId")
    val baseItemId: String? = null,

    @param:JsonProperty("optimizingAmount")
    val optimizingAmount: Float? = null,

    @param:JsonProperty("abatementList")
    val abatementList: List<Abatement>? = null

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // Flag 0 means absent and no float follows; flag 1 is followed by the value, so the reader
        // knows whether to call readFloat and stays aligned.
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(price)
        }
        out.writeString(baseItemId)
        if (optimizingAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(optimizingAmount)
        }
        if (abatementList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: two abatements write 1, then 2, then each one's id and discountLevel; a
            // null list writes only 0.
            out.writeInt(abatementList.size)
            abatementList.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MotivationItemRequest> = object : Parcelable.Creator<MotivationItemRequest> {
            override fun createFromParcel(parcel: Parcel): MotivationItemRequest {
                // Throws NullPointerException if the parcel holds a null string here;
                // writeToParcel always writes a non-null id.
                val id = parcel.readString()!!
                val price = if (parcel.readInt() == 0) null else parcel.readFloat()
                val baseItemId = parcel.readString()
                val optimizingAmount = if (parcel.readInt() == 0) null else parcel.readFloat()
                // Reads the flag, then the size, and builds that many Abatements in order.
                val abatementList = if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { Abatement.CREATOR.createFromParcel(parcel) }
                return MotivationItemRequest(id, price, baseItemId, optimizingAmount, abatementList)
            }

            override fun newArray(size: Int): Array<MotivationItemRequest?> = arrayOfNulls(size)
        }
    }


    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Abatement(

        @param:JsonProperty("id")
        val id: String,

        @param:JsonProperty("discountLevel")
        val discountLevel: String?

    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // writeString accepts null, so the nullable discountLevel needs no flag, unlike the
            // floats above.
            out.writeString(id)
            out.writeString(discountLevel)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Abatement> = object : Parcelable.Creator<Abatement> {
                override fun createFromParcel(parcel: Parcel): Abatement {
                    val id = parcel.readString()!!
                    val discountLevel = parcel.readString()
                    return Abatement(id, discountLevel)
                }

                override fun newArray(size: Int): Array<Abatement?> = arrayOfNulls(size)
            }
        }

    }

}
