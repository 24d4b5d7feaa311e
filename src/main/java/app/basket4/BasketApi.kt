/*
 * Declares the basket operations that callers rely on: creating, reading, observing, editing,
 * paying for and closing baskets, plus delivery, credit, insurance, service and employee lookups.
 * It holds no state or logic of its own, so an implementation decides where each call goes. Most
 * operations take a basket id first, and many that change a basket also take the acting user's
 * login. One-shot reads come back as RxJava Single or Maybe, changes come back as Completable and
 * ongoing views come back as LiveData. A few members are coroutine suspend functions that return
 * their result directly, or return Unit.
 */
package app.basket4

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.AvailablePaymentTypesResponse
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BasketInspectionReportRequest
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.BasketOtpStatusResponse
import ua.lanlefen.domain.models.network.BasketSourceRequest
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod
import ua.lanlefen.domain.models.network.BonusesRequest
import ua.lanlefen.domain.models.network.CalculationType
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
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
import ua.lanlefen.domain.models.network.EquipmentResponse
import ua.lanlefen.domain.models.network.GiftCardsRequest
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.InsuranceContractsRequest
import ua.lanlefen.domain.models.network.InsuranceContractsResponse
import ua.lanlefen.domain.models.network.InsuranceContractsStatusResponse
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse

/**
 * The return types Single and Maybe are used as they stand. The suspend members must be called from a
 * coroutine; the rest return deferred types that do nothing until subscribed.
 */
interface BasketApi {

    /**
     * Takes the same request type as createRaldaRiaBasket but no user login, and yields a single
     * String.
     */
    fun createRaldaRiaId(body: BasketCreationFromRaldaRiaRequest): Single<String>

    fun createRaldaRiaBasket(body: BasketCreationFromRaldaRiaRequest, userLogin: String): Single<String>

    /**
     * The client defaults to null, so a basket can be created with only a shop and a login; the
     * result is the cached form of the basket.
     */
    fun createEmptyBasket(shopId: String, userLogin: String, client: Client? = null): Single<BasketCacheEntity>

    /**
     * Returns cache entities for every stored basket, while getBasketsForUser returns a different
     * entity type, filtered by login.
     */
    fun getAllBaskets(): Single<List<BasketCacheEntity>>

    fun getBasketsForUser(userLogin: String): Single<List<BasketEntity>>

    /**
     * The LiveData value is nullable, so observers must handle a basket that is absent.
     */
    fun observeBasket(basketId: String): LiveData<BasketCacheEntity?>

    /**
     * Despite the name this is a Maybe, so subscribers get at most one basket, or completion with
     * none.
     */
    fun observeBasketFlow(basketId: String): Maybe<BasketCacheEntity>

    /**
     * Keyed by the typed client id rather than a raw string.
     */
    fun observeBasketsByClient(id: ClientEntity.Id): LiveData<List<BasketCacheEntity>>

    fun observeBasketsList(): LiveData<List<BasketCacheEntity>>

    fun observeItemSelected(basketId: String, itemId: String): LiveData<Boolean>

    /**
     * Takes the network Basket model, not a cache entity.
     */
    fun saveBasket(basket: Basket, userLogin: String): Completable

    suspend fun getOtpStatus(basketId: String): BasketOtpStatusResponse

    /**
     * Suspends until the call finishes and returns nothing; the status is a free-form String.
     */
    suspend fun setBasketStatus(basketId: String, status: String)

    fun checkItemAvailable(basketId: String, itemId: String): Single<Boolean>

    fun getPreOrder(check: String): Single<PreOrderEntity>

    fun deleteBasket(basketId: String): Completable

    fun lockBasket(basketId: String, userLogin: String): Completable

    fun closeBasket(basketId: String, userLogin: String): Completable

    fun restoreBasket(basketId: String): Completable

    fun getBanksDecisions(basketId: String): Single<BanksDecisions>

    suspend fun requestInsuranceContracts(basketId: String, body: InsuranceContractsRequest): InsuranceContractsResponse

    suspend fun getInsuranceContractsStatus(basketId: String, applicationId: String): InsuranceContractsStatusResponse

    /**
     * All three calculation inputs are nullable, so a caller can leave any of them out.
     */
    fun getCreditProducts(basketId: String, firstPayment: Float?, months: Int?, calculationType: CalculationType?): Single<CreditProductsResponse>

    fun editCreditProduct(basketId: String, body: CreditProductEditRequest, userLogin: String): Completable

    suspend fun cancelCreditApplication(basketId: String, applicationId: String)

    /**
     * Takes no basket id, so it is not scoped to a single basket.
     */
    fun clearCache(): Completable

    fun addItems(basketId: String, items: List<BasketItemRequest>, userLogin: String): Completable

    fun editItems(basketId: String, items: BasketEditItemsListRequest, userLogin: String): Completable

    /**
     * Has the same signature as removeBasketEntry; only the id passed and the method chosen tell
     * the two apart.
     */
    fun removeBasketItems(basketId: String, id: String, userLogin: String): Completable

    fun removeBasketEntry(basketId: String, id: String, userLogin: String): Completable

