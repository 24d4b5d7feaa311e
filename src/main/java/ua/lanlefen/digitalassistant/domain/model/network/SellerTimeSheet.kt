/*
 * Holds two required timesheet periods parsed from JSON, ignoring unknown fields, and passes them
 * through Android Parcels. Each period writes itself in the order period then periodWhite, and the
 * Creator reads them back in that same order.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SellerTimeSheet(
    @JsonProperty("period", required = true) val period: SellerTimeSheetPeriod,
    @JsonProperty("periodWhite", required = true) val periodWhite: SellerTimeSheetPeriod
) : Parcelable
{
    override fun writeToParcel(out: Parcel, flags: Int) {
        period.writeToParcel(out, flags)
        periodWhite.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SellerTimeSheet> {
        override fun createFromParcel(parcel: Parcel): SellerTimeSheet {
            val creator = SellerTimeSheetPeriod.CREATOR
            // Kotlin evaluates arguments left to right, so the first read fills period and the
            // second fills periodWhite.
            return SellerTimeSheet(creator.createFromParcel(parcel), creator.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SellerTimeSheet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SellerTimeSheet> = Creator()
    }
}
