/*
 * Builds motivation requests from the cached basket and sends them through the sales repository.
 * getMotivation turns the whole basket into one request, with an entry for each unit of quantity
 * and for each attached service, and joins the reply with the basket's marked bonus.
 * getMotivationResponse asks about a single item under a shop id that the caller passes. Abatement
 * lists that come out empty are sent as null.
 */
package app.repository3

import app.basket2.BasketLocalSource
import app.data.MotivationRepository as SalesRepository
import app.preferences.PreferencesStore
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.MotivationItemRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse
import ua.lanlefen.digitalassistant.domain.model.ui.Motivation
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity

class MotivationServiceImpl(
    private val sales: SalesRepository,
    private val basket: BasketLocalSource,
    private val preferences: PreferencesStore
) : CartRepository {

    override fun getMotivation(): Single<Motivation> {
        // Inside this lambda, basket names the emitted BasketCacheEntity and shadows the basket
        // field.
        return basket.getBasket().flatMap { basket ->
            val request = MotivationRequest(
                items = basket.items.flatMap { it.toItemRequests() }
            )
            // getShopId throws inside flatMap, so a missing shop id reaches the subscriber as an
            // error of the returned Single.
            sales.getMotivation(getShopId(), request)
                .map(basket.toUiModel())
        }
    }

    override fun getMotivationResponse(
        itemId: String,
        shopId: String,
        discountPrice: Float?
    ): Single<MotivationResponse> {
        // If the basket holds an item with this id, that item's own discount price and abatements
        // are used and the discountPrice argument is ignored. Otherwise the request is built from
        // itemId and discountPrice with no abatements. Quantity and services are not expanded
        // here.
        return basket.getBasket().flatMap { basket ->
            val request = MotivationRequest(
                items = (basket.items
                    .firstOrNull { item -> item.itemId == itemId }
                    ?.let { item ->
                        MotivationItemRequest(
                            id = item.itemId,
                            price = item.discountPrice,
                            abatementList = item.abatements
                                .map { abatement ->
                                    MotivationItemRequest.Abatement(
                                        id = abatement.id,
                                        discountLevel = abatement.appliedDiscountLevel
                                    )
                                }
                                .takeIf { it.isNotEmpty() }
                        )
                    }
                    ?: MotivationItemRequest(id = itemId, price = discountPrice))
                    .let(::listOf)
            )
            sales.getMotivation(shopId, request)
        }
    }

    fun getShopId(): String = preferences.getShopId() ?: error("Shop ID is null")

    private fun BasketItemCacheEntity.toItemRequests(): List<MotivationItemRequest> {
        // One request per unit of quantity. An item with qty 3 and two services yields 3 identical
        // entries followed by 2 service entries, 5 in all; qty 0 leaves only the services.
        val positions = (0 until qty).map {
            MotivationItemRequest(
                id = itemId,
                price = discountPrice,
                optimizingAmount = optimizingAmount,
                abatementList = abatements.map { abatement ->
                    MotivationItemRequest.Abatement(
                        id = abatement.id,
                        discountLevel = abatement.appliedDiscountLevel
                    )
                }.takeIf { it.isNotEmpty() }
            )
        }
        // Service entries point back to their item through baseItemId; a null services list adds
        // none.
        return positions + services.orEmpty().map { item ->
            MotivationItemRequest(
                id = item.serviceId,
                price = item.discountPrice,
                baseItemId = itemId,
                abatementList = item.abatements.map { abatement ->
                    MotivationItemRequest.Abatement(
                        id = abatement.id,
                        discountLevel = abatement.appliedDiscountLevel
                    )
                }.takeIf { it.isNotEmpty() }
            )
        }
    }

    /** The bonus marked on the basket goes with the server's motivation figures. */
    private fun BasketCacheEntity.toUiModel(): (MotivationResponse) -> Motivation =
        { Motivation(primary = it.primary, premium = it.premium, markedBonus = abatement.markedBonusAmount) }
}