    /**
     * Returns only Completable, so no search results come back through this call.
     */
    fun searchItems(basketId: String, query: String, userLogin: String): Completable

    /**
     * A null discount is allowed here and in applyItemServiceDiscount.
     */
    fun updateItemDiscount(basketId: String, itemId: String, userLogin: String, discount: String?): Completable

    fun changePaymentType(basketId: String, body: ChangePaymentTypeRequest, userLogin: String): Completable

    /**
     * Unlike most members, the payment type comes before the basket id.
     */
    suspend fun requestCashRegister(paymentType: PaymentType, basketId: String): CashRegisterResponse

    fun getQrPayment(basketId: String): Single<QRPaymentResponse>

    fun getAvailablePaymentTypes(basketId: String): Single<AvailablePaymentTypesResponse>

    fun applyBonuses(basketId: String, body: BonusesRequest, userLogin: String): Completable

    fun applyGiftCards(basketId: String, request: GiftCardsRequest, userLogin: String): Completable

    fun clearBasketItems(basketId: String): Completable

    fun resetDelivery(basketId: String): Completable

    fun getDeliveryAvailability(basketId: String): Single<DeliveryAvailabilityResponse>

    fun changeDelivery(basketId: String, delivery: DeliveryChangeRequest, userLogin: String): Completable

    fun getDeliveryServices(basketId: String, cityId: Long): Single<DeliveryAvailableServicesResponse>

    /**
     * The request body alone identifies what to look up; no basket id is passed separately.
     */
    fun getDeliveryServiceGroups(body: DeliveryAvailableServiceGroupsRequest): Single<DeliveryAvailableServiceGroupsResponse>

    fun applyDeliveryServiceGroup(basketId: String, itemId: String, body: DeliveryApplyServiceGroupRequest, userLogin: String): Completable

    /**
     * The street id is nullable, while the city id is always required.
     */
    fun getAvailableDeliveryDates(
        basketId: String,
        shippingServiceId: String,
        cityId: Long,
        streetId: Long?
    ): Single<AvailableDeliveryDatesResponse>

    fun getInstallationServicesDates(basketId: String): Single<InstallationServicesAvailableDatesResponse>

    fun getDeliveryDatesByIssueType(basketId: String, issueType: DeliveryServiceGroupType): Single<AvailableDeliveryDatesResponse>

    fun applyPreOrder(basketId: String, check: String): Completable

    fun getInspectionReportIds(basketId: String): Single<BasketInspectionReportIds>

    fun sendInspectionReport(basketId: String, userLogin: String, request: BasketInspectionReportRequest): Completable

    fun getEquipment(id: String, phoneNumber: String): Single<EquipmentResponse>

    fun getSavedDeliveryAddresses(phoneNumber: String): Single<SavedDeliveryAddressesResponse>

    /**
     * The photo is passed as raw bytes, not as a bitmap object.
     */
    fun attachPhoto(basketId: String, bitmap: ByteArray): Completable

    fun addItemService(basketId: String, itemId: String, serviceId: String, userLogin: String): Completable

    fun applyItemServiceDiscount(basketId: String, itemId: String, serviceId: String, userLogin: String, discount: String?): Completable

    fun addItemServices(basketId: String, itemId: String, services: List<BasketSourceRequest>, userLogin: String): Completable

    fun deleteItemService(basketId: String, itemId: String, serviceId: String, userLogin: String): Completable

    /**
     * Same signature and result type as getEmployeeByBarcode; the two differ only in which lookup
     * they perform.
     */
    fun getEmployeeByCode(code: String, shopId: String): Single<BasketEmployeeResponse>

    fun getEmployeeByBarcode(code: String, shopId: String): Single<BasketEmployeeResponse>

    fun addInstallationServices(basketId: String, body: InstallationServicesRequest, userLogin: String): Completable

    /**
     * Looks up the same status type as getCashHereStatus, but by document id rather than by basket
     * id.
     */
    fun getCashHereDocumentStatus(documentId: String): Single<CashHereStatusResponse>

    fun addServices(basketId: String, items: List<BasketSourceRequest>, userLogin: String): Completable

    fun clearServices(basketId: String, userLogin: String): Completable

    fun setBonusesConfirmationMethod(basketId: String, method: BonusesConfirmationMethod): Completable

    fun getCashHereStatus(basketId: String): Single<CashHereStatusResponse>

    /**
     * The cashbox is an Int, unlike the String ids used elsewhere.
     */
    fun requestCashHere(basketId: String, cashbox: Int): Single<CashHereResponse>

    fun setDeliveryRecipient(basketId: String, issueDate: Date, recipient: DeliveryRecipientOnDateEntity, userLogin: String): Completable

    /**
     * An observable count that spans all baskets, not one basket.
     */
    fun observeBasketCount(): LiveData<Int>

    fun setBasketClient(basketId: String, clientId: ClientEntity.Id, userLogin: String): Completable

    /**
     * Only commitBasket, of these three lifecycle steps, takes a user login.
     */
    fun commitBasket(basketId: String, userLogin: String): Completable
    fun confirmBasket(basketId: String): Completable
    fun completeBasket(basketId: String): Completable

    fun observeItemsCount(basketId: String): LiveData<Int>

}
