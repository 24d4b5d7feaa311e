/*
 * Defines the basket contract the app uses for items, client linking, bonuses, payment, credit,
 * delivery, services and cash or QR payment. It uses four async styles: Completable for writes
 * that report only success or error, Single for one-shot reads, LiveData for observed basket
 * state, and suspend functions for a few status and code calls. Most item, delivery and payment
 * calls take no basket argument, so they act on basket state the implementation keeps. Rx results
 * arrive only on subscription, while suspend members must be called from a coroutine.
 */
package app.basket2

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.InspectionReport
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemSourceEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod
import ua.lanlefen.domain.models.network.BundleItem
import ua.lanlefen.domain.models.network.CalculationType
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
import ua.lanlefen.domain.models.network.CreditProductsResponse
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroupsResponse
import ua.lanlefen.domain.models.network.DeliveryAvailableServicesResponse
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import java.util.Date

interface BasketRepository {
    fun setClient(client: Client): Completable
    /**
     * Bonus amounts are Float, which keeps about seven significant digits, so a value such as
     * 123456.78 is held only approximately.
     */
    fun reserveBonusAmount(amount: Float): Completable
    fun applyBonusAmount(amount: Float): Completable
    /**
     * The element type is nullable, so every observer must handle a null value as well as a
     * basket.
     */
    fun getActiveBasketLive(): LiveData<BasketCacheEntity?>
    fun setBonusAmount(amount: Float): Completable
    fun clearBasket(): Completable
    /**
     * Overrides cannot redeclare this default, so any caller that omits quantity through this
     * interface adds exactly 1.
     */
    fun addItemToActiveBasket(itemId: String, quantity: Int = 1): Completable
    fun getBasketItemCount(): LiveData<Int>
    fun observeBasketCount(): LiveData<Int>
    fun verifyEmployeeCode(code: String): Single<BasketEmployeeResponse>
    /**
     * Same default as addItemToActiveBasket: removeItemFromActiveBasket(id) removes a quantity of
     * 1.
     */
    fun removeItemFromActiveBasket(itemId: String, quantity: Int = 1): Completable
    /**
     * Unlike the add and remove calls, quantity has no default here or in decreaseItemQuantity, so
     * callers must always pass it.
     */
    fun increaseItemQuantity(itemId: String, quantity: Int): Completable
    fun observeItemChecked(itemId: String): LiveData<Boolean>
    fun decreaseItemQuantity(itemId: String, quantity: Int): Completable
    /**
     * These three suspend members run inside a coroutine and return plain values, and they raise
     * errors as exceptions rather than as Rx error signals.
     */
    suspend fun checkApplicationStatus(applicationId: String): Boolean
    suspend fun confirmApplication(applicationId: String)
    suspend fun getInstallmentOptions(paymentType: PaymentType): List<Int>
    fun removeItem(itemId: String): Completable
    fun setBonusesConfirmationMethod(method: BonusesConfirmationMethod): Completable
    fun setPaymentType(basketPaymentType: PaymentType): Completable
    fun clearDeliveryInfo(): Completable
    fun clearDeliveryAddress(): Completable
    fun setDeliveryRecipient(
        issueDate: Date,
        recipient: DeliveryRecipientOnDateEntity
    ): Completable

    fun getBasketId(): Single<String>
    fun getPaymentTypes(): Single<List<PaymentType>>
    fun linkClient(clientId: ClientEntity.Id): Completable
    fun applyPromoCode(check: String): Completable
    fun setItemValue(itemId: String, value: String): Completable
    /**
     * All three filters default to null, so getCreditProducts() with no arguments is a valid call
     * that passes none of them.
     */
    fun getCreditProducts(
        firstPayment: Float? = null,
        months: Int? = null,
        calculationType: CalculationType? = null,
    ): Single<CreditProductsResponse>

    /**
     * firstPayment and months are nullable but have no defaults here or in applyCredit, so callers
     * must pass null explicitly when they have no value.
     */
    fun linkCreditProduct(
        clientId: ClientEntity.Id,
        bankId: String,
        productId: String,
        firstPayment: Float?,
        months: Int?
    ): Completable

    fun getBanksDecisions(): Single<BanksDecisions>
    /**
     * Suspend counterpart to requestSmsCode below: both take a phone string and yield a String,
     * one directly and one through a Single.
     */
    suspend fun requestConfirmationCode(phone: String): String
    fun applyCredit(
        bankId: String,
        productId: String,
        firstPayment: Float?,
        months: Int?
    ): Completable

    /**
     * Same optional pair as getCreditProducts, with defaults, so linkVeldarelClient(id) is a
     * complete call.
     */
    fun linkVeldarelClient(
        clientId: ClientEntity.Id,
        firstPayment: Float? = null,
        months: Int? = null
    ): Completable

    /**
     * Returns Unit with no Rx or suspend wrapper, so it runs synchronously on the caller's thread.
     */
    fun setActiveBasket(basket: BasketCacheEntity)
    suspend fun setBasketStatus(status: String)
    /**
     * Takes the image as a raw ByteArray rather than an Android Bitmap object.
     */
    fun uploadSignature(bitmap: ByteArray): Completable
    fun savePanEnd(panEnd: String): Completable
    /**
     * The result pairs a String with the response, so callers read both from one emission, e.g. by
     * destructuring into (first, second).
     */
    fun getCashHereQr(cashbox: Int): Single<Pair<String, CashHereResponse>>
    fun getCashHereStatus(id: String): Single<CashHereStatusResponse>
    fun clearPreOrder(): Completable

