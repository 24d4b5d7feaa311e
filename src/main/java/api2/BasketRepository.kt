/*
 * Forwards basket, delivery, payment, credit, bonus, insurance and employee requests to a
 * BasketApi, adding an auth token to each one. Every method calls exactly one service method, with
 * the token returned by tokenSupplier as the last argument or, for the two discount calls, just
 * before the body. No state is shared between calls apart from the two constructor values. Most
 * methods hand back the service's RxJava Single or Completable unchanged. The last six are suspend
 * functions that return the response directly. A few methods first wrap loose arguments into
 * request objects or convert enums to their API form.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody

import rb.BasketApi

import java.util.Date

import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.api
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesRequest
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.AvailablePaymentTypesResponse
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.Basket
import ua.lanlefen.domain.models.network.BasketAddItemsRequest
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.BasketDiscount
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BasketInspectionReportRequest
import ua.lanlefen.domain.models.network.BasketItemsSourceListRequest
import ua.lanlefen.domain.models.network.BasketOtpStatusResponse
import ua.lanlefen.domain.models.network.BasketServicesSourceListRequest
import ua.lanlefen.domain.models.network.getApi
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
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import ua.lanlefen.domain.models.network.EquipmentRequest
import ua.lanlefen.domain.models.network.EquipmentResponse
import ua.lanlefen.domain.models.network.GiftCardsRequest
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.InsuranceContractsRequest
import ua.lanlefen.domain.models.network.InsuranceContractsResponse
import ua.lanlefen.domain.models.network.InsuranceContractsStatusResponse
import ua.lanlefen.domain.models.network.LinkClientToBasketRequest
import ua.lanlefen.domain.models.network.NewBasketRequest
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SaveLorlaVelRequest
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse

/**
 * service receives every request. Each method calls tokenSupplier again, so a token that changes
 * is used from the next call on, without building a new repository.
 */
class BasketRepository(private val service: BasketApi, private val tokenSupplier: () -> String) {
    fun getDeliveryServices(basketId: String, cityId: Long): Single<DeliveryAvailableServicesResponse> {
        // tokenSupplier.invoke() is evaluated here, as an argument, when the method is called. A
        // Single that is kept and subscribed or retried later still carries the token read at that
        // moment; the same holds for every method below.
        return service.getAvailableShippingServices(basketId, cityId, tokenSupplier.invoke())
    }

    fun getInspectionReports(basketId: String): Single<BasketInspectionReportIds> {
        return service.getInspectionRequiredItems(basketId, tokenSupplier.invoke())
    }

    /**
     * Keyed by phone number only. No basket id is sent.
     */
    fun getSavedAddresses(phoneNumber: String): Single<SavedDeliveryAddressesResponse> {
        return service.getPreviousDeliveryAddresses(phoneNumber, tokenSupplier.invoke())
    }

    fun registerCash(basketId: String, request: CashRegisterRequest): Single<CashHereResponse> {
        // Returns the service's CashHereResponse rather than a Basket. The two cash status getters
        // further down return CashHereStatusResponse instead.
        return service.completePayHere(basketId, request, tokenSupplier.invoke())
    }

    fun closeBasket(basketId: String): Completable {
        // This is the caller of service.finishBasket. The repository's own finishBasket method
        // goes to a different service call. The Completable carries only success or error, with no
        // basket.
        return service.finishBasket(basketId, tokenSupplier.invoke())
    }

    fun getPaymentTypes(basketId: String): Single<AvailablePaymentTypesResponse> {
        return service.getAvailablePaymentTypes(basketId, tokenSupplier.invoke())
    }

    /**
     * All three filters are nullable and forwarded unchanged. No default is filled in here, so a
     * null reaches service.getCredits as null.
     */
    fun getCreditProducts(
            basketId: String,
            firstPayment: Float?,
            months: Int?,
            calculationType: CalculationType?
    ): Single<CreditProductsResponse> {
        return service.getCredits(basketId, firstPayment, months, calculationType, tokenSupplier.invoke())
    }

    /**
     * Keyed by a pre-check id, not a basket id.
     */
    fun getPreOrder(preCheckId: String): Single<PreOrderEntity> {
        return service.getPreOrderByPrecheck(preCheckId, tokenSupplier.invoke())
    }

