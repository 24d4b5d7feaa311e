/*
 * Declares the basket-share calls as RxJava streams: fetches return one list or response through
 * Single, calculateBenefit yields one benefit response, and applying or removing a share only
 * signals completion or failure.
 */
package app.repository3

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalShare
import ua.lanlefen.domain.models.network.SelvoFenResponse

/** The shares of the current basket: conditional (cash, credit), manual ones and the benefit. */
interface ProductRepository {
    fun fetchCyveDex(): Single<List<ConditionalShare>>
    fun fetchCashShares(): Single<List<ConditionalShare>>
    fun fetchSelvoFen(): Single<SelvoFenResponse>
    fun calculateBenefit(shareId: String, quantity: Int?, percent: Int?): Single<BenefitCalculatorResponse>
    /**
     * Overload by id list, with shop, count and payment type all optional; the other overload
     * applies a single ConditionalShare and requires a payment type.
     */
    fun applyShare(sharesIds: List<String>, shopId: String?, count: Int?, paymentType: PaymentType?): Completable
    fun removeShare(share: BasketShareEntity): Completable
    fun applyShare(share: ConditionalShare, paymentType: PaymentType): Completable
}
