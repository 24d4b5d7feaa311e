/*
 * Implements BasketApi by combining remote calls through api.basketApi with a local basket cache
 * reached through db.basketDao(). Most basket-changing operations send a request, receive the
 * updated Basket from the server and pass it to updateBasketStatus, which resolves the basket's
 * client through ClientRepository, builds a BasketWrapperEntity with createBasketWrapper and saves
 * it. Those methods then drop the saved value with ignoreElement, so callers learn only of
 * completion or error. getBasketsForUser does the same for a whole list through updateAllBaskets,
 * while read methods either forward a server response unchanged or expose DAO queries as LiveData,
 * Single or Maybe.
 */
package app.basket4

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import mapper.BasketMapper
import mapping.ClientMapper
import net.quavotia.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody
import app.data.sync.ClientRepository
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.BasketWrapperEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.AvailablePaymentTypesResponse
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketAddItemsRequest
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BasketInspectionReportRequest
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.BasketItemsSourceListRequest
import ua.lanlefen.domain.models.network.BasketOtpStatusResponse
import ua.lanlefen.domain.models.network.BasketServicesSourceListRequest
import ua.lanlefen.domain.models.network.BasketSourceRequest
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod
import ua.lanlefen.domain.models.network.BonusesRequest
import ua.lanlefen.domain.models.network.CalculationType
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
import ua.lanlefen.domain.models.network.CashRegisterRequest
import ua.lanlefen.domain.models.network.CashRegisterResponse
import ua.lanlefen.domain.models.network.ChangePaymentTypeRequest
import ua.lanlefen.domain.models.network.CreditProductEditRequest
import ua.lanlefen.domain.models.network.CreditProductsResponse
import ua.lanlefen.domain.models.network.DeliveryApplyServiceGroupRequest
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsRequest
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServicesResponse
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.EquipmentRequest
import ua.lanlefen.domain.models.network.EquipmentResponse
import ua.lanlefen.domain.models.network.GiftCardsRequest
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.InsuranceContractsRequest
import ua.lanlefen.domain.models.network.InsuranceContractsResponse
import ua.lanlefen.domain.models.network.InsuranceContractsStatusResponse
import ua.lanlefen.domain.models.network.NewBasketRequest
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse
import java.util.Date

/**
 * db provides basketDao for every cache read and write, api provides basketApi for every server
 * call, clients resolves the client attached to a basket, and the two mappers turn network Basket
 * objects into cache entities.
 */
