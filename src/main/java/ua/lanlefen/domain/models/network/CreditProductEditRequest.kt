/*
 * Builds the request body for changing a basket's credit choice, wrapping an optional
 * CreditProductEditRequestDetail under the JSON key credit. It parcels as a 0/1 flag followed by
 * the detail when one is present. The companion factories cover each kind of change. They fill the
 * detail's bank id, product id, first payment, months, client id and pan end by position, often
 * copying values from an existing BasketCreditEntity.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.ClientEntity

data class CreditProductEditRequest(
    @JsonProperty(value = "credit", required = false) val credit: CreditProductEditRequestDetail? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        if (credit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            credit.writeToParcel(out, flags)
        }
        Unit
    }

    class Creator : Parcelable.Creator<CreditProductEditRequest> {
        override fun createFromParcel(parcel: Parcel) = CreditProductEditRequest(
            if (parcel.readInt() == 0) null else CreditProductEditRequestDetail.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CreditProductEditRequest>(size)
    }

    companion object {
        /**
         * A zero first payment or zero months is sent as null. For example, add("b", "p", 0F, 12)
         * gives firstPayment null and months 12.
         */
        fun add(bankId: String, productId: String, firstPayment: Float?, months: Int?) = CreditProductEditRequest(
            CreditProductEditRequestDetail(bankId, productId, if (firstPayment == 0F) null else firstPayment,
                if (months == 0) null else months)
        )

        /**
         * Keeps the current bank, product, payment, months and client, and sets only panEnd. A
         * null credit leaves every field except panEnd null.
         */
        fun editPanEnd(credit: BasketCreditEntity?, panEnd: String?) = CreditProductEditRequest(
            CreditProductEditRequestDetail(credit?.bank?.id, credit?.product?.id, credit?.firstPayment, credit?.months,
                credit?.client?.id, panEnd)
        )

        fun linkBankClient(
            clientId: ClientEntity.Id, bankId: String, productId: String, firstPayment: Float?, months: Int?
        ) = CreditProductEditRequest(CreditProductEditRequestDetail(bankId, productId, firstPayment, months,
            clientId.value))

        fun linkClient(
            clientId: ClientEntity.Id, bankId: String?, productId: String?, firstPayment: Float?, months: Int?
        ) = CreditProductEditRequest(CreditProductEditRequestDetail(bankId, productId, firstPayment, months, clientId.value))

        fun linkVeldarelClient(clientId: ClientEntity.Id, firstPayment: Float?, months: Int?) =
            CreditProductEditRequest(CreditProductEditRequestDetail(null, null, firstPayment, months,
                clientId.value))

        /**
         * Copies the old bank, product, payment and months but passes null in the client position.
         */
        fun unlinkClient(old: BasketCreditEntity?) = CreditProductEditRequest(
            CreditProductEditRequestDetail(old?.bank?.id, old?.product?.id, old?.firstPayment, old?.months, null)
        )

        /**
         * Uses the detail's default arguments for every field.
         */
        fun remove() = CreditProductEditRequest(CreditProductEditRequestDetail())

        @JvmField
        val CREATOR: Parcelable.Creator<CreditProductEditRequest> = Creator()
    }
}
