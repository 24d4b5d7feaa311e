/*
 * Implements the basket operations on top of BasketApi, with one active basket whose id is kept in
 * preferences. Most operations first resolve the active basket with fetchActiveBasket: by id, then
 * the first of getAllBaskets, then a new empty basket from the server. They then send one
 * BasketApi call with that basket's id and the session's user id. Operations that change the
 * basket fetch it again afterwards and pass it to setActiveBasket, which saves the id and posts
 * the entity, so basketLiveData and cartCount switch their repository sources. Suspend methods
 * wrap the same Rx lookup with blockingGet on the IO dispatcher, and the nested function classes
 * carry single chain steps.
 */
package app.basket2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.prefs.Preferences as PreferencesStore
import ni.normalizeAddressField
import app.basket4.BasketApi
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.InspectionReport
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.api
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.entity.anyItemInDelivery
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketBundleIdAndPart
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.BasketEditItemRequest
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BasketInspectionReportRequest
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod
import ua.lanlefen.domain.models.network.BonusesRequest
import ua.lanlefen.domain.models.network.BundleItem
import ua.lanlefen.domain.models.network.CalculationType
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
import ua.lanlefen.domain.models.network.ChangePaymentTypeRequest
import ua.lanlefen.domain.models.network.CreditProductEditRequest
import ua.lanlefen.domain.models.network.CreditProductsResponse
import ua.lanlefen.domain.models.network.DeliveryApplyServiceGroupRequest
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsRequest
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsRequestItem
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServicesResponse
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse
import ua.lanlefen.domain.models.network.GiftCardsRequest
import ua.lanlefen.domain.models.network.InstallationService
import ua.lanlefen.domain.models.network.InstallationServicesAddress
import ua.lanlefen.domain.models.network.InstallationServicesAddressCity
import ua.lanlefen.domain.models.network.InstallationServicesAddressHouse
import ua.lanlefen.domain.models.network.InstallationServicesAddressState
import ua.lanlefen.domain.models.network.InstallationServicesAddressStreet
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesItem
import ua.lanlefen.domain.models.network.InstallationServicesRecipient
import ua.lanlefen.domain.models.network.InstallationServicesRecipientName
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.InsuranceContractsRequest
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import ua.lanlefen.domain.models.network.isConfirmed
import app.user.UserSession
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.MaybeSource
import androidx.arch.core.util.Function
import ua.lanlefen.domain.models.network.AvailablePaymentTypesResponse
import ua.lanlefen.domain.models.network.BasketItemSource
import ua.lanlefen.domain.models.network.BasketSourceRequest
import ua.lanlefen.domain.models.network.EquipmentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse

/**
 * Serves both BasketRepository and BasketLocalSource from the same three dependencies. The active
 * basket's identity is not held in a field: it is read from preferences on every call.
 */
