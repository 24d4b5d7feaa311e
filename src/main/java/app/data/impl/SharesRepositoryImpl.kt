/*
 * Each method builds a request model from its arguments and hands it to the client's shares
 * repository, returning that Single unchanged; nothing is kept between calls. The credit and cash
 * lists differ just in the PaymentType passed to the same call.
 */
package app.data.impl

import app.auth.AuthClient
import app.data.SharesRepository
import io.reactivex.Single
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.api
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BenefitCalculatorDiscountRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalSharesList
import ua.lanlefen.domain.models.network.ConditionalSharesRequest
import ua.lanlefen.domain.models.network.SelvoFenDiscount
import ua.lanlefen.domain.models.network.SelvoFenResponse

/**
 * The basket's promotions over the client's shares service. The conditional shares are the credit
 * ones (the CyveDex tab); the cash tab asks for the cash ones.
 */
class SharesRepositoryImpl(private val api: AuthClient) : SharesRepository {

    /**
     * A discount is attached only when managerCode or benefitAmount is set: ("M1", 150) gives
     * SelvoFenDiscount("M1", 150.0f), (null, null) gives none, and a null paymentType is sent as
     * null.
     */
    override fun setConditionalShare(
        basketId: String,
        paymentType: PaymentType?,
        shareIds: List<String>,
        managerCode: String?,
        benefitAmount: Int?
    ): Single<Basket> = api.sharesRepository.getBasketWithShares(
        basketId,
        ConditionalSharesRequest(
            shareIds,
            paymentType?.api(),
            if (managerCode == null && benefitAmount == null) null else SelvoFenDiscount(managerCode, benefitAmount?.toFloat())
        )
    )

    /**
     * Amount and percent are sent as floats with null kept, so (200, null) becomes (200.0f, null).
     */
    override fun calculateBenefit(basketId: String, shareId: String, amount: Int?, percent: Int?): Single<BenefitCalculatorResponse> =
        api.sharesRepository.calculateBenefit(
            basketId,
            BenefitCalculatorRequest(shareId, BenefitCalculatorDiscountRequest(amount?.toFloat(), percent?.toFloat()))
        )

    override fun getConditionalShares(id: String): Single<ConditionalSharesList> =
        api.sharesRepository.getConditionalShares(id, PaymentType.CREDIT)

    override fun cancelConditionalShare(id: String): Single<ConditionalSharesList> =
        api.sharesRepository.cancelConditionalShare(id)

    override fun getSelvoFen(shopId: String): Single<SelvoFenResponse> = api.sharesRepository.getSelvoFen(shopId)

    override fun getCashShares(id: String): Single<ConditionalSharesList> =
        api.sharesRepository.getConditionalShares(id, PaymentType.CASH)

    /**
     * The share goes out as a one-element id list in the same request type used to set shares.
     */
    override fun removeShare(id: String, share: BasketShareEntity): Single<Basket> =
        api.sharesRepository.removeShare(id, ConditionalSharesRequest(listOf(share.id)))
}
