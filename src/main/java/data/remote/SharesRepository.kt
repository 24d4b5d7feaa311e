/*
 * Forwards conditional-share and benefit requests to SharesService, adding a token read from
 * tokenSupplier when each method is called. Most methods take an id and some take a request body,
 * and they return the service's Single unchanged.
 */
package data.remote

import fc.SharesService
import io.reactivex.Single
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.api
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BenefitCalculatorRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalSharesList
import ua.lanlefen.domain.models.network.ConditionalSharesRequest
import ua.lanlefen.domain.models.network.SelvoFenResponse

class SharesRepository(private val service: SharesService,
                       private val tokenSupplier: () -> String) {

    /**
     * The PaymentType is converted with api() before sending, so the service gets that converted
     * value and not the enum itself.
     */
    fun getConditionalShares(
            id: String,
            type: PaymentType
    ): Single<ConditionalSharesList> =
            service.getConditionalShares(id, type.api(), tokenSupplier())

    /**
     * Adding and removing shares send the same ConditionalSharesRequest type and both return the
     * updated Basket.
     */
    fun getBasketWithShares(id: String, body: ConditionalSharesRequest): Single<Basket> =
            service.getBasketWithShares(id, body, tokenSupplier())

    fun removeShare(id: String, body: ConditionalSharesRequest): Single<Basket> =
            service.removeShare(id, body, tokenSupplier())

    /**
     * Sends only the id and returns the resulting share list.
     */
    fun cancelConditionalShare(id: String): Single<ConditionalSharesList> =
            service.cancelConditionalShare(id, tokenSupplier())

    /**
     * The basket id goes first, then the calculator request.
     */
    fun calculateBenefit(basketId: String, body: BenefitCalculatorRequest): Single<BenefitCalculatorResponse> =
            service.calculateBenefit(basketId, body, tokenSupplier())

    /**
     * Looked up by shop id, unlike the other methods here.
     */
    fun getSelvoFen(shopId: String): Single<SelvoFenResponse> =
            service.getSelvoFen(shopId, tokenSupplier())
}
