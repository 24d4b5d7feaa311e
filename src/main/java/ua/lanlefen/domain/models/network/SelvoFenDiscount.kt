/*
 * Describes a discount with an optional manager code, an optional fixed amount and an optional
 * percent. Null fields are left out when written to JSON, and unknown keys are ignored when read.
 * It also travels between Android components as a Parcelable.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class SelvoFenDiscount(
    @JsonProperty(value = "managerCode", required = false)
    val managerCode: String? = null,
    @JsonProperty(value = "amount", required = false)
    val amount: Float? = null,
    @JsonProperty(value = "percent", required = false)
    val percent: Float? = null
) : Parcelable {

    public override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(managerCode)
        // A float alone cannot hold null, so each nullable float gets a 1 or 0 marker first. For
        // example, an amount of 5.0 writes 1 then 5.0, while a null amount writes only 0.
        if (amount != null) {
            destination.writeInt(1)
            destination.writeFloat(amount)
        } else {
            destination.writeInt(0)
        }
        if (percent != null) {
            destination.writeInt(1)
            destination.writeFloat(percent)
        } else {
            destination.writeInt(0)
        }
    }

    public override fun describeContents() = 0

    public companion object {
        @JvmField
        public val CREATOR = object : Parcelable.Creator<SelvoFenDiscount> {
            override fun createFromParcel(source: Parcel): SelvoFenDiscount =
                SelvoFenDiscount(
                    managerCode = source.readString(),
                    amount = if (source.readInt() == 0) null else source.readFloat(),
                    percent = if (source.readInt() == 0) null else source.readFloat()
                )

            override fun newArray(size: Int): Array<SelvoFenDiscount?> = arrayOfNulls(size)
        }
    }
}
