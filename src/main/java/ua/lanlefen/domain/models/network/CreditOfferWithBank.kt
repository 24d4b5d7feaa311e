/*
 * Pairs a credit offer with its bank and parcels it as the offer's own fields followed by the bank
 * id and bank name.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable

data class CreditOfferWithBank(val offer: CreditOffer, val bankId: String, val bankName: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        offer.writeToParcel(out, flags)
        writeString(bankId)
        writeString(bankName)
        Unit
    }

    class Creator : Parcelable.Creator<CreditOfferWithBank> {
        /**
         * Reads in the order writeToParcel writes: the nested offer first, then the two strings.
         */
        override fun createFromParcel(parcel: Parcel) = CreditOfferWithBank(
            CreditOffer.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CreditOfferWithBank>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditOfferWithBank> = Creator()
    }
}