class BasketRepositoryImpl(
    private val db: MemoryCache,
    private val api: ApiClient,
    private val clients: ClientRepository,
    private val basketMapper: BasketMapper,
    private val clientMapper: ClientMapper
) : BasketApi {

    /**
     * Caches a whole list of baskets and emits what saveWrappers returns. For each basket,
     * clientMapper extracts a Client or null. With a client, Maybe.mergeArray subscribes to the
     * cached lookup and to the fetch-then-updateClient chain at once, and firstOrError keeps the
     * first value to arrive and cancels the other source, so a fast cache hit can cut the server
     * refresh short. If both sources finish empty, firstOrError fails with NoSuchElementException.
     * getClientById must not yield null, because the !! turns null into a NullPointerException.
     * flatMapSingle runs baskets concurrently, so saved order may differ from input order, and one
     * failing basket fails the whole Single before anything is saved.
     */
    private fun updateAllBaskets(baskets: List<Basket>, userLogin: String): Single<List<BasketEntity>> {
        return Observable.fromIterable(baskets)
            .map { Pair(it, clientMapper.mapClient(it, Client::class)) }
            .flatMapSingle { (basket, client) ->
                client?.let {
                    Maybe.mergeArray(
                        clients.loadClientById(it.id),
                        clients
                            .getClientById(it.id)
                            .flatMap { newClient -> clients.updateClient(newClient!!, userLogin) }
                            .toMaybe()
                    )
                        .firstOrError()
                        .map { cacheClient -> createBasketWrapper(basket, cacheClient) }
                } ?: Single.just(createBasketWrapper(basket, null))
            }
            .toList()
            .map { db.basketDao().saveWrappers(it) }
    }

    // Stores the basket in the local cache together with its client, if the basket has one.
    private fun updateBasketStatus(
        basket: Basket,
        userLogin: String,
        mandatoryCard: Boolean = true
    ): Single<String> {
        // Unlike updateAllBaskets, this looks the client up by phone number, passing mandatoryCard
        // through. Only createRaldaRiaBasket passes false. The String that insert returns is
        // what createEmptyBasket hands to byId to read the row back.
        return (clientMapper.mapClient(basket, Client::class)
            ?.let { client ->
                Maybe.mergeArray(
                    clients.loadClientById(client.id),
                    clients.getClientByPhone(client.phoneNumber, mandatoryCard)
                        .flatMap { newClient -> clients.updateClient(newClient!!, userLogin) }
                        .toMaybe()
                )
                    .firstOrError()
                    .map { cacheClient -> createBasketWrapper(basket, cacheClient) }
            }
            ?: Single.just(createBasketWrapper(basket, null)))
            .map { db.basketDao().saveWrapper(wrapper = it) }
    }

    /**
     * Builds the cache form of one basket from five mapper calls. client may be null, which is the
     * case for baskets without a client. Each share is mapped with basket.id so that every share
     * row carries its parent basket's id. An empty shares list yields an empty list rather than a
     * missing field.
     */
    private fun createBasketWrapper(basket: Basket, client: Client?): BasketWrapperEntity {
        return BasketWrapperEntity(
            basket = basketMapper.toBasketEntity(basket, client),
            bundles = basketMapper.toBundleEntities(basket),
            itemsWithServices = basketMapper.toItemEntities(basket),
            shares = basket.abatement.shares.map { basketMapper.toShareEntity(it, basket.id) },
            inspectionReports = basketMapper.toInspectionReportEntities(basket)
        )
    }

    /**
     * Follows the shared write pattern: the server applies the change and returns the updated
     * basket, updateBasketStatus caches it, and the Completable completes only after that cache
     * write. A null discount is forwarded to the server unchanged, and an error from either the
     * request or the caching step reaches the subscriber.
     */
    override fun applyItemServiceDiscount(
        basketId: String,
        itemId: String,
        serviceId: String,
        userLogin: String,
        discount: String?
    ): Completable {
        return api.basketApi.applyServiceDiscount(basketId, itemId, serviceId, discount)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()
    }

    override fun getEmployeeByCode(code: String, shopId: String): Single<BasketEmployeeResponse>  =
        api.basketApi.getBasketEmployee(code, shopId)

    /**
     * Forwards the request body and returns the server response unchanged, with no cache write.
     */
    override fun getDeliveryServiceGroups(body: DeliveryAvailableServiceGroupsRequest): Single<DeliveryAvailableServiceGroupsResponse> {
        return api.basketApi.getDeliveryServiceGroups(body)
    }

    /**
     * Turns the DAO's live item count into a flag, so a count of 0 gives false and a count of 2
     * gives true. The map runs again each time the underlying count changes.
     */
    override fun observeItemSelected(basketId: String, itemId: String): LiveData<Boolean> =
        db.basketDao().observeItemCount(basketId, itemId).map { it > 0 }

    override fun deleteBasket(basketId: String): Completable =
        Completable.fromCallable { db.basketDao().getBasketCount(basketId) }

    /**
     * The three nullable parameters are forwarded as given, so leaving firstPayment, months or
     * calculationType null leaves the choice to the server.
     */
    override fun getCreditProducts(
        basketId: String,
        firstPayment: Float?,
        months: Int?,
        calculationType: CalculationType?
    ): Single<CreditProductsResponse> =
        api.basketApi.getCreditProducts(
            basketId,
            firstPayment,
            months,
            calculationType
        )

    override fun getBanksDecisions(basketId: String): Single<BanksDecisions> =
        api.basketApi.getBanksDecisions(basketId)

    /**
     * Unlike createRaldaRiaId, the created basket is also written to the cache. The emitted String
     * is whatever saveWrapper returns for that row.
     */
    override fun createRaldaRiaBasket(
        body: BasketCreationFromRaldaRiaRequest,
        userLogin: String
    ): Single<String> =
        api.basketApi.createBasketFromOrder(body)
            .flatMap { basket -> updateBasketStatus(basket, userLogin, false) }

    /**
     * Sends the delivery change and caches the basket the server returns.
     */
    override fun changeDelivery(
        basketId: String,
        delivery: DeliveryChangeRequest,
        userLogin: String
    ): Completable = api.basketApi.changeDelivery(basketId, delivery)
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()

    /**
     * Wraps the plain list in BasketServicesSourceListRequest before sending. An empty list is
     * still sent as a request.
     */
    override fun addItemServices(
        basketId: String,
        itemId: String,
        services: List<BasketSourceRequest>,
        userLogin: String
    ): Completable =
        api.basketApi.editServices(basketId, itemId, BasketServicesSourceListRequest(services))
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * streetId is nullable and forwarded as is, so a delivery date query can be scoped to a city
     * alone.
     */
    override fun getAvailableDeliveryDates(
        basketId: String,
        shippingServiceId: String,
        cityId: Long,
        streetId: Long?
    ): Single<AvailableDeliveryDatesResponse> =
        api.basketApi.getDeliveryDates(basketId, shippingServiceId, cityId, streetId)

    /**
     * Wraps items in BasketAddItemsRequest, then caches the returned basket like the other write
     * operations.
     */
    override fun addItems(
        basketId: String,
        items: List<BasketItemRequest>,
        userLogin: String
    ): Completable =
        api.basketApi.addItems(basketId, BasketAddItemsRequest(items))
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Returns only the new basket id. The basket itself is not written to the cache, unlike
     * createRaldaRiaBasket.
     */
    override fun createRaldaRiaId(body: BasketCreationFromRaldaRiaRequest): Single<String> =
        api.basketApi.createBasketFromOrder(body)
            .map { it.id }

    /**
     * Same flow as applyItemServiceDiscount, but for the item itself rather than one of its
     * services.
     */
    override fun updateItemDiscount(
        basketId: String,
        itemId: String,
        userLogin: String,
        discount: String?
    ): Completable =
        api.basketApi.applyDiscount(basketId, itemId, discount)
            .flatMap { basket ->
                updateBasketStatus(basket, userLogin)
            }
            .ignoreElement()

    override fun clearBasketItems(basketId: String): Completable =
        api.basketApi.unlockBasket(basketId)
            .doOnComplete {
                db.basketDao().getBasketCount(basketId)
            }

    /**
     * Caches a Basket the caller already holds. No basket request is made here, although
     * updateBasketStatus may still reach the server to resolve the basket's client.
     */
    override fun saveBasket(basket: Basket, userLogin: String): Completable =
        updateBasketStatus(basket, userLogin).ignoreElement()

    override fun requestCashHere(basketId: String, cashbox: Int): Single<CashHereResponse> =
        api.basketApi.registerCash(basketId, CashRegisterRequest(cashbox))
            .doOnSuccess {
                db.basketDao().getBasketCount(basketId)
            }

    /**
     * Returns the DAO's LiveData directly, filtered by the given client id.
     */
    override fun observeBasketsByClient(id: ClientEntity.Id): LiveData<List<BasketCacheEntity>> =
        db.basketDao().observeBasketsByClient(id)

    /**
     * The refreshed basket from the server is discarded and the cache is left as it was.
     */
    override fun confirmBasket(basketId: String): Completable =
        api.basketApi.refreshBasket(basketId).ignoreElement()

    /**
     * The API call already returns a Completable, so it is handed back unchanged and no cache
     * write follows.
     */
    override fun setBonusesConfirmationMethod(
        basketId: String,
        method: BonusesConfirmationMethod
    ): Completable = api.basketApi.confirmBonuses(basketId, method)

    override fun getAvailablePaymentTypes(basketId: String): Single<AvailablePaymentTypesResponse> =
        api.basketApi.getPaymentTypes(basketId)

    /**
     * Sends the removal and caches the basket the server returns.
     */
    override fun removeBasketItems(basketId: String, id: String, userLogin: String): Completable =
        api.basketApi.removeBasketItems(basketId, id)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun getEmployeeByBarcode(
        code: String,
        shopId: String
    ): Single<BasketEmployeeResponse> = api.basketApi.getEmployeeByCode(code, shopId)

    /**
     * Sends the bonus request and caches the basket the server returns.
     */
    override fun applyBonuses(
        basketId: String,
        body: BonusesRequest,
        userLogin: String
    ): Completable {
        return api.basketApi.applyBonuses(basketId, body)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()
    }

    /**
     * Downloads every basket and caches them all through updateAllBaskets. An empty server list
     * still reaches saveWrappers as an empty list, so the Single emits an empty result instead of
     * failing.
     */
    override fun getBasketsForUser(userLogin: String): Single<List<BasketEntity>> =
        api.basketApi.getBaskets()
            .flatMap { data -> updateAllBaskets(data, userLogin) }

    override fun getCashHereStatus(basketId: String): Single<CashHereStatusResponse> =
        api.basketApi.getCashPaymentStatus(basketId)

    /**
     * The value is nullable because the DAO may hold no row for basketId.
     */
    override fun observeBasket(basketId: String): LiveData<BasketCacheEntity?> =
        db.basketDao().observeBasket(basketId)

    /**
     * Gift cards follow the same send-then-cache flow as bonuses.
     */
    override fun applyGiftCards(
        basketId: String,
        request: GiftCardsRequest,
        userLogin: String
    ): Completable = api.basketApi.applyGiftCards(basketId, request)
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()

    /**
     * Saves the inspection report on the server and caches the basket the server returns.
     */
    override fun sendInspectionReport(
        basketId: String,
        userLogin: String,
        request: BasketInspectionReportRequest
    ): Completable =
        api.basketApi.saveInspectionReport(basketId, request)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun commitBasket(basketId: String, userLogin: String): Completable =
        api.basketApi.recalculateBasket(basketId)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Pass-through variant of getAvailableDeliveryDates keyed by issue type instead of by shipping
     * service and address.
     */
    override fun getDeliveryDatesByIssueType(
        basketId: String,
        issueType: DeliveryServiceGroupType
    ): Single<AvailableDeliveryDatesResponse> =
        api.basketApi.getDeliveryDatesByType(basketId, issueType)

    /**
     * Sends the payment type change and caches the basket the server returns.
     */
    override fun changePaymentType(
        basketId: String,
        body: ChangePaymentTypeRequest,
        userLogin: String
    ): Completable =
        api.basketApi.changePaymentType(basketId, body)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Suspends until the server answers. The API takes basketId first, the reverse of this
     * method's parameter order, and the cache is not touched.
     */
    override suspend fun requestCashRegister(
        paymentType: PaymentType,
        basketId: String
    ): CashRegisterResponse = api.basketApi.submitPayment(basketId, paymentType)

    override fun lockBasket(basketId: String, userLogin: String): Completable =
        api.basketApi.getBasket(basketId)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Returns the server's availability answer without caching it.
     */
    override fun getDeliveryAvailability(basketId: String): Single<DeliveryAvailabilityResponse> =
        api.basketApi.getDeliveryAvailability(basketId)

    /**
     * Sends the credit product edit and caches the basket the server returns.
     */
    override fun editCreditProduct(
        basketId: String,
        body: CreditProductEditRequest,
        userLogin: String
    ): Completable =
        api.basketApi.editCreditProduct(basketId, body)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Pass-through keyed by basket and city. The result is not cached.
     */
    override fun getDeliveryServices(
        basketId: String,
        cityId: Long
    ): Single<DeliveryAvailableServicesResponse> =
        api.basketApi.getDeliveryServices(basketId, cityId)

    override fun addItemService(
        basketId: String,
        itemId: String,
        serviceId: String,
        userLogin: String
    ): Completable =
        api.basketApi.removeItemService(basketId, itemId, serviceId)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * fromCallable defers the DAO query until subscription and runs it on the subscribing
     * scheduler. A count of 0 gives false and any positive count gives true.
     */
    override fun checkItemAvailable(basketId: String, itemId: String): Single<Boolean> =
        Single.fromCallable {
            db.basketDao().getItemCount(basketId, itemId) > 0
        }

    /**
     * Looks the status up by document id rather than by basket id, and returns it without caching.
     */
    override fun getCashHereDocumentStatus(documentId: String): Single<CashHereStatusResponse> =
        api.basketApi.getCashDocumentStatus(documentId)

    /**
     * The cache entity recipient is converted by basketMapper.toRecipientOnDate into the network
     * form before it is sent together with the issue date.
     */
    override fun setDeliveryRecipient(
        basketId: String,
        issueDate: Date,
        recipient: DeliveryRecipientOnDateEntity,
        userLogin: String
    ): Completable = api.basketApi.saveIssueDate(
        basketId,
        issueDate,
        basketMapper.toRecipientOnDate(recipient)
    )
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()

    /**
     * The search result arrives as a whole basket, which is cached like any other update.
     */
    override fun searchItems(basketId: String, query: String, userLogin: String): Completable =
        api.basketApi.findBasketItems(basketId, query)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Sends the removal of a single entry and caches the basket the server returns.
     */
    override fun removeBasketEntry(basketId: String, id: String, userLogin: String): Completable =
        api.basketApi.removeBasketItem(basketId, id)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Sends the service removal and caches the basket the server returns.
     */
    override fun deleteItemService(
        basketId: String,
        itemId: String,
        serviceId: String,
        userLogin: String
    ): Completable = api.basketApi.removeService(basketId, itemId, serviceId)
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()

    /**
     * Creates the basket on the server, caches it, then reads the cached row back with the String
     * that updateBasketStatus emits. Without a client, the client id in NewBasketRequest is null.
     * RxJava's map rejects a null result, so the row must be found by getBasket.
     */
    override fun createEmptyBasket(
        shopId: String,
        userLogin: String,
        client: Client?
    ): Single<BasketCacheEntity> = api.basketApi.createBasket(NewBasketRequest(shopId, client?.id?.value, null))
        .flatMap { updateBasketStatus(it, userLogin) }
        .map { db.basketDao().getBasket(it) }

    /**
     * Forwards the request and returns the report ids without caching them.
     */
    override fun getInspectionReportIds(basketId: String): Single<BasketInspectionReportIds> =
        api.basketApi.getInspectionReports(basketId)

    override fun getSavedDeliveryAddresses(phoneNumber: String): Single<SavedDeliveryAddressesResponse> =
        api.basketApi.getSavedAddresses(phoneNumber)

    /**
     * Only the raw value inside ClientEntity.Id is sent. The returned basket, now linked to the
     * client, goes through updateBasketStatus, which also caches that client.
     */
    override fun setBasketClient(basketId: String, clientId: ClientEntity.Id, userLogin: String): Completable =
        api.basketApi.linkClient(basketId, clientId.value)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun resetDelivery(basketId: String): Completable =
        api.basketApi.cancelPayment(basketId)

    /**
     * Sends the installation services and caches the basket the server returns.
     */
    override fun addInstallationServices(
        basketId: String,
        body: InstallationServicesRequest,
        userLogin: String
    ): Completable = api.basketApi.addInstallationServices(basketId, body)
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()


    override fun applyPreOrder(basketId: String, check: String) =
        api.basketApi.verifyCheck(basketId, check)
            .doOnComplete {
                db.basketDao().getBasketCount(basketId)
            }

    override fun getPreOrder(check: String): Single<PreOrderEntity> =
        api.basketApi.getPreOrder(check)

    /**
     * Maybe.fromCallable runs the read once at subscription. If getBasket returns null, the Maybe
     * completes empty instead of failing, so subscribers must handle the empty case.
     */
    override fun observeBasketFlow(basketId: String): Maybe<BasketCacheEntity> =
        Maybe.fromCallable { db.basketDao().getBasket(basketId) }

    /**
     * The service group is applied per item, and the resulting basket is cached.
     */
    override fun applyDeliveryServiceGroup(
        basketId: String,
        itemId: String,
        body: DeliveryApplyServiceGroupRequest,
        userLogin: String
    ): Completable = api.basketApi.applyDeliveryService(basketId, itemId, body)
        .flatMap { basket -> updateBasketStatus(basket, userLogin) }
        .ignoreElement()

    /**
     * Suspend pass-through. The status is returned and not cached.
     */
    override suspend fun getInsuranceContractsStatus(
        basketId: String,
        applicationId: String
    ): InsuranceContractsStatusResponse =
        api.basketApi.getInsuranceContractsStatus(basketId, applicationId)

    /**
     * Sends the edited item list and caches the basket the server returns.
     */
    override fun editItems(basketId: String, items: BasketEditItemsListRequest, userLogin: String): Completable =
        api.basketApi.editItemsList(basketId, items)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun completeBasket(basketId: String): Completable = api.basketApi.deleteBasket(basketId)

    override fun closeBasket(basketId: String, userLogin: String): Completable =
        api.basketApi.recalculateBasket(basketId)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun restoreBasket(basketId: String): Completable =
        api.basketApi.closeBasket(basketId)
            .doOnComplete {
                db.basketDao().getBasketCount(basketId)
            }

    override fun addServices(basketId: String, items: List<BasketSourceRequest>, userLogin: String): Completable =
        api.basketApi.editItems(basketId, BasketItemsSourceListRequest(items))
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    override fun clearServices(basketId: String, userLogin: String): Completable =
        api.basketApi.finishBasket(basketId)
            .flatMap { basket -> updateBasketStatus(basket, userLogin) }
            .ignoreElement()

    /**
     * Returns the available installation dates without caching them.
     */
    override fun getInstallationServicesDates(basketId: String): Single<InstallationServicesAvailableDatesResponse> =
        api.basketApi.getInstallationDates(basketId)

    /**
     * Live count of items in one basket, read from the DAO as it is.
     */
    override fun observeItemsCount(basketId: String): LiveData<Int> =
        db.basketDao().observeBasketItemCount(basketId)

    /**
     * Returns the QR payment data unchanged.
     */
    override fun getQrPayment(basketId: String): Single<QRPaymentResponse> =
        api.basketApi.getQrPayment(basketId)

    override fun getEquipment(id: String, phoneNumber: String): Single<EquipmentResponse> =
        api.basketApi.requestEquipment(id, EquipmentRequest(phoneNumber))
            .doOnSuccess { db.basketDao().getBasketCount(id) }

    /**
     * The raw bytes become an OkHttp request body through toRequestBody with no media type. The
     * basket is not re-cached afterwards.
     */
    override fun attachPhoto(basketId: String, bitmap: ByteArray): Completable =
        api.basketApi.postBasketAction(
            basketId,
            bitmap.toRequestBody()
        )

    /**
     * fromCallable defers clearAll until subscription. An exception it throws is delivered to
     * onError rather than thrown to the caller.
     */
    override fun clearCache(): Completable = Completable.fromCallable {
        db.basketDao().clearAll()
    }

    /**
     * Suspends until the status call finishes. Its result is discarded and the cache is not
     * updated.
     */
    override suspend fun setBasketStatus(basketId: String, status: String) {
        api.basketApi.changeBasketStatus(basketId, status)
    }

    override fun observeBasketCount(): LiveData<Int> =
        db.basketDao().observeBasketCount()

    /**
     * One-time snapshot of all cached baskets, read at subscription. observeBasketsList is the
     * live counterpart.
     */
    override fun getAllBaskets(): Single<List<BasketCacheEntity>> =
        Single.fromCallable {
            db.basketDao().getAllBaskets()
        }

    /**
     * Suspend pass-through that sends the contract request and returns the server response without
     * caching.
     */
    override suspend fun requestInsuranceContracts(basketId: String, body: InsuranceContractsRequest): InsuranceContractsResponse =
        api.basketApi.requestInsuranceContracts(basketId, body)

    /**
     * Suspend pass-through returning the server's OTP status.
     */
    override suspend fun getOtpStatus(basketId: String): BasketOtpStatusResponse =
        api.basketApi.getOtpStatus(basketId)

    override suspend fun cancelCreditApplication(basketId: String, applicationId: String) {
        api.basketApi.confirmInsuranceApplication(basketId, applicationId)
    }

    /**
     * Live list of all cached baskets, taken straight from the DAO.
     */
    override fun observeBasketsList(): LiveData<List<BasketCacheEntity>> =
        db.basketDao().observeBaskets()

}