    suspend fun isBasketSynced(): Boolean

    /**
     * Same signature as getCashHereStatus: both take an id String and emit one
     * CashHereStatusResponse.
     */
    fun fetchCashHereStatus(id: String): Single<CashHereStatusResponse>
    fun clearCreditProduct(): Completable
    fun getAvailableDeliveryDates(issueType: DeliveryServiceGroupType): Single<AvailableDeliveryDatesResponse>
    fun bookInstallationServices(body: InstallationServicesRequest): Completable
    fun getInstallationAvailableDates(): Single<InstallationServicesAvailableDatesResponse>
    fun clearAllServices(): Completable
    fun setItemService(itemId: String, serviceId: String): Completable
    fun setItemServiceOption(itemId: String, serviceId: String): Completable
    fun setItemServiceValue(itemId: String, serviceId: String, value: String): Completable
    fun addItemService(
        itemId: String,
        serviceId: String,
        source: BasketItemSourceEntity
    ): Completable

    fun setItemSource(itemId: String, source: BasketItemSourceEntity): Completable
    fun removeItemService(itemId: String): Completable
    fun addBundleItems(bundleId: String, bundleItems: List<BundleItem>): Completable
    /**
     * Takes the whole cached item entity rather than an item id, unlike the other per-item calls.
     */
    fun getDeliveryServiceGroups(item: BasketItemCacheEntity):
            Single<DeliveryAvailableServiceGroupsResponse>

    /**
     * cityId is required but streetId may be null, so dates can be requested for a city without a
     * street.
     */
    fun getDeliveryDates(
        shippingServiceId: String,
        cityId: Long,
        streetId: Long?
    ): Single<AvailableDeliveryDatesResponse>

    fun getDeliveryServices(cityId: Long): Single<DeliveryAvailableServicesResponse>
    fun isBasketEmpty(): Single<Boolean>
    fun resetBasket(): Completable
    fun clearSelectedItems(): Completable
    fun setItemDelivery(
        itemId: String,
        serviceGroupId: DeliveryServiceGroupType,
        shippingWarehouse: DeliveryShippingWarehouse
    ): Completable

    fun clearPromoCodes(): Completable
    fun getDeliveryAvailability(): Single<DeliveryAvailabilityResponse>
    fun changeDelivery(data: DeliveryChangeRequest): Completable

    /**
     * These basket-level calls take or return whole BasketCacheEntity values, while deleteBasket
     * identifies its basket only by a String id.
     */
    fun insertBasket(basket: BasketCacheEntity): Completable
    fun observeBaskets(): LiveData<List<BasketCacheEntity>>
    fun saveBasket(basket: BasketCacheEntity): Completable
    fun createNewActiveBasket(client: Client? = null): Completable
    fun observeBasketsByClient(client: Client): LiveData<List<BasketCacheEntity>>
    fun deleteBasket(id: String): Completable
    fun updateBasket(basket: BasketCacheEntity): Completable
    fun clearActiveBasket(): Completable
    fun clearItems(): Completable
    fun getPreOrder(check: String): Single<PreOrderEntity>
    /**
     * Same arguments as createBasketFromOrder, but this one emits a String while
     * createBasketFromOrder only signals completion.
     */
    fun createBasketFromOrderId(
        orderId: String,
        mode: BasketCreationFromRaldaRiaRequest.Mode
    ): Single<String>

    fun createBasketFromOrder(
        orderId: String,
        mode: BasketCreationFromRaldaRiaRequest.Mode
    ): Completable

    fun requestSmsCode(phoneNumber: String): Single<String>
    fun addInspectionReports(items: List<InspectionReport>): Completable
    fun getQrPayment(): Single<QRPaymentResponse>
    /**
     * Both this check and isBasketEmpty emit exactly one Boolean per subscription rather than
     * observing changes over time.
     */
    fun isItemInBasket(itemId: String): Single<Boolean>
    fun clearDeliveryDate(): Completable
    fun getBasket(): Single<BasketCacheEntity>
    fun clearBonuses(): Completable
    fun fetchEmployeeByCode(code: String): Single<BasketEmployeeResponse>
    fun getSavedDeliveryAddresses(phoneNumber: String): Single<List<SavedDeliveryAddress>>
    fun searchItems(query: String): Completable
    /**
     * Takes both a Float amount and a code string in one call, whereas applyPromoCode takes only a
     * string.
     */
    fun applyDiscount(amount: Float, code: String): Completable
    fun clearCachedBasket(): Completable
    fun getInspectionReportIds(): Single<BasketInspectionReportIds>

    // The preliminary check's own requests (basket.presentation.BasketViewModel).
    fun veldarel(): Completable
    /**
     * Takes its write-off value as Float, with the same precision limit as the bonus amounts.
     */
    fun setGiftCardsWriteOff(value: Float): Completable
    fun deleteAlphaBankCardNumber(): Completable
    fun deleteTalriNor(): Completable
}
