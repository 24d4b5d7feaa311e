/*
 * Implements product-side share operations by resolving the current basket from the local source
 * and passing its id to the shares API. Calls that change shares receive an updated Basket back
 * and hand it to basketRepository.saveBasket together with the session login, so each completes
 * only after that save completes. The shop id for fetchSelvoFen comes from a supplier, which the
 * secondary constructor builds from stored preferences.
 */
package app.repository3

import app.basket2.BasketLocalSource
import app.basket4.BasketApi
import app.preferences.PreferencesStore
import app.data.SharesRepository as ShareRepository
import app.user.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BenefitCalculatorResponse
import ua.lanlefen.domain.models.network.ConditionalShare
import ua.lanlefen.domain.models.network.SelvoFenResponse

class ShareRepositoryImpl(private val baskets: BasketLocalSource,
                          private val user: UserSession,
                          private val sharesRepository: ShareRepository,
                          private val basketRepository: BasketApi,
                          private val shopIdSupplier: () -> String) : ProductRepository {
    /**
     * The supplier reads the shop id from preferences each time it is called, using an empty
     * string when none is stored.
     */
    constructor(baskets: BasketLocalSource,
                user: UserSession,
                sharesRepository: ShareRepository,
                basketRepository: BasketApi,
                preferences: PreferencesStore)
            : this(baskets, user, sharesRepository, basketRepository, { preferences.getShopId() ?: "" })

    /**
     * The basket lookup runs first; if it errors, no share request is made. Otherwise the result
     * is unwrapped to its shares list.
     */
    override fun fetchCyveDex(): Single<List<ConditionalShare>> {
        return baskets.getBasket().flatMap { basket: BasketCacheEntity ->
            sharesRepository.getConditionalShares(basket.id)
        }.map {
            it.shares
        }
    }

    override fun fetchCashShares(): Single<List<ConditionalShare>> {
        return baskets.getBasket().flatMap { basket: BasketCacheEntity ->
            sharesRepository.getCashShares(basket.id)
        }.map {
            it.shares
        }
    }

    /**
     * The supplier is evaluated when this method is called, not when the returned Single is
     * subscribed.
     */
    override fun fetchSelvoFen(): Single<SelvoFenResponse> = sharesRepository.getSelvoFen(shopIdSupplier())

    override fun calculateBenefit(
        shareId: String,
        quantity: Int?,
        percent: Int?
    ): Single<BenefitCalculatorResponse> {
        return baskets.getBasket().flatMap { basket: BasketCacheEntity ->
            sharesRepository.calculateBenefit(basket.id, shareId, quantity, percent)
        }
    }

    override fun applyShare(
        sharesIds: List<String>,
        shopId: String?,
        count: Int?,
        paymentType: PaymentType?
    ): Completable {
        return baskets.getBasket()
            .flatMap { basket: BasketCacheEntity ->
                sharesRepository.setConditionalShare(basket.id, paymentType, sharesIds, shopId, count)
            }.flatMapCompletable { basket: Basket ->
                basketRepository.saveBasket(basket, user.login)
            }
    }

    /**
     * Removal follows the same path: the basket returned by the shares API is saved for the
     * current login.
     */
    override fun removeShare(share: BasketShareEntity): Completable =
        baskets.getBasket()
            .flatMap { basket: BasketCacheEntity ->
                sharesRepository.removeShare(basket.id, share)
            }
            .flatMapCompletable { basket: Basket ->
                basketRepository.saveBasket(basket, user.login)
            }

    /**
     * Takes the ids from the share and passes no shop id or count, unlike the other applyShare
     * overload.
     */
    override fun applyShare(share: ConditionalShare, paymentType: PaymentType): Completable {
        return baskets.getBasket().flatMap { basket ->
            sharesRepository.setConditionalShare(
                basket.id,
                paymentType,
                share.sharesIds
            )
        }.flatMapCompletable { basket ->
            basketRepository.saveBasket(basket, user.login)
        }
    }
}