class BasketUseCaseImpl(
    private val user: UserSession,
    private val basketRepository: BasketApi,
    private val preferences: PreferencesStore,
) : BasketRepository, BasketLocalSource {
    /**
     * Only setActiveBasket writes this, through postValue. It carries whole basket entities, but
     * the code below uses only the id to choose what to observe.
     */
    private val activeBasketLiveData = MutableLiveData<BasketCacheEntity>()
    /**
     * Created on first access. Each newly posted active basket swaps the source to observeBasket
     * for that id, so observers keep a single LiveData and follow whichever basket became active
     * last.
     */
    private val basketLiveData: LiveData<BasketCacheEntity?> by lazy {
        activeBasketLiveData.switchMap {
            basketRepository.observeBasket(it.id)
        }
    }
    /**
     * Lazy, so each repository stream is requested once, and the same LiveData is returned by
     * every observeBaskets or observeBasketCount call.
     */
    private val baskets: LiveData<List<BasketCacheEntity>> by lazy { basketRepository.observeBasketsList() }
    private val itemCount: LiveData<Int> by lazy { basketRepository.observeBasketCount() }
    /**
     * Chained on basketLiveData rather than on the posted entity, so the count follows the basket
     * the repository reports. When that basket is null, the id passed falls back through
     * orEmpty().
     */
    private val cartCount: LiveData<Int> by lazy {
        basketLiveData.switchMap {
            basketRepository.observeItemsCount(it?.id.orEmpty())
        }
    }

    private companion object {
        /**
         * Used when preferences hold no active basket id, for example right after
         * clearCachedBasket resets it to null. The lookup chain then searches for a basket with
         * this id before its fallbacks.
         */
        private const val DEFAULT_BASKET_ID = "default_id"
    }

    /**
     * Read on every access. A chain assembled after setActiveBasket uses the new id, while a chain
     * already assembled keeps the id it read.
     */
    private val activeBasketId: String
        get() = preferences.activeBasketId ?: DEFAULT_BASKET_ID

    /**
     * The getter is read each time it is used, and it throws when no shop is stored.
     * fetchActiveBasket reads it only when its chain reaches the server fallback, so a missing
     * shop surfaces as an error of the returned Single, and a cached basket is still found.
     */
    private val shopId: String
        get() = preferences.shopId ?: throw NullPointerException("Shop id not specified")

    // Looks the basket up by id, then falls back to any cached basket, then to the active one on the server
    private fun fetchActiveBasket(basketId: String = activeBasketId): Single<BasketCacheEntity> =
        Maybe.concat<BasketCacheEntity>(
            basketRepository.observeBasketFlow(basketId),
            basketRepository.getAllBaskets()
                .flatMapMaybe { baskets ->
                    baskets.firstOrNull()?.let { Maybe.just(it) } ?: Maybe.empty<BasketCacheEntity>()
                },
            Single.defer { basketRepository.createEmptyBasket(shopId, user.userId()) }.toMaybe()
        ).firstOrError()

    /**
     * A null value drops the stored choice, so activeBasketId falls back to DEFAULT_BASKET_ID.
     */
    private fun saveActiveBasketId(value: String?) {
        preferences.activeBasketId = value
    }

    /**
     * Forwards to editAlphaPan, which reads the basket's current credit and sends a pan-end edit.
     * deleteAlphaBankCardNumber goes the same way with null.
     */
    override fun savePanEnd(panEnd: String): Completable = editAlphaPan(panEnd)

    /**
     * The date query runs only after the lookup succeeds. A lookup error, such as a missing shop
     * when the server fallback is reached, fails the Single before any date request.
     */
    override fun getAvailableDeliveryDates(issueType: DeliveryServiceGroupType): Single<AvailableDeliveryDatesResponse> =
        fetchActiveBasket(activeBasketId).flatMap { basketRepository.getDeliveryDatesByIssueType(it.id, issueType) }

    /**
     * The domain payment type is converted with api() before sending. Unlike applyPromoCode,
     * nothing is refetched and setActiveBasket is not called.
     */
    override fun setPaymentType(basketPaymentType: PaymentType): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable {
            basketRepository.changePaymentType(
                it.id,
                ChangePaymentTypeRequest(basketPaymentType.api()),
                user.userId()
            )
        }

    override fun addInspectionReports(items: List<InspectionReport>): Completable {
        // The request is built on the calling thread before the basket lookup. A report's comment
        // is kept only in the Unpacked state. Any other state sends an empty comment along with
        // its product id and state.
        val request = BasketInspectionReportRequest(items.map { report ->
            BasketInspectionReportRequest.Item(
                report.productId,
                report.comment.takeIf { report.state == Basket.InspectionReport.Item.State.Unpacked } ?: "",
                report.state
            )
        })
        return fetchActiveBasket(activeBasketId)
            .flatMapCompletable { basketRepository.sendInspectionReport(it.id, user.userId(), request) }
    }

    /**
     * Sends only the confirmation method. Bonus amounts go separately through applyBonusAmount,
     * applyDiscount or reserveBonusAmount.
     */
    override fun setBonusesConfirmationMethod(method: BonusesConfirmationMethod): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.setBonusesConfirmationMethod(it.id, method) }

    /**
     * Adds a bank credit product. A null firstPayment or months is passed through unchanged, and
     * editCreditProduct does the basket lookup.
     */
    override fun applyCredit(
        bankId: String,
        productId: String,
        firstPayment: Float?,
        months: Int?
    ): Completable = editCreditProduct(CreditProductEditRequest.add(bankId, productId, firstPayment, months))

    override fun increaseItemQuantity(itemId: String, quantity: Int): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basket ->
            val currentQuantity = basket.items.firstOrNull { it.itemId == itemId }?.qty ?: 0
            // The quantity is a delta added to what the resolved basket holds. Example: qty 2 in
            // the basket plus quantity 3 asks for 5. An item not in the basket starts from 0, so
            // the request asks for 3, still through editItems and not addItems.
            val newQuantity = currentQuantity + quantity
            basketRepository.editItems(
                basket.id,
                BasketEditItemsListRequest(listOf(BasketEditItemRequest(itemId, newQuantity))),
                user.userId()
            )
        }

    /**
     * Removes the item through removeBasketItems for the resolved basket and the current user.
     * This is a different endpoint from removeItem's removeBasketEntry.
     */
    override fun removeItemFromActiveBasket(itemId: String, quantity: Int): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.removeBasketItems(it.id, itemId, user.userId()) }

    /**
     * The amount is wrapped as a gift-card write-off. setGiftCardsWriteOff delegates here.
     */
    override fun setBonusAmount(amount: Float): Completable =
        GiftCardsRequest(GiftCardsRequest.GiftCards(amount))
            .let { request ->
                fetchActiveBasket(activeBasketId).flatMapCompletable { basketRepository.applyGiftCards(it.id, request, user.userId()) }
            }

    /**
     * shopId is read while the call is assembled. A missing shop therefore throws from this method
     * itself instead of arriving as an error of the returned Single. fetchEmployeeByCode behaves
     * the same with the code endpoint.
     */
    override fun verifyEmployeeCode(code: String): Single<BasketEmployeeResponse> =
        basketRepository.getEmployeeByBarcode(code, shopId)

    override suspend fun setBasketStatus(status: String) {
        // blockingGet waits on the IO dispatcher, and fetch errors are rethrown as exceptions.
        val basketId = withContext(Dispatchers.IO) { getCachedBasket().blockingGet().id }
        // Runs after the id has been read on IO. setBasketStatus is called directly, with no Rx
        // wrapping.
        basketRepository.setBasketStatus(basketId, status)
    }

    /**
     * Follows the active basket: after another basket becomes active, the selection flag for the
     * same itemId is observed on that basket.
     */
    override fun observeItemChecked(itemId: String): LiveData<Boolean> =
        basketLiveData.switchMap { basketRepository.observeItemSelected(it?.id.orEmpty(), itemId) }

    /**
     * The quantity is sent as the absolute new quantity, not subtracted. Example: with qty 5 in
     * the basket, decreaseItemQuantity(id, 3) asks for 3. BasketItemQuantityAdder relies on this
     * to set a summed value.
     */
    override fun decreaseItemQuantity(itemId: String, quantity: Int): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable {
                basketRepository.editItems(
                    it.id,
                    BasketEditItemsListRequest(listOf(BasketEditItemRequest(itemId, quantity))),
                    user.userId()
                )
            }

    /**
     * Attaches the client to the resolved basket through linkClientToBasket.
     */
    override fun setClient(client: Client): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { linkClientToBasket(it, client) }

    /**
     * Removes an entry by its id through removeBasketEntry.
     */
    override fun removeItem(id: String): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.removeBasketEntry(it.id, id, user.userId()) }

    /**
     * Sends deleteItemService for the given item and service on the resolved basket.
     */
    override fun setItemServiceOption(itemId: String, serviceId: String): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable {
                basketRepository.deleteItemService(
                    it.id,
                    itemId,
                    serviceId,
                    user.userId()
                )
            }

    /**
     * Order matters. The pre-order is applied first, then the basket is fetched again and
     * published so getActiveBasketLive emits it. The refetch passed to andThen is assembled when
     * applyPromoCode is called, so it uses the id current at that moment. If applyPreOrder fails,
     * the refetch and publish are skipped.
     */
    override fun applyPromoCode(check: String): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.applyPreOrder(it.id, check) }
        .andThen(fetchActiveBasket(activeBasketId))
        .doOnSuccess { setActiveBasket(it) }
        .ignoreElement()

    /**
     * serviceId goes in as the updater's first argument and itemId as its last. The service id
     * therefore ends up in the source request, and the item id becomes the key of addItemServices.
     */
    override fun addItemService(
        itemId: String,
        serviceId: String,
        source: BasketItemSourceEntity,
    ): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basket ->
            BasketItemSourceUpdaterByItem(serviceId, source, this, itemId).invoke(basket)
        }

    /**
     * Sends the query with the resolved basket and the user id.
     */
    override fun searchItems(query: String): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.searchItems(it.id, query, user.userId()) }

    /**
     * Deletes by id without checking or changing the stored active id. updateBasket adds the
     * refresh when the deleted basket is the active one.
     */
    override fun deleteBasket(id: String): Completable = basketRepository.deleteBasket(id)

    /**
     * Sends closeBasket for the given basket's id and the current user. No lookup happens, and the
     * active basket stays as it is.
     */
    override fun saveBasket(basket: BasketCacheEntity): Completable =
        basketRepository.closeBasket(basket.id, user.userId())

    /**
     * The body is sent unchanged to addInstallationServices for the resolved basket.
     */
    override fun bookInstallationServices(body: InstallationServicesRequest): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable { basketRepository.addInstallationServices(it.id, body, user.userId()) }

    /**
     * Each bundle part becomes one request line with quantity 1, tagged with the bundle id and its
     * own part id. All lines go in a single addItems call. Example: parts A and B yield two lines
     * of quantity 1 each. The list is built before the basket lookup.
     */
    override fun addBundleItems(bundleId: String, bundleItems: List<BundleItem>): Completable =
        bundleItems.map { item ->
            BasketItemRequest(
                item.id,
                1,
                BasketBundleIdAndPart(bundleId, item.partId)
            )
        }.let { request ->
            fetchActiveBasket(activeBasketId).flatMapCompletable {
                basketRepository.addItems(
                    it.id,
                    request,
                    user.userId()
                )
            }
        }

    /**
     * Returns only the id from createRaldaRiaId and does not change the active basket, unlike
     * createBasketFromOrder.
     */
    override fun createBasketFromOrderId(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode): Single<String> {
        // shopId is read here, so a missing shop throws from the call rather than through the
        // Single.
        val request = BasketCreationFromRaldaRiaRequest(shopId, orderId, mode)

        return basketRepository.createRaldaRiaId(request)
    }

    /**
     * DeliveryChangeUpdater sends the delivery change and may then book installation services for
     * the same basket.
     */
    override fun changeDelivery(data: DeliveryChangeRequest): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable { basket ->
            DeliveryChangeUpdater(data, this).invoke(basket)
        }

    /**
     * The value is sent as given to applyItemServiceDiscount, together with the basket, item,
     * service and user ids.
     */
    override fun setItemServiceValue(itemId: String, serviceId: String, value: String): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable {
                basketRepository.applyItemServiceDiscount(
                    it.id,
                    itemId,
                    serviceId,
                    user.userId(),
                    value
                )
            }

    /**
     * A single request line with the given quantity, built before the basket lookup.
     */
    override fun addItemToActiveBasket(itemId: String, quantity: Int): Completable = listOf(
        BasketItemRequest(itemId, quantity)
    ).let { items ->
        fetchActiveBasket(activeBasketId).flatMapCompletable {
            basketRepository.addItems(
                it.id,
                items,
                user.userId()
            )
        }
    }

    /**
     * The group and warehouse are packed into one request for the single item.
     */
    override fun setItemDelivery(
        itemId: String,
        serviceGroupId: DeliveryServiceGroupType,
        shippingWarehouse: DeliveryShippingWarehouse,
    ): Completable = DeliveryApplyServiceGroupRequest(serviceGroupId, shippingWarehouse)
        .let { request ->
            fetchActiveBasket(activeBasketId).flatMapCompletable {
                basketRepository.applyDeliveryServiceGroup(
                    it.id,
                    itemId,
                    request,
                    user.userId()
                )
            }
        }

    /**
     * Reads straight from the repository by client id. The active basket plays no part.
     */
    override fun observeBasketsByClient(client: Client): LiveData<List<BasketCacheEntity>> =
        basketRepository.observeBasketsByClient(client.id)

    override suspend fun isBasketSynced(): Boolean {
        val basket = withContext(Dispatchers.IO) { getCachedBasket().blockingGet() }
        // A basket without a client is reported as not synced, without a network call.
        if (basket.client == null) return false

        val response = basketRepository.getOtpStatus(basket.id)
        // True only when the OTP status shows an active promotion and no lead. Example:
        // isPromotionActive true with hasLead true gives false.
        return response.isPromotionActive && !response.hasLead
    }

    /**
     * BasketItemSourceUpdater sends a single-line addServices request carrying the source's seller
     * and promoter.
     */
    override fun setItemSource(itemId: String, source: BasketItemSourceEntity): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable { basket ->
                BasketItemSourceUpdater(itemId, source, this).invoke(basket)
            }

    /**
     * Uses the status endpoint. fetchCashHereStatus below asks the document status endpoint with
     * the same id.
     */
    override fun getCashHereStatus(id: String): Single<CashHereStatusResponse> = basketRepository.getCashHereStatus(id)

    /**
     * Checks the resolved items. If the item is present, its quantity goes up by 1 through
     * increaseItemQuantity; otherwise it is added with quantity 1. Each branch fetches the basket
     * again on its own, so the quantity it edits comes from that second lookup.
     */
    override fun removeItemService(itemId: String): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable { basket ->
            if (basket.items.any { it.itemId == itemId }) {
                increaseItemQuantity(itemId, 1)
            } else {
                addItemToActiveBasket(itemId, 1)
            }
        }

    override fun fetchEmployeeByCode(code: String): Single<BasketEmployeeResponse> =
        basketRepository.getEmployeeByCode(code, shopId)

    /**
     * Sends the amount with no confirmation. applyDiscount adds an OTP code, and
     * reserveBonusAmount adds an IVR confirmation.
     */
    override fun applyBonusAmount(amount: Float): Completable =
        applyBonuses(BonusesRequest(BonusesRequest.Bonuses(amount), null))

    /**
     * The client id and the optional payment terms go into a linkVeldarelClient request sent
     * through editCreditProduct.
     */
    override fun linkVeldarelClient(clientId: ClientEntity.Id, firstPayment: Float?, months: Int?): Completable =
        editCreditProduct(CreditProductEditRequest.linkVeldarelClient(clientId, firstPayment, months))

    /**
     * Adds the service to the item through addItemService.
     */
    override fun setItemService(itemId: String, serviceId: String): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.addItemService(it.id, itemId, serviceId, user.userId()) }

    override fun fetchCashHereStatus(id: String): Single<CashHereStatusResponse> = basketRepository.getCashHereDocumentStatus(id)

    /**
     * Links a bank client to a credit product. All values go into the request unchanged, and
     * editCreditProduct resolves the basket.
     */
    override fun linkCreditProduct(
        clientId: ClientEntity.Id,
        bankId: String,
        productId: String,
        firstPayment: Float?,
        months: Int?
    ): Completable = editCreditProduct(
        CreditProductEditRequest.linkBankClient(
            clientId,
            bankId,
            productId,
            firstPayment,
            months
        )
    )

    /**
     * Clears the items, then refetches and publishes the basket so observers see the cleared
     * state. The refetch is assembled at call time with the id current then.
     */
    override fun clearBasket(): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.clearBasketItems(it.id) }
        .andThen(fetchActiveBasket(activeBasketId))
        .doOnSuccess { setActiveBasket(it) }
        .ignoreElement()

    /**
     * Duplicates are dropped by equality, keeping the first occurrence in order. Example:
     * addresses [A, B, A] give [A, B].
     */
    override fun getSavedDeliveryAddresses(phoneNumber: String): Single<List<SavedDeliveryAddress>> =
        basketRepository.getSavedDeliveryAddresses(phoneNumber)
            .map { addressesResponse -> addressesResponse.addresses.distinct() }

    /**
     * Copies the basket's current credit choice into the request: bank id, product id, first
     * payment and months, each null when the basket has no credit. Linking the client therefore
     * resends the existing terms. editCreditProduct resolves the basket again.
     */
    override fun linkClient(clientId: ClientEntity.Id): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable {
            editCreditProduct(
                CreditProductEditRequest.linkClient(
                    clientId,
                    it.credit?.bank?.id,
                    it.credit?.product?.id,
                    it.credit?.firstPayment,
                    it.credit?.months
                )
            )
        }

    /**
     * Public but not an override. It uses the given basket's id directly and does no lookup.
     */
    fun linkClientToBasket(
        basket: BasketCacheEntity,
        client: Client,
    ): Completable = basketRepository.setBasketClient(basket.id, client.id, user.userId())

    /**
     * Deletes the basket with the given id, then creates an empty basket for the shop and user and
     * makes it active. If the delete fails, no basket is created.
     */
    override fun insertBasket(basket: BasketCacheEntity): Completable =
        basketRepository.deleteBasket(basket.id)
            .andThen(createNewActiveBasket())

    /**
     * Sends the amount with an OTP confirmation that carries the entered code.
     */
    override fun applyDiscount(amount: Float, code: String): Completable =
        applyBonuses(
            BonusesRequest(
                BonusesRequest.Bonuses(amount),
                BonusesRequest.Confirmation(BonusesConfirmationMethod.OTP, code)
            )
        )

    /**
     * The basket lookup must succeed first, even though only the check is sent. A failed lookup
     * fails this Single.
     */
    override fun getPreOrder(check: String): Single<PreOrderEntity> = fetchActiveBasket(activeBasketId)
        .flatMap { basketRepository.getPreOrder(check) }

    /**
     * The id is saved before the LiveData is updated, so code reacting to the new value already
     * sees the matching activeBasketId. The chains reach this through doOnSuccess or map on
     * their io thread, so the value is posted to the main thread; one chain at a time, so the
     * basket posted last is the one whose id was saved last.
     */
    @Synchronized
    override fun setActiveBasket(basket: BasketCacheEntity) {
        saveActiveBasketId(basket.id)
        activeBasketLiveData.postValue(basket)
    }

    override fun updateBasket(basket: BasketCacheEntity): Completable {
        val deleteComplete = basketRepository.deleteBasket(basket.id)

        // activeBasketId is compared when updateBasket is called. Example: deleting a non-active
        // basket only deletes. Deleting the active one also refetches with that same id and
        // publishes whatever the lookup chain returns.
        return if (basket.id != activeBasketId) deleteComplete
        else deleteComplete.andThen(fetchActiveBasket(activeBasketId))
            .doOnSuccess { setActiveBasket(it) }
            .ignoreElement()
    }

    /**
     * streetId may be null and is passed through unchanged.
     */
    override fun getDeliveryDates(
        shippingServiceId: String,
        cityId: Long,
        streetId: Long?
    ): Single<AvailableDeliveryDatesResponse> = fetchActiveBasket(activeBasketId)
        .flatMap { basketRepository.getAvailableDeliveryDates(it.id, shippingServiceId, cityId, streetId) }

    /**
     * Asks for IVR confirmation, so no code is needed at this step.
     */
    override fun reserveBonusAmount(amount: Float): Completable =
        applyBonuses(
            BonusesRequest(
                BonusesRequest.Bonuses(amount),
                BonusesRequest.Confirmation(BonusesConfirmationMethod.IVR)
            )
        )

    override fun isItemInBasket(itemId: String): Single<Boolean> = fetchActiveBasket(activeBasketId)
        .flatMap { basketRepository.checkItemAvailable(it.id, itemId) }

    /**
     * The equipment request runs first. Only after it succeeds is the basket fetched again, with
     * activeBasketId read at that point, and published. The Single emits the order short number
     * from the equipment response.
     */
    override fun requestSmsCode(phoneNumber: String): Single<String> =
        fetchActiveBasket(activeBasketId)
            .flatMap { basket ->
                basketRepository.getEquipment(basket.id, phoneNumber)
                    .flatMap { response -> fetchActiveBasket(activeBasketId).map { it to response } }
                    .doOnSuccess { (updatedBasket, _) -> setActiveBasket(updatedBasket) }
                    .map { (_, response) -> response.orderShortNumber }
            }

    /**
     * Same as removeItemService: adds one unit, or adds the item with quantity 1 when it is
     * absent.
     */
    fun addProductToBasket(itemId: String): Completable = removeItemService(itemId)

    /**
     * Built from the item's own id and qty plus the shop, with no basket lookup. shopId is read
     * eagerly, so a missing shop throws here.
     */
    override fun getDeliveryServiceGroups(item: BasketItemCacheEntity): Single<DeliveryAvailableServiceGroupsResponse> {
        val request = DeliveryAvailableServiceGroupsRequest(
            DeliveryAvailableServiceGroupsRequestItem(item.itemId, item.qty),
            shopId
        )
        return basketRepository.getDeliveryServiceGroups(request)
    }

    /**
     * Creates the basket on the server, looks it up by the returned id and makes it active. If
     * that id is not found, fetchActiveBasket's fallbacks apply, so the first basket from
     * getAllBaskets or a new empty one becomes active instead.
     */
    override fun createBasketFromOrder(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode): Completable {
        val request = BasketCreationFromRaldaRiaRequest(shopId, orderId, mode)

        return basketRepository.createRaldaRiaBasket(request, user.userId())
            .flatMap { basketId -> fetchActiveBasket(basketId) }
            .doOnSuccess { basket -> setActiveBasket(basket) }
            .ignoreElement()
    }

    /**
     * Both inputs come from one basket snapshot: the payment types for its id and its discount
     * price. They are paired by zip and then filtered by AvailablePaymentTypeFilter.
     */
    override fun getPaymentTypes(): Single<List<PaymentType>> = fetchActiveBasket(activeBasketId)
        .flatMap {
            val paymentTypesRequest = basketRepository.getAvailablePaymentTypes(it.id)
            val cartPriceRequest = Single.just(it.discountPrice)
            Singles.zip(paymentTypesRequest, cartPriceRequest)
        }
        .map(AvailablePaymentTypeFilter)

    /**
     * The date and recipient are sent unchanged with the resolved basket and the user id.
     */
    override fun setDeliveryRecipient(issueDate: Date, recipient: DeliveryRecipientOnDateEntity): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable {
            basketRepository.setDeliveryRecipient(
                it.id,
                issueDate,
                recipient,
                user.userId()
            )
        }

    /**
     * Sends the value as an item discount through updateItemDiscount.
     */
    override fun setItemValue(itemId: String, value: String): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.updateItemDiscount(it.id, itemId, user.userId(), value) }

    /**
     * The raw bytes are attached as a photo to the resolved basket.
     */
    override fun uploadSignature(bitmap: ByteArray): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.attachPhoto(it.id, bitmap) }

    /**
     * A null panEnd clears the value. The basket is fetched here to read its credit, and again
     * inside editCreditProduct for the id.
     */
    private fun editAlphaPan(panEnd: String?): Completable =
        fetchActiveBasket(activeBasketId)
            .flatMapCompletable {
                editCreditProduct(CreditProductEditRequest.editPanEnd(it.credit, panEnd))
            }

    /**
     * Shared route for every credit edit: resolves the basket and sends the request with the user
     * id.
     */
    private fun editCreditProduct(request: CreditProductEditRequest): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable {
            basketRepository.editCreditProduct(it.id, request, user.userId())
        }

    /**
     * Shared route for the three bonus entry points, which differ only in the confirmation inside
     * the request.
     */
    private fun applyBonuses(request: BonusesRequest): Completable =
        fetchActiveBasket(activeBasketId).flatMapCompletable {
            basketRepository.applyBonuses(it.id, request, user.userId())
        }

    // Returns null unless delivery goes to an address and some service needs additional data
    private fun createInstallationServicesRequest(
        basket: BasketCacheEntity,
        request: DeliveryChangeRequest,
    ): InstallationServicesRequest? {
        // For each item, keeps the services that need additional data and also come with delivery,
        // each dated with the chosen day, or null when none is set. Items left with no services
        // are dropped, and if none remain, items becomes null.
        val items = basket.items.map { item ->
            val services = (item.services ?: emptyList())
                .filter { it.requiredAdditionalData == true }
                .mapNotNull { service ->
                    if (service.withDelivery == true) {
                        InstallationService(service.serviceId, request.day?.date)
                    } else {
                        null
                    }
                }
            InstallationServicesItem(item.itemId, services)
        }
            .filter { it.services.isNotEmpty() }
            .takeIf { it.isNotEmpty() }

        // The recipient's phone fills both phone fields. No recipient gives null.
        val recipient = request.recipient?.let { shippingRecipient ->
            InstallationServicesRecipient(
                shippingRecipient.phone,
                shippingRecipient.phone,
                InstallationServicesRecipientName(
                    shippingRecipient.name.first,
                    shippingRecipient.name.last,
                    shippingRecipient.name.middle
                )
            )
        }

        // A missing street becomes id 0 with an empty name. Floor is kept only when above 0, and
        // lift defaults to false. Apartment, housing and door code pass through
        // normalizeAddressField when present.
        val installationAddress = request.details?.address?.let { address ->
            InstallationServicesAddress(
                InstallationServicesAddressState(address.state.id, address.state.name),
                InstallationServicesAddressCity(address.city.id, address.city.name),
                InstallationServicesAddressStreet(address.street?.id ?: 0L, address.street?.name ?: ""),
                InstallationServicesAddressHouse(
                    address.house?.number ?: "",
                    address.house?.apartment?.let { normalizeAddressField(it) },
                    address.house?.floor?.takeIf { it > 0 },
                    address.house?.isLift ?: false,
                    address.house?.housing?.let { normalizeAddressField(it) },
                    address.house?.doorCode?.let { normalizeAddressField(it) }
                )
            )
        }

        val installationServicesRequest = InstallationServicesRequest(recipient, items, installationAddress)

        // A null department also covers a request with no details or no address. This check reads
        // only requiredAdditionalData, not withDelivery. Example: one service with
        // requiredAdditionalData true and withDelivery false makes isRequired true while items is
        // null, so a request with null items is returned.
        val isRequired = request.details?.address?.department == null &&
            basket.items
                .flatMap { it.services ?: emptyList() }
                .any { it.requiredAdditionalData == true }

        return if (isRequired) installationServicesRequest else null
    }

    /**
     * Sends closeBasket for the resolved basket. clearDeliveryAddress delegates here, and
     * saveBasket sends the same call for a given basket.
     */
    override fun clearDeliveryInfo(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.closeBasket(it.id, user.userId())
    }

    /**
     * All three parameters may be null and are passed through unchanged.
     */
    override fun getCreditProducts(
        firstPayment: Float?,
        months: Int?,
        calculationType: CalculationType?
    ): Single<CreditProductsResponse> =
        fetchActiveBasket(activeBasketId).flatMap {
            basketRepository.getCreditProducts(
                it.id,
                firstPayment,
                months,
                calculationType
            )
        }

    /**
     * Sends restoreBasket for the resolved basket.
     */
    override fun clearPreOrder(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.restoreBasket(it.id)
    }

    /**
     * Picks the first basket in veldarel and makes it active as a side effect. False leaves the
     * active basket unchanged.
     */
    override fun isBasketEmpty(): Single<Boolean> = basketRepository.getAllBaskets().map { basketsList ->
        val basket = basketsList.firstOrNull { it.inVeldarel }

        if (basket != null) {
            // This runs inside map, so the id is saved and posted before the Single emits true.
            setActiveBasket(basket)
            true
        } else {
            false
        }
    }

    /**
     * Returns the lazy switchMap LiveData, so the first call creates it.
     */
    override fun getActiveBasketLive(): LiveData<BasketCacheEntity?> = basketLiveData

    override fun getInstallationAvailableDates(): Single<InstallationServicesAvailableDatesResponse> =
        fetchActiveBasket(activeBasketId).flatMap {
            basketRepository.getInstallationServicesDates(
                it.id
            )
        }

    /**
     * The basket id is read synchronously on IO. The result is the application id from the
     * insurance contracts response for the one product.
     */
    override suspend fun requestConfirmationCode(insuranceProductId: String): String = withContext(Dispatchers.IO) {
        val basketId = getCachedBasket().blockingGet().id
        basketRepository.requestInsuranceContracts(basketId, InsuranceContractsRequest(insuranceProductId)).applicationId
    }

    override fun clearAllServices(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.clearServices(it.id, user.userId())
    }

    override fun getDeliveryServices(cityId: Long): Single<DeliveryAvailableServicesResponse> =
        fetchActiveBasket(activeBasketId).flatMap {
            basketRepository.getDeliveryServices(
                it.id,
                cityId
            )
        }

    /**
     * Like requestSmsCode, the basket is refetched and published after the CashHere request
     * succeeds. The emitted id, however, is that of the basket resolved before the request, paired
     * with the response.
     */
    override fun getCashHereQr(cashRegisterId: Int): Single<Pair<String, CashHereResponse>> =
        fetchActiveBasket(activeBasketId).flatMap { activeBasket ->
            basketRepository.requestCashHere(activeBasket.id, cashRegisterId)
                .flatMap { response -> fetchActiveBasket(activeBasketId).map { it to response } }
                .doOnSuccess { (updatedBasket, _) -> setActiveBasket(updatedBasket) }
                .map { (_, response) -> activeBasket.id to response }
        }

    /**
     * Returns the isConfirmed flag of the contracts status for this application.
     */
    override suspend fun checkApplicationStatus(applicationId: String): Boolean = withContext(Dispatchers.IO) {
        val basketId = getCachedBasket().blockingGet().id
        basketRepository.getInsuranceContractsStatus(basketId, applicationId).isConfirmed
    }

    /**
     * Hands the resolved basket to insertBasket, which deletes it and makes a new empty basket
     * active.
     */
    override fun clearActiveBasket(): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { insertBasket(it) }

    /**
     * Unlike fetchActiveBasket's fallback, this creates and publishes a basket whenever it
     * succeeds. The client may be null, and shopId is read while assembling.
     */
    override fun createNewActiveBasket(client: Client?): Completable =
        basketRepository.createEmptyBasket(
            shopId,
            user.userId(),
            client
        )
            .doOnSuccess { setActiveBasket(it) }
            .ignoreElement()

    /**
     * Skips the network when no item is in delivery and emits an empty id list instead.
     */
    override fun getInspectionReportIds(): Single<BasketInspectionReportIds> = fetchActiveBasket(activeBasketId)
        .flatMap { activeBasket ->
            if (activeBasket.anyItemInDelivery) basketRepository.getInspectionReportIds(activeBasket.id)
            else Single.just(BasketInspectionReportIds(emptyList()))
        }

    /**
     * Sends lockBasket for the resolved basket. veldarel() sends the same call.
     */
    override fun clearPromoCodes(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.lockBasket(it.id, user.userId())
    }

    /**
     * Sends resetDelivery for the resolved basket.
     */
    override fun clearBonuses(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.resetDelivery(it.id)
    }

    override suspend fun confirmApplication(applicationId: String) {
        withContext(Dispatchers.IO) {
            val basketId = getCachedBasket().blockingGet().id
            // The id is read on IO, then cancelCreditApplication is sent with it and the
            // application id. Nothing is returned.
            basketRepository.cancelCreditApplication(basketId, applicationId)
        }
    }

    override fun getBanksDecisions(): Single<BanksDecisions> = fetchActiveBasket(activeBasketId).flatMap {
        basketRepository.getBanksDecisions(it.id)
    }

    /**
     * The stored id is cleared only after clearCache completes; on error the old id stays.
     * Afterwards, lookups start from DEFAULT_BASKET_ID.
     */
    override fun clearCachedBasket(): Completable =
        basketRepository.clearCache()
            .doOnComplete { preferences.activeBasketId = null }

    /**
     * Runs the full lookup chain, including creating an empty basket when nothing is found,
     * exactly as getCachedBasket does.
     */
    override fun getBasket(): Single<BasketCacheEntity> = fetchActiveBasket(activeBasketId)

    /**
     * Clears the cache, then reloads through clearItems. The stored active id is kept, unlike in
     * clearCachedBasket.
     */
    override fun resetBasket(): Completable = basketRepository.clearCache().andThen(clearItems())

    override fun getCachedBasket(): Single<BasketCacheEntity> = fetchActiveBasket(activeBasketId)

    /**
     * Returns the ids of the cash registers offered for this payment type, in response order.
     */
    override suspend fun getInstallmentOptions(type: PaymentType): List<Int> = withContext(Dispatchers.IO) {
        val basketId = getCachedBasket().blockingGet().id
        basketRepository.requestCashRegister(type, basketId)
            .cashRegisters
            .map { it.id }
    }

    override fun getBasketItemCount(): LiveData<Int> = cartCount

    override fun getDeliveryAvailability(): Single<DeliveryAvailabilityResponse> =
        fetchActiveBasket(activeBasketId).flatMap {
            basketRepository.getDeliveryAvailability(
                it.id
            )
        }

    /**
     * Sends confirmBasket for the resolved basket.
     */
    override fun clearDeliveryDate(): Completable = fetchActiveBasket(activeBasketId).flatMapCompletable {
        basketRepository.confirmBasket(it.id)
    }

    override fun observeBasketCount(): LiveData<Int> = itemCount

    override fun observeBaskets(): LiveData<List<BasketCacheEntity>> = baskets

    override fun clearCreditProduct(): Completable = editCreditProduct(CreditProductEditRequest.remove())

    /**
     * The user's baskets are fetched first, but the list is not used. Afterwards the active basket
     * is looked up with the id current at that moment and published.
     */
    override fun clearItems(): Completable =
        basketRepository.getBasketsForUser(user.userId())
            .flatMap { fetchActiveBasket(activeBasketId) }
            .doOnSuccess { setActiveBasket(it) }
            .ignoreElement()

    override fun clearDeliveryAddress(): Completable = clearDeliveryInfo()

    override fun veldarel(): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { basketRepository.lockBasket(it.id, user.userId()) }

    override fun setGiftCardsWriteOff(value: Float): Completable = setBonusAmount(value)

    override fun deleteAlphaBankCardNumber(): Completable = editAlphaPan(null)

    /**
     * Delegates to clearSelectedItems, which unlinks the client from the basket's credit.
     */
    override fun deleteTalriNor(): Completable = clearSelectedItems()

    override fun getQrPayment(): Single<QRPaymentResponse> = fetchActiveBasket(activeBasketId)
        .flatMap { basketRepository.getQrPayment(it.id) }

    /**
     * Passes the basket's current credit to unlinkClient. editCreditProduct then looks the basket
     * up again.
     */
    override fun clearSelectedItems(): Completable = fetchActiveBasket(activeBasketId)
        .flatMapCompletable { editCreditProduct(CreditProductEditRequest.unlinkClient(it.credit)) }

    /**
     * Completes the basket, refetches and publishes it, then emits the invoice number.
     * InvoiceNumberSelector reads the basket resolved before completeBasket, not the refetched
     * one, and falls back to an empty string when there is no sale or invoice.
     */
    override fun getBasketId(): Single<String> = fetchActiveBasket(activeBasketId).flatMap { basket ->
        basketRepository.completeBasket(basket.id)
            .andThen(fetchActiveBasket(activeBasketId))
            .doOnSuccess { setActiveBasket(it) }
            .map(InvoiceNumberSelector(basket))
    }


    /**
     * Ignores its invoke argument; the number comes from the entity given to the constructor.
     */
    class InvoiceNumberSelector(private val entity: BasketCacheEntity) : (BasketCacheEntity) -> String {
        override fun invoke(basket: BasketCacheEntity): String = entity.sale?.invoice?.number ?: ""
    }

    /**
     * An androidx Function for LiveData transformations. It casts the value to BasketCacheEntity,
     * so any other type throws ClassCastException, and returns that basket's observed LiveData.
     * Being nested, it can reach the private basketRepository.
     */
    class BasketLiveDataMapper(private val useCase: BasketUseCaseImpl) : Function<Any, LiveData<*>> {

        override fun apply(basket: Any): LiveData<*> {
            val entity = basket as BasketCacheEntity
            return useCase.basketRepository.observeBasket(entity.id)
        }
    }

    /**
     * Same cast as BasketLiveDataMapper, but yields the item count LiveData for the basket's id.
     */
    class BasketIdQueryMapper(private val useCase: BasketUseCaseImpl) : Function<Any, LiveData<*>> {

        override fun apply(basket: Any): LiveData<*> {
            val entity = basket as BasketCacheEntity
            return useCase.basketRepository.observeItemsCount(entity.id)
        }
    }

    /**
     * Publishes the basket half of a basket and order-number pair, while OrderNumberSelector picks
     * the other half. Together with EquipmentBasketFlatMapper, these perform the same steps as the
     * lambdas in requestSmsCode.
     */
    class ActiveBasketConsumer(private val useCase: BasketUseCaseImpl) :
        (Pair<BasketCacheEntity, String>) -> Unit {
        override fun invoke(basketWithOrderNumber: Pair<BasketCacheEntity, String>) {
            useCase.setActiveBasket(basketWithOrderNumber.first)
        }
    }

    object OrderNumberSelector : (Pair<BasketCacheEntity, String>) -> String {
        override fun invoke(basketWithOrderNumber: Pair<BasketCacheEntity, String>): String = basketWithOrderNumber.second
    }

    /**
     * Refetches the active basket with the id current when invoked, and pairs it with the
     * response's order short number.
     */
    class EquipmentBasketFlatMapper(private val useCase: BasketUseCaseImpl) : (EquipmentResponse) -> SingleSource<out Pair<BasketCacheEntity, String>> {

        class BasketWithOrderNumber(private val response: EquipmentResponse) :
            (BasketCacheEntity) -> Pair<BasketCacheEntity, String> {
            override fun invoke(basket: BasketCacheEntity): Pair<BasketCacheEntity, String> {
                return basket to response.orderShortNumber
            }
        }

        override fun invoke(response: EquipmentResponse): SingleSource<out Pair<BasketCacheEntity, String>> {
            return useCase.fetchActiveBasket().map(
                BasketWithOrderNumber(response)
            )
        }
    }

    /**
     * Wraps baskets.first() in Maybe.fromCallable. An empty list gives an error with
     * NoSuchElementException rather than an empty Maybe, unlike the firstOrNull fallback in
     * fetchActiveBasket.
     */
    object FirstBasketMapper : (List<BasketCacheEntity>) -> MaybeSource<out BasketCacheEntity> {

        override fun invoke(baskets: List<BasketCacheEntity>): MaybeSource<out BasketCacheEntity> =
            Maybe.fromCallable {
                baskets.first()
            }
    }

    class BasketItemQuantityAdder(private val quantity: Int, private val useCase: BasketUseCaseImpl, private val itemId: String) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(basket: BasketCacheEntity): CompletableSource {
            // first throws NoSuchElementException when the item is absent. The sum is passed to
            // decreaseItemQuantity as an absolute quantity. Example: qty 2 plus quantity 3 sets 5.
            val newQuantity = basket.items.first { it.itemId == itemId }.qty + quantity
            return useCase.decreaseItemQuantity(itemId, newQuantity)
        }
    }

    class BasketItemAddOrUpdater(private val itemId: String, private val useCase: BasketUseCaseImpl) :
        (BasketCacheEntity) -> CompletableSource {

        override fun invoke(basket: BasketCacheEntity): CompletableSource {
            // Example: qty 2 in the basket gives 3 and an edit; an item not present gives 1 and an
            // add.
            val newQuantity = (basket.items.find { it.itemId == itemId }?.qty ?: 0) + 1

            // An item already in the basket gets its quantity edited, a new one is added
            return if (newQuantity > 1) {
                useCase.basketRepository.editItems(
                    basket.id,
                    BasketEditItemsListRequest(
                        listOf(
                            BasketEditItemRequest(
                                itemId,
                                newQuantity
                            )
                        )
                    ),
                    useCase.user.userId()
                )
            } else {
                useCase.basketRepository.addItems(
                    basket.id,
                    listOf(BasketItemRequest(itemId, newQuantity)),
                    useCase.user.userId()
                )
            }
        }
    }

    class DeliveryChangeUpdater(private val changeRequest: DeliveryChangeRequest, private val useCase: BasketUseCaseImpl) :
        (BasketCacheEntity) -> CompletableSource {

        override fun invoke(basket: BasketCacheEntity): CompletableSource {

            val installationServicesRequest = useCase.createInstallationServicesRequest(basket, changeRequest)

            // The delivery change is sent first. Installation services are booked only after it
            // completes, and not at all when it fails or when createInstallationServicesRequest
            // returned null.
            return if (installationServicesRequest != null) {
                useCase.basketRepository.changeDelivery(basket.id, changeRequest, useCase.user.userId())
                    .andThen(
                        useCase.basketRepository.addInstallationServices(
                            basket.id,
                            installationServicesRequest,
                            useCase.user.userId()
                        )
                    )
            } else {
                useCase.basketRepository.changeDelivery(basket.id, changeRequest, useCase.user.userId())
            }
        }
    }

    /**
     * Sends a single source line for the item, with seller and promoter copied from the entity,
     * through addServices.
     */
    class BasketItemSourceUpdater(
        private val itemId: String,
        private val sourceEntity: BasketItemSourceEntity,
        private val useCase: BasketUseCaseImpl
    ) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(basket: BasketCacheEntity): CompletableSource {
            return useCase.basketRepository.addServices(
                basket.id,
                listOf(
                    BasketSourceRequest(
                        itemId, BasketItemSource(
                            sourceEntity.seller,
                            sourceEntity.promoter
                        )
                    )
                ),
                useCase.user.userId()
            )
        }
    }

    /**
     * Like BasketItemSourceUpdater, but posts to addItemServices keyed by itemKey. addItemService
     * passes the service id as itemId and the item id as itemKey.
     */
    class BasketItemSourceUpdaterByItem(
        private val itemId: String,
        private val sourceEntity: BasketItemSourceEntity,
        private val useCase: BasketUseCaseImpl,
        private val itemKey: String
    ) :
        (BasketCacheEntity) -> CompletableSource {
        override fun invoke(basket: BasketCacheEntity): CompletableSource {
            return useCase.basketRepository.addItemServices(
                basket.id,
                itemKey,
                listOf(
                    BasketSourceRequest(
                        itemId, BasketItemSource(
                            sourceEntity.seller,
                            sourceEntity.promoter
                        )
                    )
                ),
                useCase.user.userId()
            )
        }
    }

    /**
     * Copies the addresses into a new list without removing duplicates, unlike
     * getSavedDeliveryAddresses.
     */
    object SavedAddressesMapper : (SavedDeliveryAddressesResponse) -> List<SavedDeliveryAddress> {
        override fun invoke(response: SavedDeliveryAddressesResponse): List<SavedDeliveryAddress> = response.addresses.toMutableList()
    }

    /**
     * Publishes a basket through setActiveBasket, as the doOnSuccess lambdas above do.
     */
    class ActiveBasketSaver(private val useCase: BasketUseCaseImpl) : (BasketCacheEntity) -> Unit {
        override fun invoke(basket: BasketCacheEntity) {
            useCase.setActiveBasket(basket)
        }
    }

    /**
     * Publishes the basket half of a basket and CashHere response pair.
     */
    class CashHereBasketSaver(private val useCase: BasketUseCaseImpl) :
        (Pair<BasketCacheEntity, CashHereResponse>) -> Unit {

        override fun invoke(basketWithResponse: Pair<BasketCacheEntity, CashHereResponse>) {
            useCase.setActiveBasket(basketWithResponse.first)
        }
    }

    /**
     * Refetches the active basket with the id current when invoked and zips it with the response,
     * as getCashHereQr does.
     */
    class CashHereResponseMapper(private val useCase: BasketUseCaseImpl) :
        (CashHereResponse) -> SingleSource<out Pair<BasketCacheEntity, CashHereResponse>> {
        override fun invoke(response: CashHereResponse): SingleSource<out Pair<BasketCacheEntity, CashHereResponse>> {
            return io.reactivex.rxkotlin.Singles.zip(
                useCase.fetchActiveBasket(),
                Single.just(response)
            )
        }
    }

    /**
     * Swaps the refetched basket for the id of the basket captured at construction, matching what
     * getCashHereQr emits.
     */
    class CashHereBasketPairer(private val entity: BasketCacheEntity) :
        (Pair<BasketCacheEntity, CashHereResponse>) -> Pair<String, CashHereResponse> {
        override fun invoke(basketWithResponse: Pair<BasketCacheEntity, CashHereResponse>): Pair<String, CashHereResponse> {
            return entity.id to basketWithResponse.second
        }
    }

    object AvailablePaymentTypeFilter : (Pair<AvailablePaymentTypesResponse, Float>) -> List<PaymentType> {
        // Cash on delivery is only offered for prices below 50000
        override fun invoke(typesAndPrice: Pair<AvailablePaymentTypesResponse, Float>): List<PaymentType> =
            typesAndPrice.first.paymentTypes.filter {
                when (it) {
                    // Example: a discount price of 49999.99 keeps CASH_HERE, while 50000 removes
                    // it. Every other type passes.
                    PaymentType.CASH_HERE -> typesAndPrice.second < 50000
                    else -> true
                }
            }
    }
}
