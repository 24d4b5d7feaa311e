/*
 * Holds one abatement of a basket item parsed from JSON, skipping unknown properties. It parcels
 * the abatement as two strings written and read in the same order: id, then appliedDiscountLevel.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketItemAbatement(
    @JsonProperty("id") val id: String,
    @JsonProperty("appliedDiscountLevel") val appliedDiscountLevel: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasketItemAbatement> {
            // id is read with !! because writeToParcel always writes the non-null id first;
            // appliedDiscountLevel may come back null.
            override fun createFromParcel(p: Parcel): BasketItemAbatement =
                BasketItemAbatement(id = p.readString()!!, appliedDiscountLevel = p.readString())

            override fun newArray(size: Int): Array<BasketItemAbatement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(appliedDiscountLevel)
    }
}
