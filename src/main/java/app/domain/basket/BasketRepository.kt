/*
 * Declares the basket data contract in four asynchronous styles. RxJava Completable methods signal
 * only success or error, and Single methods emit exactly one value or an error. LiveData methods
 * give lifecycle-aware streams that Android observers receive as values change. Suspend methods
 * return their result directly and must be called from a coroutine. Default values on some
 * parameters let callers leave out quantities, the client and credit terms.
 */
package app.domain.basket

import androidx.lifecycle.LiveData

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.Ean13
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

interface BasketRepository {
	/**
	 * Takes raw bytes rather than an Android Bitmap object, so any image encoding has to happen
	 * before the call.
	 */
	fun uploadBitmap(bitmap: ByteArray): Completable
	fun bindClient(clientId: ClientEntity.Id): Completable
	/**
	 * The LiveData value type is nullable, so observers must handle a null basket as well as a
	 * present one.
	 */
	fun observeCachedBasket(): LiveData<BasketCacheEntity?>
	fun hasItemInBasket(itemId: String): Single<Boolean>
	fun getPreOrder(check: Ean13): Single<PreOrderEntity>
	fun addItemFromSource(itemId: String, source: BasketItemSourceEntity): Completable
	/**
	 * quantity defaults to 1, so addItemToActiveBasket(id) passes one unit; addItemToBasket below
	 * has the same parameters but no default.
	 */
	fun addItemToActiveBasket(itemId: String, quantity: Int = 1): Completable
	fun clearItemService(itemId: String): Completable
	fun selectDeliveryService(itemId: String, serviceGroupId: DeliveryServiceGroupType, shippingWarehouse: DeliveryShippingWarehouse): Completable
	fun getInstallationDates(): Single<InstallationServicesAvailableDatesResponse>
	/**
	 * recipient is nullable, so the type lets a caller pass null together with a date; the
	 * interface does not say what null means.
	 */
	fun setRecipientOnDate(issueDate: Date, recipient: DeliveryRecipientOnDateEntity?): Completable
	fun changeDelivery(data: DeliveryChangeRequest): Completable
	fun resetDelivery(): Completable
	fun setPaymentType(basketPaymentType: PaymentType): Completable
	fun addItemService(itemId: String, serviceId: String): Completable
	fun getDeliveryDatesForType(issueType: DeliveryServiceGroupType): Single<AvailableDeliveryDatesResponse>
	fun addItemByEan(check: Ean13): Completable
	fun applyBonusAmount(amount: Float): Completable
	fun applyPromoCode(amount: Float, code: String): Completable
	fun saveBasketCache(basket: BasketCacheEntity): Completable
	fun findBasketByCode(code: String): Single<BasketEmployeeResponse>
	/**
	 * firstPayment and months are nullable but have no default here, unlike linkVeldarelClient,
	 * so callers must pass them even when they are null.
	 */
	fun applyCreditProduct(bankId: String, productId: String, firstPayment: Float?, months: Int?): Completable
	/**
	 * Takes the same credit arguments as applyCreditProduct plus a client id, and likewise has no
	 * defaults for firstPayment and months.
	 */
	fun applyBankCredit(clientId: ClientEntity.Id, bankId: String, productId: String, firstPayment: Float?, months: Int?): Completable
	/**
	 * Both credit terms default to null, so linkVeldarelClient(clientId) is a valid call.
	 */
	fun linkVeldarelClient(clientId: ClientEntity.Id, firstPayment: Float? = null, months: Int? = null): Completable
	fun getSavedAddresses(phoneNumber: String): Single<List<SavedDeliveryAddress>>
	fun confirmPayment(): Completable
	/**
	 * Unlike the Rx methods, this suspend call returns the Boolean directly and can only report
	 * failure by throwing, so it must run inside a coroutine.
	 */
	suspend fun isApplicationVerified(applicationId: String): Boolean
	fun getBanksDecisions(): Single<BanksDecisions>
	fun verifyCardEnd(panEnd: String): Completable
	/**
	 * Emits a Pair whose first element is a String carried alongside the CashHereResponse for the
	 * given cashbox number.
	 */
	fun getCashHereInfo(cashbox: Int): Single<Pair<String, CashHereResponse>>
	fun getCashHereStatus(id: String): Single<CashHereStatusResponse>
	/**
	 * Suspend variant with a nullable String result; getPhoneNumberInfo wraps the same nullable
	 * type in a Single instead.
	 */
	suspend fun fetchPhoneNumber(phone: String): String?
	fun getPhoneNumberInfo(phoneNumber: String): Single<String?>
	/**
	 * client defaults to null, so createNewActiveBasket() can be called without a client.
	 */
	fun createNewActiveBasket(client: Client? = null): Completable
	fun submitBasket(): Completable
	fun submitOrder(): Completable
	fun resetBasket(): Completable
	fun attachInspectionReports(items: List<InspectionReport>): Completable
	/**
	 * Has the same parameter and result types as findBasketByCode, so both emit a
	 * BasketEmployeeResponse for a String code.
	 */
	fun findEmployeeBasket(code: String): Single<BasketEmployeeResponse>
	fun setBasketClient(client: Client): Completable
	fun checkBasketAvailable(): Single<Boolean>
	fun setItemService(itemId: String, serviceId: String): Completable
	fun getInspectionReportIds(): Single<BasketInspectionReportIds>
	/**
	 * Emits one whole BasketCacheEntity, not a list of items.
	 */
	fun getCachedBasketItems(): Single<BasketCacheEntity>
	fun cancelBasket(): Completable
	fun getQrPayment(): Single<QRPaymentResponse>
	fun submitPreOrder(): Completable
	fun clearBasket(): Completable
	fun searchBasketItems(query: String): Completable
	/**
	 * Returns Unit and is neither suspend nor Rx, so the caller gets no completion signal, and
	 * errors can only surface as thrown exceptions.
	 */
	fun clearPendingOrder(basket: BasketCacheEntity)
	fun getBasketCode(): Single<String>
	fun clearCache(): Completable
	fun bookInstallation(body: InstallationServicesRequest): Completable
	fun addBundle(bundleId: String, bundleItems: List<BundleItem>): Completable
	/**
	 * Shares its parameter and its Single result type with getCashHereStatus.
	 */
	fun pollCashHereStatus(id: String): Single<CashHereStatusResponse>
	fun observeCachedBaskets(): LiveData<List<BasketCacheEntity>>
	/**
	 * cityId is required while streetId may be null, so a call may give a city without a street.
	 */
	fun getDeliveryDates(shippingServiceId: String, cityId: Long, streetId: Long?): Single<AvailableDeliveryDatesResponse>
	fun observeBasketsForClient(client: Client): LiveData<List<BasketCacheEntity>>
	fun prepareBasket(): Completable
	/**
	 * Suspends and returns a plain List<Int> for the given payment type, with any failure reported
	 * by throwing.
	 */
	suspend fun getPaymentOptions(paymentType: PaymentType): List<Int>
	fun observeItemInBasket(itemId: String): LiveData<Boolean>
	fun addItemToBasket(itemId: String, quantity: Int): Completable
	/**
	 * quantity defaults to 1, mirroring addItemToActiveBasket.
	 */
	fun removeItemFromActiveBasket(itemId: String, quantity: Int = 1): Completable
	fun clearItemCache(): Completable
	fun observeBasketCount(): LiveData<Int>
	fun updateItemQuantity(itemId: String, quantity: Int): Completable
	fun refreshBasket(): Completable
	fun replaceBasket(basket: BasketCacheEntity): Completable
	fun getPaymentTypes(): Single<List<PaymentType>>
	fun getDeliveryAvailability(): Single<DeliveryAvailabilityResponse>
	fun deleteBasketItem(itemId: String): Completable
	fun clearDeliveryOptions(): Completable
	fun restoreBasket(basket: BasketCacheEntity): Completable
	fun applyBonusSpend(amount: Float): Completable
	/**
	 * All three parameters default to null, so getCreditProducts() with no arguments is valid.
	 */
	fun getCreditProducts(firstPayment: Float? = null, months: Int? = null, calculationType: CalculationType? = null): Single<CreditProductsResponse>
	/**
	 * Takes the whole cached item rather than an item id, unlike selectDeliveryService.
	 */
	fun getServiceGroups(item: BasketItemCacheEntity): Single<DeliveryAvailableServiceGroupsResponse>
	fun getDeliveryServices(cityId: Long): Single<DeliveryAvailableServicesResponse>
	fun observeItemCount(): LiveData<Int>
	fun confirmBonuses(method: BonusesConfirmationMethod): Completable
	fun clearBasketItems(): Completable
	/**
	 * Returns Unit, so success means only that the call resumes without throwing.
	 */
	suspend fun confirmApplication(applicationId: String)
	fun selectBasket(id: String): Completable
	fun addItemServiceFromSource(itemId: String, serviceId: String, source: BasketItemSourceEntity): Completable
	/**
	 * Returns a String through Single. applyRaldaRia takes the same arguments but only
	 * signals completion.
	 */
	fun createBasketFromRaldaRia(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode): Single<String>
	fun applyRaldaRia(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode): Completable

	// Insurance contract of the basket (insurance.confirm.InsuranceConfirmViewModel).
	suspend fun cancelInsurance(insuranceId: String)
	/**
	 * Suspends and returns a Boolean for the insurance id, while cancelInsurance above returns
	 * nothing.
	 */
	suspend fun checkInsuranceStatus(insuranceId: String): Boolean
}
