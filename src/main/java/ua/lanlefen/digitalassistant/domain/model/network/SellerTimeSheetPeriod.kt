/*
 * Holds one period's day count and hour totals parsed from JSON, with all three fields required
 * and unknown ones ignored. It flattens them into a Parcel as one int followed by two floats.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerTimeSheetPeriod(
    @JsonProperty("totalDays", required = true) val totalDays: Int,
    @JsonProperty("totalHours", required = true) val totalHours: Float,
    @JsonProperty("workHoursInv", required = true) val workHoursInv: Float
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A Parcel stores no field names, so this int, float, float order must match the reads in
        // createFromParcel.
        out.writeInt(totalDays)
        out.writeFloat(totalHours)
        out.writeFloat(workHoursInv)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SellerTimeSheetPeriod> {
        override fun createFromParcel(parcel: Parcel): SellerTimeSheetPeriod {
            return SellerTimeSheetPeriod(parcel.readInt(), parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<SellerTimeSheetPeriod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SellerTimeSheetPeriod> = Creator()
    }
}
