/*
 * Carries a basket item's optional delivery classification string, taken from JSON and parceled as
 * one nullable string.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemWeightSizeCharacteristics(
    @JsonProperty(value = "deliveryClassification", required = false)
    val deliveryClassification: String?
) : Parcelable {

    /**
     * A null classification comes back as null, because readString returns null for a string
     * written as null. The creator applies no !!, unlike BasketItemMessage.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deliveryClassification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketItemWeightSizeCharacteristics> {
        override fun createFromParcel(parcel: Parcel): BasketItemWeightSizeCharacteristics {
            return BasketItemWeightSizeCharacteristics(parcel.readString())
        }

        override fun newArray(size: Int): Array<BasketItemWeightSizeCharacteristics?> {
            return arrayOfNulls(size)
        }
    }

}
