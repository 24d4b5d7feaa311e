/*
 * Declares basket promotion calls as Rx Single: applying, calculating, listing and cancelling
 * conditional shares, reading cash shares and a shop-level lookup, and removing one share from a
 * basket. Calls that change a basket emit the updated Basket, while the list calls emit a
 * ConditionalSharesList.
 */
package app.data

import io.reactivex.Single
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalSharesList
import ua.lanlefen.domain.models.network.SelvoFenResponse

interface SharesRepository {

    /**
     * Only basketId and shareIds are required. Payment type, manager code and benefit amount
     * default to null, so callers pass only the values they set.
     */
    fun setConditionalShare(
        basketId: String,
        paymentType: PaymentType? = null,
        shareIds: List<String>,
        managerCode: String? = null,
        benefitAmount: Int? = null
    ): Single<Basket>

    fun calculateBenefit(
        basketId: String,
        shareId: String,
        amount: Int?,
        percent: Int?
    ): Single<BenefitCalculatorResponse>

    fun getConditionalShares(id: String): Single<ConditionalSharesList>

    fun cancelConditionalShare(id: String): Single<ConditionalSharesList>

    fun getSelvoFen(shopId: String): Single<SelvoFenResponse>

    fun getCashShares(id: String): Single<ConditionalSharesList>

    fun removeShare(id: String, share: BasketShareEntity): Single<Basket>
}