    fun deleteBasket(basketId: String): Completable {
        // Forwards the basket id to service.issuePayParts and completes without a body.
        // service.deleteBasket is reached through unlockBasket, not through this method.
        return service.issuePayParts(basketId, tokenSupplier.invoke())
    }

    fun linkClient(basketId: String, clientId: String): Single<Basket> {
        // Wraps the bare clientId into a LinkClientToBasketRequest body, so callers need not build
        // it themselves.
        return service.linkClientToBasket(basketId, LinkClientToBasketRequest(clientId), tokenSupplier.invoke())
    }

    /**
     * Takes a complete NewBasketRequest and no basket id. The basket the service returns is
     * emitted by the Single.
     */
    fun createBasket(body: NewBasketRequest): Single<Basket> {
        return service.createBasket(body, tokenSupplier.invoke())
    }

    fun getBasket(basketId: String): Single<Basket> {
        // Forwards only the basket id to service.createVeldarel and emits the Basket it returns.
        return service.createVeldarel(basketId, tokenSupplier.invoke())
    }

    fun unlockBasket(basketId: String): Completable {
        // Forwards to service.deleteBasket and completes without a body.
        return service.deleteBasket(basketId, tokenSupplier.invoke())
    }

    fun refreshBasket(basketId: String): Single<Basket> {
        return service.removeLorlaVel(basketId, tokenSupplier.invoke())
    }

    fun recalculateBasket(basketId: String): Single<Basket> {
        return service.removeDeliveryShipping(basketId, tokenSupplier.invoke())
    }

    fun removeBasketItem(basketId: String, id: String): Single<Basket> {
        return service.removeGiftCard(basketId, id, tokenSupplier.invoke())
    }

    /**
     * All item ids travel in one String that is passed on unchanged. Any list of ids has to arrive
     * already packed into that string.
     */
    fun removeBasketItems(id: String, itemsIds: String): Single<Basket> {
        return service.removeItems(id, itemsIds, tokenSupplier.invoke())
    }

    /**
     * Three ids select the target: the basket, the item in it, and the service on that item. These
     * are passed in the same order as in removeService below, but go to service.removeItemService.
     */
    fun removeItemService(basketId: String, itemId: String, serviceId: String): Single<Basket> {
        return service.removeItemService(basketId, itemId, serviceId, tokenSupplier.invoke())
    }

    /**
     * Takes a ready-made okhttp3 RequestBody, so the caller chooses its content and media type.
     * Nothing is built or checked here.
     */
    fun postBasketAction(basketId: String, body: RequestBody): Completable {
        return service.saveClientSignature(basketId, body, tokenSupplier.invoke())
    }

    fun findBasketItems(basketId: String, query: String): Single<Basket> {
        // The query string is forwarded as given to service.addGiftCards.
        return service.addGiftCards(basketId, query, tokenSupplier.invoke())
    }

    fun saveInspectionReport(basketId: String, request: BasketInspectionReportRequest): Single<Basket> {
        return service.createInspectionCertificate(basketId, request, tokenSupplier.invoke())
    }

    fun addItems(id: String, body: BasketAddItemsRequest): Single<Basket> {
        return service.addItems(id, body, tokenSupplier.invoke())
    }

    fun saveIssueDate(basketId: String, issueDate: Date, recipient: DeliveryRecipientOnDate): Single<Basket> {
        // The date and recipient are sent together as one SaveLorlaVelRequest body.
        return service.saveLorlaVel(basketId, SaveLorlaVelRequest(issueDate, recipient), tokenSupplier.invoke())
    }

    /**
     * Sends the whole BasketItemsSourceListRequest to service.addSourceItems and emits the
     * resulting Basket.
     */
    fun editItems(basketId: String, body: BasketItemsSourceListRequest): Single<Basket> {
        return service.addSourceItems(basketId, body, tokenSupplier.invoke())
    }

    /**
     * Takes the same code and shopId arguments as getEmployeeByCode but goes to
     * service.getPromoterEmployee. Both return BasketEmployeeResponse.
     */
    fun getBasketEmployee(code: String, shopId: String): Single<BasketEmployeeResponse> {
        return service.getPromoterEmployee(code, shopId, tokenSupplier.invoke())
    }

    fun removeService(basketId: String, itemId: String, serviceId: String): Single<Basket> {
        // Forwards to service.addItemService with the same three ids as removeItemService.
        return service.addItemService(basketId, itemId, serviceId, tokenSupplier.invoke())
    }

