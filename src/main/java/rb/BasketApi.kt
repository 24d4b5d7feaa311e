/*
 * Declares the Retrofit HTTP contract through which the app works with a store basket on the
 * server. It covers creating, listing and deleting baskets, along with items, services, discounts,
 * delivery, installation, credit, bonuses, gift cards, payment, client linking and insurance.
 * Every method sends the caller's token in the Authorization header, and most methods name the
 * basket by a path or query parameter. Many calls that change the basket answer with the whole
 * Basket. Calls typed Completable or Unit report only success or failure. Most calls return RxJava
 * Single or Completable, while cash registers, insurance contracts and promo OTP use Kotlin
 * suspend functions instead.
 */
package rb

import okhttp3.RequestBody
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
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
import ua.lanlefen.domain.models.network.LinkClientToBasketRequest
import ua.lanlefen.domain.models.network.NewBasketRequest
import ua.lanlefen.domain.models.network.PreOrderEntity
import ua.lanlefen.domain.models.network.QRPaymentResponse
import ua.lanlefen.domain.models.network.SaveLorlaVelRequest
import ua.lanlefen.domain.models.network.SavedDeliveryAddressesResponse

/**
 * Retrofit generates the implementation at runtime. Each path has no leading slash, so it is
 * resolved against the base URL of the Retrofit instance. Single and Completable return types need
 * an RxJava2 call adapter on that instance. A non-2xx response arrives as an error signal or a
 * thrown exception, never as a normal value.
 */
interface BasketApi {

    /**
     * Lists baskets for the given token. The token string is sent verbatim as the header value, so
     * any scheme prefix must already be part of it.
     */
    @GET("digital-assist/mobile/baskets")
    fun getBaskets(@Header("Authorization") authToken: String): Single<List<Basket>>

