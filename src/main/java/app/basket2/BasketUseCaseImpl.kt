package app.basket2

import androidx.lifecycle.LiveData
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import l.Function
import ni.toLiveData
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.network.AvailablePaymentTypesResponse
import ua.lanlefen.domain.models.network.BasketEditItemRequest
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.BasketItemSource
import ua.lanlefen.domain.models.network.BasketSourceRequest
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.EquipmentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse

class BasketUseCaseImpl {

    class InvoiceNumberSelector(private val entity: BasketCacheEntity) : (BasketCacheEntity) -> String {
        /**
         * The argument is ignored and the invoice number is read from the captured entity. The
         * result is an empty string when the sale, invoice or number is null.
         */
        override fun invoke(p1: BasketCacheEntity): String = entity.sale?.invoice?.number ?: ""
    }

    class BasketLiveDataMapper(private val useCase: BasketUseCaseImpl) : Function<Any, LiveData<*>> {

        override fun apply(p1: Any): LiveData<*> {
            // The cast throws ClassCastException for anything that is not a BasketCacheEntity.
            val entity = p1 as BasketCacheEntity
            return useCase.repository.removeItem(entity.id).toLiveData()
        }
    }

    class BasketIdQueryMapper(private val useCase: BasketUseCaseImpl) : Function<Any, LiveData<*>> {

        override fun apply(p1: Any): LiveData<*> {
            // The cast throws ClassCastException for anything that is not a BasketCacheEntity.
            val entity = p1 as BasketCacheEntity
            return useCase.repository.createBasketFromOrder(entity.id)
        }
    }

    class ActiveBasketConsumer(private val useCase: BasketUseCaseImpl) :
        (Pair<BasketCacheEntity, String>) -> Unit {
        override fun invoke(n: Pair<BasketCacheEntity, String>) {
            // Only the basket is stored as active, and the order number is left for
            // OrderNumberSelector.
            useCase.setActiveBasket(n.first)
        }
    }

    object OrderNumberSelector : (Pair<BasketCacheEntity, String>) -> String {
        override fun invoke(p1: Pair<BasketCacheEntity, String>): String = p1.second
    }

    class EquipmentBasketFlatMapper(private val useCase: BasketUseCaseImpl) : (EquipmentResponse) -> SingleSource<out Pair<BasketCacheEntity, String>> {

        class BasketWithOrderNumber(private val response: EquipmentResponse) :
            (BasketCacheEntity) -> Pair<BasketCacheEntity, String> {
            override fun invoke(basket: BasketCacheEntity): Pair<BasketCacheEntity, String> {
                // The fetched active basket is paired with the short order number taken from the
                // equipment response.
                return basket to response.orderShortNumber
            }
        }

        override fun invoke(response: EquipmentResponse): SingleSource<out Pair<BasketCacheEntity, String>> {
            return useCase.fetchActiveBasket().map(
                BasketWithOrderNumber(response)
            )
        }
    }

    object FirstBasketMapper : (List<BasketCacheEntity>) -> MaybeSource<out BasketCacheEntity> {

        override fun invoke(p1: List<BasketCacheEntity>): MaybeSource<out BasketCacheEntity> =
            Maybe.fromCallable {
                // first() throws NoSuchElementException on an empty list, so an empty result fails
                // instead of yielding a basket.
                p1.first()
            }
    }