    fun getEmployeeByCode(code: String, shopId: String): Single<BasketEmployeeResponse> {
        return service.getSellerEmployee(code, shopId, tokenSupplier.invoke())
    }

    fun editServices(basketId: String, itemId: String, body: BasketServicesSourceListRequest): Single<Basket> {
        return service.addSourceServices(basketId, itemId, body, tokenSupplier.invoke())
    }

    fun confirmBonuses(basketId: String, method: BonusesConfirmationMethod): Completable {
        // method is converted with getApi() before sending, so the enum value itself never reaches
        // the service.
        return service.confirmBonuses(basketId, method.getApi(), tokenSupplier.invoke())
    }

    fun applyBonuses(basketId: String, body: BonusesRequest): Single<Basket> {
        return service.addBonuses(basketId, body, tokenSupplier.invoke())
    }

    /**
     * A null discount becomes an empty string through orEmpty(), so BasketDiscount always gets a
     * non-null value. For example, applyDiscount(b, i, null) sends BasketDiscount(""). The token
     * goes before the body here to match this service signature.
     */
    fun applyDiscount(basketId: String, itemId: String, discount: String?): Single<Basket> {
        return service.setItemDiscountLevel(
                basketId, itemId, tokenSupplier.invoke(),
                BasketDiscount(discount.orEmpty())
        )
    }

    fun applyDeliveryService(basketId: String, itemId: String, body: DeliveryApplyServiceGroupRequest): Single<Basket> {
        return service.applyDeliveryServiceGroup(basketId, itemId, body, tokenSupplier.invoke())
    }

    /**
     * Follows the same rules as applyDiscount: null becomes "" in BasketDiscount, and the token
     * precedes the body. This call adds serviceId to address a service on the item.
     */
    fun applyServiceDiscount(basketId: String, itemId: String, serviceId: String, discount: String?): Single<Basket> {
        return service.setServiceDiscountLevel(
                basketId, itemId, serviceId,
                tokenSupplier.invoke(), BasketDiscount(discount.orEmpty())
        )
    }

    fun addInstallationServices(basketId: String, body: InstallationServicesRequest): Single<Basket> {
        return service.saveInstallationServices(basketId, body, tokenSupplier.invoke())
    }

    fun applyGiftCards(basketId: String, request: GiftCardsRequest): Single<Basket> {
        return service.writeOffGiftCards(basketId, request, tokenSupplier.invoke())
    }

    /**
     * The check string is passed as given to service.linkPrecheck. Only success or error comes
     * back.
     */
    fun verifyCheck(basketId: String, check: String): Completable {
        return service.linkPrecheck(basketId, check, tokenSupplier.invoke())
    }

    fun finishBasket(basketId: String): Single<Basket> {
        // Forwards to service.unlinkClientFromBasket and emits the returned Basket.
        // service.finishBasket is reached through closeBasket instead.
        return service.unlinkClientFromBasket(basketId, tokenSupplier.invoke())
    }

    fun cancelPayment(basketId: String): Completable {
        return service.cancelPayParts(basketId, tokenSupplier.invoke())
    }

    fun resetBasket(basketId: String): Completable {
        // Forwards to service.removeReserve and completes without a body.
        return service.removeReserve(basketId, tokenSupplier.invoke())
    }

    fun changeDelivery(basketId: String, body: DeliveryChangeRequest): Single<Basket> {
        return service.setDeliveryShipping(basketId, body, tokenSupplier.invoke())
    }

    fun changePaymentType(basketId: String, body: ChangePaymentTypeRequest): Single<Basket> {
        return service.changePaymentType(basketId, body, tokenSupplier.invoke())
    }

    fun getCashDocumentStatus(documentId: String): Single<CashHereStatusResponse> {
        // Looks up the status by document id, while getCashPaymentStatus looks it up by basket id.
        // Both yield CashHereStatusResponse.
        return service.getDocumentCashHereStatus(documentId, tokenSupplier.invoke())
    }

    fun getCashPaymentStatus(basketId: String): Single<CashHereStatusResponse> {
        return service.getCashHereStatus(basketId, tokenSupplier.invoke())
    }

    fun getQrPayment(basketId: String): Single<QRPaymentResponse> {
        // Forwards the basket id to service.createQrPayment and emits its QRPaymentResponse.
        return service.createQrPayment(basketId, tokenSupplier.invoke())
    }

