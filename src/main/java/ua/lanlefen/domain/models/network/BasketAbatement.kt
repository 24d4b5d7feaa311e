/*
 * Carries a basket's bonus, discount and total-benefit figures plus its share list, read from JSON
 * by Jackson and passed between Android components as a Parcelable. Unknown JSON fields are
 * ignored, but every listed property is required. writeToParcel and CREATOR.createFromParcel must
 * keep the same order and types: three ints, a float, a share count, then the shares.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketAbatement(
    @param:JsonProperty("bonusAmount", required = true) val bonusAmount: Int,
    @param:JsonProperty("discountAmount", required = true) val discountAmount: Int,
    @param:JsonProperty("totalBenefit", required = true) val totalBenefit: Int,
    @param:JsonProperty("markedBonusAmount", required = true) val markedBonusAmount: Float,
    @param:JsonProperty("list", required = true) val shares: List<BasketShare>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bonusAmount)
        parcel.writeInt(discountAmount)
        parcel.writeInt(totalBenefit)
        parcel.writeFloat(markedBonusAmount)
        // Size first, then each share written inline without a null marker
        parcel.writeInt(shares.size)
        for (share in shares) {
            // Each share's CREATOR must read back exactly what its writeToParcel writes here, or
            // the reader falls out of step with the parcel.
            share.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasketAbatement> {
        override fun createFromParcel(parcel: Parcel): BasketAbatement {
            val bonusAmount = parcel.readInt()
            val discountAmount = parcel.readInt()
            val totalBenefit = parcel.readInt()
            val markedBonusAmount = parcel.readFloat()
            val size = parcel.readInt()
            // The count read first presizes the list; for a count of 0 the loop body never runs
            // and shares comes back empty.
            val shares = ArrayList<BasketShare>(size)
            for (i in 0 until size) {
                // The share's CREATOR is called directly, which matches the inline write with no
                // null marker.
                shares.add(BasketShare.CREATOR.createFromParcel(parcel))
            }
            return BasketAbatement(bonusAmount, discountAmount, totalBenefit, markedBonusAmount, shares)
        }

        override fun newArray(size: Int): Array<BasketAbatement?> {
            return arrayOfNulls(size)
        }
    }
}