    class BasketItemQuantityAdder(private val quantity: Int, private val useCase: BasketUseCaseImpl, private val itemId: String) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(p1: BasketCacheEntity): CompletableSource {
            // first() throws NoSuchElementException when itemId is not in the basket. The delta is
            // added to the current quantity, so qty 3 with quantity -1 gives 2, which is then sent
            // as the new quantity.
            val newQuantity = p1.items.first { it.itemId == itemId }.qty + quantity
            return useCase.decreaseItemQuantity(itemId, newQuantity)
        }
    }

    class BasketItemAddOrUpdater(private val itemId: String, private val useCase: BasketUseCaseImpl) :
        (BasketCacheEntity) -> CompletableSource {

        override fun invoke(p1: BasketCacheEntity): CompletableSource {
            // A missing item counts as quantity 0, so a new item gives 1 and takes the add branch.
            // An item already at 2 gives 3 and takes the update branch.
            val newQuantity = (p1.items.find { it.itemId == itemId }?.qty ?: 0) + 1

            // An item already in the basket gets its quantity edited, a new one is added
            return if (newQuantity > 1) {
                useCase.repository.updateItemQuantities(
                    p1.id,
                    BasketEditItemsListRequest(
                        listOf(
                            BasketEditItemRequest(
                                itemId,
                                newQuantity
                            )
                        )
                    ),
                    useCase.user().token()
                )
            } else {
                useCase.repository.addBasketItems(
                    p1.id,
                    listOf(BasketItemRequest(itemId, newQuantity)),
                    useCase.user().token()
                )
            }
        }
    }

    class DeliveryChangeUpdater(private val changeRequest: DeliveryChangeRequest, private val useCase: BasketUseCaseImpl) :
        (BasketCacheEntity) -> CompletableSource {

        override fun invoke(p1: BasketCacheEntity): CompletableSource {

            val installationServicesRequest = buildInstallationServicesRequest(p1, changeRequest)

            // The installation-services update is only sent when a request could be built from
            // this basket and change; otherwise only the delivery is updated.
            return if (installationServicesRequest != null) {
                useCase.repository.updateDelivery(p1.id, changeRequest, useCase.user().token())
                    .c(
                        useCase.repository.updateInstallationServices(
                            p1.id,
                            installationServicesRequest,
                            useCase.user().token()
                        )
                    )
            } else {
                useCase.repository.updateDelivery(p1.id, changeRequest, useCase.user().token())
            }
        }
    }

    class BasketItemSourceUpdater(
        private val itemId: String,
        private val sourceEntity: BasketItemSourceEntity,
        private val useCase: BasketUseCaseImpl
    ) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(p1: BasketCacheEntity): CompletableSource {
            return useCase.repository.updateItemSource(
                p1.id,
                listOf(
                    BasketSourceRequest(
                        itemId, BasketItemSource(
                            sourceEntity.seller,
                            sourceEntity.promoter
                        )
                    )
                ),
                useCase.user().token()
            )
        }
    }

    class BasketItemSourceUpdaterByItem(
        private val itemId: String,
        private val sourceEntity: BasketItemSourceEntity,
        private val useCase: BasketUseCaseImpl,
        private val itemKey: String
    ) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(p1: BasketCacheEntity): CompletableSource {
            // Unlike BasketItemSourceUpdater, this call also sends itemKey alongside the basket
            // id.
            return useCase.repository.updateItemSourceByItem(
                p1.id,
                itemKey,
                listOf(
                    BasketSourceRequest(
                        itemId, BasketItemSource(
                            sourceEntity.seller,
                            sourceEntity.promoter
                        )
                    )
                ),
                useCase.user().token()
            )
        }
    }

    object SavedAddressesMapper : (SavedDeliveryAddressesResponse) -> List<SavedDeliveryAddress> {
        /**
         * toMutableList always builds a new list, so callers can modify the result without
         * touching the response.
         */
        override fun invoke(p1: SavedDeliveryAddressesResponse): List<SavedDeliveryAddress> = p1.addresses.toMutableList()
    }

    class ActiveBasketSaver(private val useCase: BasketUseCaseImpl) : (BasketCacheEntity) -> Unit {
        override fun invoke(p1: BasketCacheEntity) {
            useCase.setActiveBasket(p1)
        }
    }

    class CashHereBasketSaver(private val useCase: BasketUseCaseImpl) :
        (Pair<BasketCacheEntity, CashHereResponse>) -> Unit {

        override fun invoke(n: Pair<BasketCacheEntity, CashHereResponse>) {
            // Only the basket is stored as active, and the CashHereResponse is passed along
            // untouched.
            useCase.setActiveBasket(n.first)
        }
    }

    class CashHereResponseMapper(private val useCase: BasketUseCaseImpl) :
        (CashHereResponse) -> SingleSource<out Pair<BasketCacheEntity, CashHereResponse>> {
        override fun invoke(p1: CashHereResponse): SingleSource<out Pair<BasketCacheEntity, CashHereResponse>> {
            return io.reactivex.rxkotlin.Singles.zip(
                useCase.fetchActiveBasket(),
                Single.just(p1)
            )
        }
    }

    class CashHereBasketPairer(private val entity: BasketCacheEntity) :
        (Pair<BasketCacheEntity, CashHereResponse>) -> Pair<String, CashHereResponse> {
        override fun invoke(n: Pair<BasketCacheEntity, CashHereResponse>): Pair<String, CashHereResponse> {
            // The id comes from the captured entity, not from the basket inside the pair, so the
            // two can differ.
            return entity.id to n.second
        }
    }

    object AvailablePaymentTypeFilter : (Pair<AvailablePaymentTypesResponse, Float>) -> List<PaymentType> {
        // Cash on delivery is only offered for prices below 50000
        override fun invoke(n: Pair<AvailablePaymentTypesResponse, Float>): List<PaymentType> =
            n.first.paymentTypes.filter {
                when (it) {
                    // The comparison is strict, so a price of exactly 50000 drops CASH_HERE while
                    // every other type is kept.
                    PaymentType.CASH_HERE -> n.second < 50000
                    else -> true
                }
            }
    }
}