    fun editCreditProduct(basketId: String, body: CreditProductEditRequest): Single<Basket> {
        return service.editCredit(basketId, body, tokenSupplier.invoke())
    }

    fun editItemsList(id: String, body: BasketEditItemsListRequest): Single<Basket> {
        // Sends the body to service.editItemsCount. The id argument takes the basket position used
        // by the other item calls.
        return service.editItemsCount(id, body, tokenSupplier.invoke())
    }

    fun requestEquipment(id: String, body: EquipmentRequest): Single<EquipmentResponse> {
        // Returns an EquipmentResponse instead of a Basket.
        return service.saveEquipment(id, body, tokenSupplier.invoke())
    }

    fun getDeliveryDates(basketId: String, serviceId: String, cityId: Long, streetId: Long?): Single<AvailableDeliveryDatesResponse> {
        // Builds the request from the service, the city and an optional street. A null streetId is
        // placed in the request as null.
        val request = AvailableDeliveryDatesRequest(serviceId, cityId, streetId)
        return service.getAvailableDeliveryDates(basketId, request, tokenSupplier.invoke())
    }

    fun getDeliveryDatesByType(basketId: String, issueType: DeliveryServiceGroupType): Single<AvailableDeliveryDatesResponse> {
        // Uses the same service endpoint as getDeliveryDates, but the request is built from a
        // delivery group type only.
        val request = AvailableDeliveryDatesRequest(issueType)
        return service.getAvailableDeliveryDates(basketId, request, tokenSupplier.invoke())
    }

    fun getInstallationDates(basketId: String): Single<InstallationServicesAvailableDatesResponse> {
        return service.getInstallationAvailableDates(basketId, tokenSupplier.invoke())
    }

    fun getBanksDecisions(basketId: String): Single<BanksDecisions> {
        return service.getBanksDecisions(basketId, tokenSupplier.invoke())
    }

    fun createBasketFromOrder(body: BasketCreationFromRaldaRiaRequest): Single<Basket> {
        return service.createBasketFromRaldaRia(body, tokenSupplier.invoke())
    }

    fun getDeliveryAvailability(basketId: String): Single<DeliveryAvailabilityResponse> {
        return service.getDeliveryAvailability(basketId, tokenSupplier.invoke())
    }

    /**
     * Takes only a request body, with no basket id in the call.
     */
    fun getDeliveryServiceGroups(body: DeliveryAvailableServiceGroupsRequest): Single<DeliveryAvailableServiceGroupsResponse> {
        return service.getAvailableDeliveryServiceGroups(body, tokenSupplier.invoke())
    }

    fun getBaskets(): Single<List<Basket>> {
        // The token is the only argument. The service returns every basket in a single list.
        return service.getBaskets(tokenSupplier.invoke())
    }

    /**
     * This is the first suspend method, so it has no Rx wrapper. paymentType is converted with
     * api() before it reaches service.getCashRegisters.
     */
    suspend fun submitPayment(basketId: String, paymentType: PaymentType): CashRegisterResponse {
        return service.getCashRegisters(basketId, paymentType.api(), tokenSupplier.invoke())
    }

    suspend fun getOtpStatus(basketId: String): BasketOtpStatusResponse {
        return service.getPromoOtpStatus(basketId, tokenSupplier.invoke())
    }

    /**
     * Returns the service's InsuranceContractsResponse as is.
     */
    suspend fun requestInsuranceContracts(basketId: String, body: InsuranceContractsRequest): InsuranceContractsResponse {
        return service.createInsuranceContracts(basketId, body, tokenSupplier.invoke())
    }

    suspend fun confirmInsuranceApplication(basketId: String, applicationId: String) {
        // Forwards to service.cancelInsuranceContract. Whatever that call returns is not passed
        // on; this function returns Unit.
        service.cancelInsuranceContract(basketId, applicationId, tokenSupplier.invoke())
    }

    suspend fun getInsuranceContractsStatus(basketId: String, applicationId: String): InsuranceContractsStatusResponse {
        // Both basketId and applicationId are needed to look up the status.
        return service.getInsuranceContractsStatus(basketId, applicationId, tokenSupplier.invoke())
    }

    suspend fun changeBasketStatus(basketId: String, status: String) {
        // The status string is forwarded unchecked to service.sendOtpLead, and no result is
        // returned.
        service.sendOtpLead(basketId, status, tokenSupplier.invoke())
    }
}
