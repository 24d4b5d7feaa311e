/*
 * Holds five salary figures as floats, read from JSON and parcelled as five consecutive floats in
 * declaration order.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerSalary(
    @JsonProperty(value = "amount", required = true)
    val amount: Float,
    @JsonProperty(value = "gross", required = true)
    val gross: Float,
    @JsonProperty(value = "ndfl", required = true)
    val ndfl: Float,
    @JsonProperty(value = "mt", required = true)
    val mt: Float,
    @JsonProperty(value = "other", required = true)
    val other: Float
): Parcelable {

    /**
     * This write order is the only contract with createFromParcel; all five values share one type,
     * so a mismatch would not fail but would silently swap figures.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(amount)
        parcel.writeFloat(gross)
        parcel.writeFloat(ndfl)
        parcel.writeFloat(mt)
        parcel.writeFloat(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerSalary> {
        override fun createFromParcel(parcel: Parcel): SellerSalary {
            // Positional arguments take the reads in sequence, so the first float becomes amount
            // and the last becomes other, matching the writes above.
            return SellerSalary(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<SellerSalary?> {
            return arrayOfNulls(size)
        }
    }
}
