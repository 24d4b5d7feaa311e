/*
 * Holds basket benefit amounts that Jackson builds from JSON and that pass through Android
 * Parcels. Jackson skips JSON fields not declared here. writeToParcel writes three ints and then a
 * float, and Creator reads them back in that same order.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketAbatementEntity(
    val bonusAmount: Int,
    val discountAmount: Int,
    val totalBenefit: Int,
    val markedBonusAmount: Float) : Parcelable {

    override fun describeContents() = 0

    /**
     * Parcels are read by position, so reordering the writes here or the reads in Creator assigns
     * values to the wrong fields without any error.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bonusAmount)
        out.writeInt(discountAmount)
        out.writeInt(totalBenefit)
        out.writeFloat(markedBonusAmount)
    }

    class Creator : Parcelable.Creator<BasketAbatementEntity> {
        override fun createFromParcel(`in`: Parcel) = BasketAbatementEntity(
            `in`.readInt(),
            `in`.readInt(),
            `in`.readInt(),
            `in`.readFloat()
        )

        override fun newArray(size: Int): Array<BasketAbatementEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasketAbatementEntity> = Creator()
    }
}