    /**
     * The request object is serialised as the body by the converter configured on the Retrofit
     * instance. The server replies with the Basket it created.
     */
    @POST("digital-assist/mobile/basket")
    fun createBasket(
        @Body newBasketRequest: NewBasketRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Returns the same Basket type as createBasket but posts to the from-internet-order path with
     * its own request type.
     */
    @POST("digital-assist/mobile/basket/from-internet-order")
    fun createBasketFromRaldaRia(
        @Body basketCreationFromRaldaRiaRequest: BasketCreationFromRaldaRiaRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * All three query parameters are nullable, and Retrofit omits a query parameter whose value is
     * null. For example, firstPayment = 1000f with months and type null sends only
     * ?firstPayment=1000.0. Each value goes through the string converter, which by default is
     * toString, so the enum is sent as its name unless toString or a converter changes that.
     */
    @GET("digital-assist/mobile/basket/{id}/credits")
    fun getCredits(
        @Path("id") basketId: String,
        @Query("firstPayment") firstPayment: Float?,
        @Query("months") months: Int?,
        @Query("calculationType") type: CalculationType?,
        @Header("Authorization") authToken: String
    ): Single<CreditProductsResponse>

    /**
     * Posts the chosen credit settings to the singular credit path, unlike the plural credits
     * lookup above, and answers with the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/credit")
    fun editCredit(
        @Path("id") basketId: String,
        @Body creditProductEditRequest: CreditProductEditRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Adds items described in the body and replies with the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/items")
    fun addItems(
        @Path("id") basketId: String,
        @Body itemsListRequest: BasketAddItemsRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/services/add/{serviceId}")
    fun addItemService(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Path("serviceId") serviceId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Takes the same three path ids as addItemService but targets the remove sub-path.
     */
    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/services/remove/{serviceId}")
    fun removeItemService(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Path("serviceId") serviceId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Adds items from a source list under the source/items path, separate from the plain items
     * path used by addItems.
     */
    @POST("digital-assist/mobile/basket/{id}/source/items")
    fun addSourceItems(
        @Path("id") basketId: String,
        @Body sourceItemsListRequest: BasketItemsSourceListRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * The target item is named in the path and the services to attach travel in the body.
     */
    @POST("digital-assist/mobile/basket/{id}/source/items/{itemId}/services")
    fun addSourceServices(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Body sourceServicesRequest: BasketServicesSourceListRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * All item ids travel in one query value, so a caller removing several items must join them
     * into a single string. Retrofit percent-encodes any separator characters in it.
     */
    @POST("digital-assist/mobile/basket/{id}/items/remove")
    fun removeItems(
        @Path("id") basketId: String,
        @Query("itemIds") itemIds: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Retrofit matches parameters by annotation, so placing the header before the body here has no
     * effect on the request.
     */
    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/discount-level")
    fun setItemDiscountLevel(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Header("Authorization") authToken: String,
        @Body discount: BasketDiscount
    ): Single<Basket>

    /**
     * Same as setItemDiscountLevel, but the discount applies to a service of the item, which needs
     * a third path id.
     */
    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/services/{serviceId}/discount-level")
    fun setServiceDiscountLevel(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Path("serviceId") serviceId: String,
        @Header("Authorization") authToken: String,
        @Body discount: BasketDiscount
    ): Single<Basket>

    /**
     * Starts a QR payment for the basket with no request body and returns the QR payment data.
     */
    @POST("digital-assist/mobile/basket/{basketId}/pay-here/qr")
    fun createQrPayment(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<QRPaymentResponse>

    /**
     * Finishes a pay-here payment, sending the cash register choice in the body and returning a
     * CashHereResponse.
     */
    @POST("digital-assist/mobile/basket/{basketId}/pay-here/complete")
    fun completePayHere(
        @Path("basketId") basketId: String,
        @Body cashRegisterRequest: CashRegisterRequest,
        @Header("Authorization") authToken: String
    ): Single<CashHereResponse>

    /**
     * Posts with no body to the veldarel sub-path of the basket and replies with the Basket.
     */
    @POST("digital-assist/mobile/basket/{basketId}/veldarel")
    fun createVeldarel(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Reads the banks' decisions from the decisions sub-path under the same veldarel path that
     * createVeldarel posts to.
     */
    @GET("digital-assist/mobile/basket/{basketId}/veldarel/decisions")
    fun getBanksDecisions(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<BanksDecisions>

    /**
     * Checks pay-here status by basket id. getDocumentCashHereStatus below returns the same
     * response type but is keyed by document id.
     */
    @GET("digital-assist/mobile/basket/{basketId}/pay-here/check/status")
    fun getCashHereStatus(
        @Path("basketId") basketID: String,
        @Header("Authorization") authToken: String
    ): Single<CashHereStatusResponse>

    /**
     * Not basket-scoped: the document id replaces the basket id in the path.
     */
    @GET("digital-assist/mobile/document/{documentId}/pay-here/check/status")
    fun getDocumentCashHereStatus(
        @Path("documentId") documentId: String,
        @Header("Authorization") authToken: String
    ): Single<CashHereStatusResponse>

    /**
     * Fetches delivery availability from the basket's for-checkout path.
     */
    @GET("digital-assist/mobile/basket/{id}/for-checkout")
    fun getDeliveryAvailability(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<DeliveryAvailabilityResponse>

    /**
     * A read that uses POST so the query criteria can travel in the request body.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/days")
    fun getAvailableDeliveryDates(
        @Path("id") basketId: String,
        @Body availableDeliveryDatesRequest: AvailableDeliveryDatesRequest,
        @Header("Authorization") authToken: String
    ): Single<AvailableDeliveryDatesResponse>

    /**
     * Lists available installation dates for the basket.
     */
    @GET("digital-assist/mobile/basket/{basketId}/installation/available-dates")
    fun getInstallationAvailableDates(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<InstallationServicesAvailableDatesResponse>

    /**
     * Saves installation services and answers with the Basket, while saveEquipment below answers
     * with its own EquipmentResponse.
     */
    @POST("digital-assist/mobile/basket/{basketId}/installation")
    fun saveInstallationServices(
        @Path("basketId") basketId: String,
        @Body saveInstallationServicesRequest: InstallationServicesRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Unlike most basket edits, the reply is an EquipmentResponse rather than the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/equipment")
    fun saveEquipment(
        @Path("id") basketId: String,
        @Body saveEquipmentRequest: EquipmentRequest,
        @Header("Authorization") authToken: String
    ): Single<EquipmentResponse>

    /**
     * This PUT has no body, so Retrofit sends an empty one. Completable only completes or errors,
     * and any response body is discarded.
     */
    @PUT("digital-assist/mobile/basket/{id}/credits/pay-parts/issue")
    fun issuePayParts(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Completable


    /**
     * Mirrors issuePayParts on the cancel sub-path.
     */
    @PUT("digital-assist/mobile/basket/{id}/credits/pay-parts/cancel")
    fun cancelPayParts(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * Looks up an employee by code within a shop. The code goes in the path and shopId in the
     * query, and no basket is involved.
     */
    @GET("digital-assist/mobile/employees/seller/code/{code}")
    fun getSellerEmployee(
        @Path("code") code: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") authToken: String
    ): Single<BasketEmployeeResponse>

    /**
     * Same lookup as getSellerEmployee but under the promoter path.
     */
    @GET("digital-assist/mobile/employees/promoter/code/{code}")
    fun getPromoterEmployee(
        @Path("code") code: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") authToken: String
    ): Single<BasketEmployeeResponse>

    /**
     * Links a precheck to the basket with both ids in the path and no body.
     */
    @PUT("digital-assist/mobile/basket/{id}/precheck/{checkId}/link")
    fun linkPrecheck(
        @Path("id") basketId: String,
        @Path("checkId") checkId: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * Keyed by client phone rather than basket, so the phone number becomes a URL-encoded path
     * segment.
     */
    @GET("digital-assist/mobile/delivery/client-phone/{clientPhone}/previous-addresses")
    fun getPreviousDeliveryAddresses(
        @Path("clientPhone") clientPhone: String,
        @Header("Authorization") authToken: String
    ): Single<SavedDeliveryAddressesResponse>

    /**
     * Sets shipping from the DeliveryChangeRequest body and returns the Basket.
     */
    @POST("digital-assist/mobile/basket/{basketId}/delivery/shipping")
    fun setDeliveryShipping(
        @Path("basketId") basketId: String,
        @Body deliveryChangeRequest: DeliveryChangeRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Removes shipping with no body and returns the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/shipping/remove")
    fun removeDeliveryShipping(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Applies a delivery service group to one item. The basket and item ids go in the path and the
     * group goes in the body.
     */
    @POST("digital-assist/mobile/basket/{basketId}/items/{itemId}/delivery")
    fun applyDeliveryServiceGroup(
        @Path("basketId") basketId: String,
        @Path("itemId") itemId: String,
        @Body applyDeliverServiceGroupRequest: DeliveryApplyServiceGroupRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * cityId is a non-null Long, so this query parameter is always sent.
     */
    @GET("digital-assist/mobile/basket/{basketId}/delivery/available-shipping-services")
    fun getAvailableShippingServices(
        @Path("basketId") basketId: String,
        @Query("cityId") cityId: Long,
        @Header("Authorization") authToken: String
    ): Single<DeliveryAvailableServicesResponse>

    /**
     * Not basket-scoped. The basket or item context, if needed, must travel inside the request
     * body.
     */
    @POST("digital-assist/mobile/delivery/available-service-groups/list")
    fun getAvailableDeliveryServiceGroups(
        @Body deliveryAvailableServiceGroupsRequest: DeliveryAvailableServiceGroupsRequest,
        @Header("Authorization") authToken: String
    ): Single<DeliveryAvailableServiceGroupsResponse>

    /**
     * Saves data to the delivery/issue-on-date path. removeLorlaVel below clears the same path
     * through its remove sub-path.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/issue-on-date")
    fun saveLorlaVel(
        @Path("id") basketId: String,
        @Body saveLorlaVelRequest: SaveLorlaVelRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Posts with no body to remove what saveLorlaVel stored.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/issue-on-date/remove")
    fun removeLorlaVel(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Changes the payment type from the request body. The allowed types can be read first with
     * getAvailablePaymentTypes.
     */
    @POST("digital-assist/mobile/basket/{id}/payment-type")
    fun changePaymentType(
        @Path("id") basketId: String,
        @Body basketPaymentType: ChangePaymentTypeRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Adds bonuses described in the body and returns the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/bonuses")
    fun addBonuses(
        @Path("id") basketId: String,
        @Body bonusesRequest: BonusesRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Confirms bonuses with a method given as a free-form query string and returns no body.
     */
    @PUT("digital-assist/mobile/basket/{id}/bonuses/confirmation")
    fun confirmBonuses(
        @Path("id") basketId: String,
        @Query("method") method: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * Returns the ids of items that need an inspection certificate. createInspectionCertificate
     * then posts the report for the basket.
     */
    @GET("digital-assist/mobile/basket/{basketId}/inspection-certificate/required-items")
    fun getInspectionRequiredItems(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<BasketInspectionReportIds>

    /**
     * Posts the inspection report and answers with the Basket.
     */
    @POST("digital-assist/mobile/basket/{basketId}/inspection-certificate")
    fun createInspectionCertificate(
        @Path("basketId") basketId: String,
        @Body inspectionReportRequest: BasketInspectionReportRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * The gift card ids travel in one query parameter whose name is query, so several ids must be
     * joined into that single string by the caller.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/add")
    fun addGiftCards(
        @Path("id") basketId: String,
        @Query("query") ids: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Removes exactly one gift card, whose id goes in a query parameter named id.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/remove")
    fun removeGiftCard(
        @Path("id") basketId: String,
        @Query("id") id: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Writes off gift cards listed in the body rather than in the query.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/write-off")
    fun writeOffGiftCards(
        @Path("id") basketId: String,
        @Body giftCardsRequest: GiftCardsRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Edits item counts from the body and answers with the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/items/count")
    fun editItemsCount(
        @Path("id") basketId: String,
        @Body editBasketItemsListRequest: BasketEditItemsListRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Finishes the basket with an empty PUT body and signals only success or failure.
     */
    @PUT("digital-assist/mobile/basket/{basketId}/finish")
    fun finishBasket(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * Sends an HTTP DELETE with no body. Completable discards any response body.
     */
    @DELETE("digital-assist/mobile/basket/{id}")
    fun deleteBasket(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * Fetches a PreOrderEntity by precheck id only, without a basket id.
     */
    @GET("digital-assist/mobile/basket/precheck/{preCheckId}")
    fun getPreOrderByPrecheck(
        @Path("preCheckId") precheckId: String,
        @Header("Authorization") authToken: String
    ): Single<PreOrderEntity>

    /**
     * Unlinks the client with no body and returns the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/client/unlink")
    fun unlinkClientFromBasket(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Links the client described in the body and returns the Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/client/link")
    fun linkClientToBasket(
        @Path("id") basketId: String,
        @Body linkClientToBasketRequest: LinkClientToBasketRequest,
        @Header("Authorization") authToken: String
    ): Single<Basket>

    /**
     * Removes the basket's reserve and returns no body.
     */
    @POST("digital-assist/mobile/basket/{basketId}/reserve/remove")
    fun removeReserve(
        @Path("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): Completable

    /**
     * As a suspend function, this must be called from a coroutine. It returns the deserialised
     * body directly and throws on a non-2xx response instead of wrapping the error.
     */
    @GET("digital-assist/mobile/basket/{id}/cash-registers")
    suspend fun getCashRegisters(
        @Path("id") basketId: String,
        @Query("paymentType") paymentType: String,
        @Header("Authorization") authToken: String
    ): CashRegisterResponse

    /**
     * Creates insurance contracts from the body. The returned response is the starting point for
     * the status and cancel calls below, which name a contract by applicationId.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts")
    suspend fun createInsuranceContracts(
        @Path("id") basketId: String,
        @Body insuranceContractsRequest: InsuranceContractsRequest,
        @Header("Authorization") authToken: String
    ): InsuranceContractsResponse

    /**
     * Uses POST even though it reads a status. Both the basket id and the applicationId are path
     * segments.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts/{applicationId}/status")
    suspend fun getInsuranceContractsStatus(
        @Path("id") basketId: String,
        @Path("applicationId") applicationId: String,
        @Header("Authorization") authToken: String
    ): InsuranceContractsStatusResponse

    /**
     * Declares no return type, so it returns Unit. Only success or a thrown exception matters, and
     * any response body is ignored.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts/{applicationId}/cancel")
    suspend fun cancelInsuranceContract(
        @Path("id") basketId: String,
        @Path("applicationId") applicationId: String,
        @Header("Authorization") authToken: String
    )

    /**
     * Lists the payment types the basket accepts, for use with changePaymentType.
     */
    @GET("digital-assist/mobile/basket/{id}/payment-type/available")
    fun getAvailablePaymentTypes(
        @Path("id") basketId: String,
        @Header("Authorization") authToken: String
    ): Single<AvailablePaymentTypesResponse>

    /**
     * Here the basket id is a query parameter rather than a path segment.
     */
    @GET("digital-assist/mobile/promo/otp/status")
    suspend fun getPromoOtpStatus(
        @Query("basketId") basketId: String,
        @Header("Authorization") authToken: String
    ): BasketOtpStatusResponse

    /**
     * The body is a raw OkHttp RequestBody, sent without the converter, so the caller sets its
     * content type. The lang default of uk applies only when Kotlin callers omit the argument.
     * Retrofit always receives a value, so lang is always sent.
     */
    @PUT("digital-assist/mobile/basket/{basketId}/personal-data-agreement")
    fun saveClientSignature(
        @Path("basketId") basketId: String,
        @Body basketOtpRequest: RequestBody,
        @Header("Authorization") authToken: String,
        @Query("lang") language: String = "uk"
    ): Completable


    @POST("digital-assist/mobile/promo/otp/lead")
    suspend fun sendOtpLead(
        @Query("basketId") basketId: String,
        @Query("status") status: String,
        @Header("Authorization") authToken: String
    )

}
