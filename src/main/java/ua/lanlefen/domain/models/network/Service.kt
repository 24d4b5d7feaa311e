/*
 * Describes one service from the API with its prices and flags, and copies it through an Android
 * Parcel. writeToParcel writes the fields in a fixed order that createFromParcel reads back in the
 * same order, with the nested ServicePrices written inline between note and the flags. Nullable
 * flags carry a presence int and required ones do not.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Service(
    @JsonProperty("id", required = true) val id: String,
    @JsonProperty("imageUrl", required = true) val imageUrl: String,
    @JsonProperty("importantDetails", required = true) val importantDetails: String,
    @JsonProperty("name", required = true) val name: String,
    @JsonProperty("note", required = true) val note: String,
    @JsonProperty("price", required = true) val price: ServicePrices,
    @JsonProperty("withDelivery", required = false) val withDelivery: Boolean?,
    @JsonProperty("requiredAdditionalData", required = false) val requiredAdditionalData: Boolean?,
    @JsonProperty("withoutBaseItem", required = true) val withoutBaseItem: Boolean,
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(imageUrl)
            writeString(importantDetails)
            writeString(name)
            writeString(note)
            // The price is required, so it is written with no null marker;
            // ServicePrices.createFromParcel reads it back at this same position.
            price.writeToParcel(dest, flags)
            // A nullable Boolean takes two ints, a presence flag of 1 and then 1 or 0, while null
            // writes just 0; for example, false gives 1, 0.
            if (withDelivery == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (withDelivery) 1 else 0)
            }
            if (requiredAdditionalData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (requiredAdditionalData) 1 else 0)
            }
            // The required flag is a single 1 or 0 with no presence int.
            writeInt(if (withoutBaseItem) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            // Each !! throws if the parcel holds a null string at that spot, and each nullable
            // flag reads its presence int before its value, mirroring writeToParcel.
            Service(
                id = readString()!!,
                imageUrl = readString()!!,
                importantDetails = readString()!!,
                name = readString()!!,
                note = readString()!!,
                price = ServicePrices.createFromParcel(parcel),
                withDelivery = if (readInt() == 0) null else readInt() != 0,
                requiredAdditionalData = if (readInt() == 0) null else readInt() != 0,
                withoutBaseItem = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Service>(size)
    }
}
