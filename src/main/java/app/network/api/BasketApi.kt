/*
 * Declares the Retrofit endpoints a mobile client uses to manage baskets. It covers creating,
 * editing and deleting baskets, plus payments, bonuses, gift cards, delivery, credits, insurance,
 * installation and employee lookups. Retrofit builds the implementation at runtime: it puts @Path
 * values into the relative URL, appends @Query values and serializes @Body objects with the
 * configured converter. Every method takes the Authorization header value as an argument, so the
 * caller supplies the token on each request. Single and Completable results need an RxJava call
 * adapter, while the suspend methods return the parsed body directly.
 */
package app.network.api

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
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketEmployeeResponse
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.BasketInspectionReportRequest
import ua.lanlefen.domain.models.network.BasketItemsSourceListRequest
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
 * The paths have no leading slash, so Retrofit resolves them against the base URL including its
 * path segments; adding a leading slash would drop those segments.
 */
interface BasketApi {

    /**
     * Sends no path, query or body values, so the request differs between callers only by the
     * token in the header.
     */
    @GET("digital-assist/mobile/baskets")
    fun getBaskets(@Header("Authorization") token: String): Single<List<Basket>>

    /**
     * NewBasketRequest goes out as the JSON body through the configured converter, and the
     * response is parsed into the same Basket type that most edit calls below return.
     */
    @POST("digital-assist/mobile/basket")
    fun createBasket(
        @Body body: NewBasketRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Posts to the from-internet-order path and takes BasketCreationFromRaldaRiaRequest instead of
     * NewBasketRequest.
     */
    @POST("digital-assist/mobile/basket/from-internet-order")
    fun createFromRaldaRia(
        @Body body: BasketCreationFromRaldaRiaRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Posts to items directly, whereas addSourceItems below uses the source/items sub-path with a
     * different request type.
     */
    @POST("digital-assist/mobile/basket/{id}/items")
    fun addItems(
        @Path("id") basketId: String,
        @Body body: BasketAddItemsRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    @POST("digital-assist/mobile/basket/{id}/source/items")
    fun addSourceItems(
        @Path("id") basketId: String,
        @Body body: BasketItemsSourceListRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Has two path values: {id} is the basket and {itemId} is the source item. Retrofit
     * percent-encodes both, so ids with reserved characters still form a valid URL.
     */
    @POST("digital-assist/mobile/basket/{id}/source/items/{itemId}/services")
    fun addSourceItemServices(
        @Path("id") basketId: String,
        @Path("itemId") itemId: String,
        @Body body: BasketServicesSourceListRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Counts travel in a request body rather than in path segments, unlike the per-service calls
     * that follow.
     */
    @POST("digital-assist/mobile/basket/{id}/items/count")
    fun editItemsCount(
        @Path("id") basketId: String,
        @Body body: BasketEditItemsListRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Sends no body. The basket, item and service ids are all path segments, and the add or remove
     * action is part of the path rather than the HTTP method.
     */
    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/services/add/{serviceId}")
    fun addItemService(
        @Path("id") basketId: String,
        @Path("itemId") basketItemId: String,
        @Path("serviceId") serviceId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    @POST("digital-assist/mobile/basket/{id}/items/{itemId}/services/remove/{serviceId}")
    fun removeItemService(
        @Path("id") basketId: String,
        @Path("itemId") basketItemId: String,
        @Path("serviceId") serviceId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * The gift card code is sent as the query parameter named query, so it appears in the request
     * URL rather than in a body.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/add")
    fun addGiftCard(
        @Path("id") basketId: String,
        @Query("query") giftCardCode: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Unlike add and remove, write-off sends its data as a GiftCardsRequest body.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/write-off")
    fun writeOffGiftCard(
        @Path("id") basketId: String,
        @Body body: GiftCardsRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * The path {id} is the basket, while the query parameter also named id carries the gift card
     * id; Retrofit fills the two separately.
     */
    @POST("digital-assist/mobile/basket/{id}/gift-cards/remove")
    fun removeGiftCard(
        @Path("id") basketId: String,
        @Query("id") giftCardId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * itemIds is a single String query value, so any list of ids must already be joined into that
     * one string by the caller.
     */
    @POST("digital-assist/mobile/basket/{id}/items/remove")
    fun removeItems(
        @Path("id") basketId: String,
        @Query("itemIds") basketItemId: String,
        @Header("Authorization") token: String
    ): Single<Basket>


    /**
     * Returns AvailablePaymentTypesResponse rather than a Basket, and sends only the basket id.
     */
    @GET("digital-assist/mobile/basket/{id}/payment-type/available")
    fun getAvailablePaymentTypes(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Single<AvailablePaymentTypesResponse>

    /**
     * A suspend function, so Retrofit returns CashRegisterResponse directly. A non-2xx response
     * throws an HttpException at the call site instead of being emitted through a Single.
     */
    @GET("digital-assist/mobile/basket/{id}/cash-registers")
    suspend fun getCashRegisters(
        @Path("id") basketId: String,
        @Query("paymentType") paymentType: String,
        @Header("Authorization") token: String
    ): CashRegisterResponse

    @GET("digital-assist/mobile/basket/{basketId}/inspection-certificate/required-items")
    fun getInspectionRequiredItems(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<BasketInspectionReportIds>

    @POST("digital-assist/mobile/basket/{basketId}/inspection-certificate")
    fun submitInspectionCertificate(
        @Path("basketId") basketId: String,
        @Body reportRequest: BasketInspectionReportRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    @POST("digital-assist/mobile/basket/{id}/payment-type")
    fun changePaymentType(
        @Path("id") basketId: String,
        @Body basketPaymentType: ChangePaymentTypeRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * The signature is a raw OkHttp RequestBody, so Retrofit sends it unchanged with the caller's
     * media type and skips the converter. Callers that omit language send lang=uk through the
     * Kotlin default argument. The Completable completes on a 2xx response and ignores any body.
     */
    @PUT("digital-assist/mobile/basket/{basketId}/personal-data-agreement")
    fun saveClientSignature(
        @Path("basketId") basketId: String,
        @Body signature: RequestBody,
        @Header("Authorization") token: String,
        @Query("lang") language: String = "uk"
    ): Completable

    //region cash here
    @POST("digital-assist/mobile/basket/{basketId}/pay-here/qr")
    fun createQrPayment(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<QRPaymentResponse>

    /**
     * Checks status by document rather than by basket: the argument named basketId fills the
     * {documentId} segment.
     */
    @GET("digital-assist/mobile/document/{documentId}/pay-here/check/status")
    fun getDocumentCashHereStatus(
        @Path("documentId") basketId: String,
        @Header("Authorization") token: String
    ): Single<CashHereStatusResponse>

    @GET("digital-assist/mobile/basket/{basketId}/pay-here/check/status")
    fun getCashHereStatus(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<CashHereStatusResponse>

    /**
     * Sends a CashRegisterRequest body and returns CashHereResponse, not a Basket.
     */
    @POST("digital-assist/mobile/basket/{basketId}/pay-here/complete")
    fun completeCashHere(
        @Path("basketId") basketId: String,
        @Body cashRegisterRequest: CashRegisterRequest,
        @Header("Authorization") token: String
    ): Single<CashHereResponse>
    //endregion

    //region pay parts
    @PUT("digital-assist/mobile/basket/{id}/credits/pay-parts/cancel")
    fun cancelPayParts(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Completable

    @PUT("digital-assist/mobile/basket/{id}/credits/pay-parts/issue")
    fun issuePayParts(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Completable
    //endregion

    @POST("digital-assist/mobile/basket/{id}/bonuses")
    fun applyBonuses(
        @Path("id") basketId: String,
        @Body bonusesRequest: BonusesRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * The method argument goes into the query string as method, and there is no body.
     */
    @PUT("digital-assist/mobile/basket/{id}/bonuses/confirmation")
    fun confirmBonuses(
        @Path("id") basketId: String,
        @Query("method") paymentMethod: String,
        @Header("Authorization") token: String
    ): Completable

    @POST("digital-assist/mobile/basket/{basketId}/delivery/shipping")
    fun setDeliveryShipping(
        @Path("basketId") basketId: String,
        @Body delivery: DeliveryChangeRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Needs only the basket id; there is no body to identify what is removed.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/shipping/remove")
    fun removeDeliveryShipping(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Not scoped to a basket. The client phone is a path segment, so Retrofit percent-encodes it
     * into the URL.
     */
    @GET("digital-assist/mobile/delivery/client-phone/{clientPhone}/previous-addresses")
    fun getPreviousDeliveryAddresses(
        @Path("clientPhone") clientPhone: String,
        @Header("Authorization") token: String
    ): Single<SavedDeliveryAddressesResponse>

    /**
     * cityId is a Long query value that Retrofit converts to its decimal string.
     */
    @GET("digital-assist/mobile/basket/{basketId}/delivery/available-shipping-services")
    fun getAvailableShippingServices(
        @Path("basketId") basketId: String,
        @Query("cityId") cityId: Long,
        @Header("Authorization") token: String
    ): Single<DeliveryAvailableServicesResponse>

    /**
     * Not scoped to a basket: everything the server gets comes from the request body.
     */
    @POST("digital-assist/mobile/delivery/available-service-groups/list")
    fun listAvailableServiceGroups(
        @Body delivery: DeliveryAvailableServiceGroupsRequest,
        @Header("Authorization") token: String
    ): Single<DeliveryAvailableServiceGroupsResponse>

    /**
     * Applies a service group to a single item, addressed by the basket and item path segments.
     */
    @POST("digital-assist/mobile/basket/{basketId}/items/{itemId}/delivery")
    fun applyDeliveryServiceGroup(
        @Path("basketId") basketId: String,
        @Path("itemId") basketItemId: String,
        @Body applyGroupRequest: DeliveryApplyServiceGroupRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * PUT with no body and a Completable result; nothing comes back to refresh a local Basket.
     */
    @PUT("digital-assist/mobile/basket/{basketId}/finish")
    fun finishBasket(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Completable

    @POST("digital-assist/mobile/basket/{id}/delivery/issue-on-date")
    fun saveLorlaVel(
        @Path("id") basketId: String,
        @Body body: SaveLorlaVelRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * The removal counterpart of saveLorlaVel, sent with no body.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/issue-on-date/remove")
    fun removeLorlaVel(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * HTTP DELETE on the basket path; the Completable completes on a 2xx response.
     */
    @DELETE("digital-assist/mobile/basket/{id}")
    fun deleteBasket(@Path("id") basketId: String, @Header("Authorization") token: String): Completable

    /**
     * The seller code is a path segment and shopId a required query value. promoter lookup below
     * follows the same shape.
     */
    @GET("digital-assist/mobile/employees/seller/code/{code}")
    fun getSellerByCode(
        @Path("code") code: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<BasketEmployeeResponse>

    @GET("digital-assist/mobile/employees/promoter/code/{code}")
    fun getPromoterByCode(
        @Path("code") promoterCode: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Single<BasketEmployeeResponse>

    /**
     * Linking sends a body, while unlinkClient below sends only the basket id.
     */
    @POST("digital-assist/mobile/basket/{id}/client/link")
    fun linkClient(
        @Path("id") basketId: String,
        @Body body: LinkClientToBasketRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    @POST("digital-assist/mobile/basket/{id}/client/unlink")
    fun unlinkClient(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Looks up a pre-order by its precheck id, with no basket id in the path.
     */
    @GET("digital-assist/mobile/basket/precheck/{preCheckId}")
    fun getPreOrder(
        @Path("preCheckId") preOrderId: String,
        @Header("Authorization") token: String
    ): Single<PreOrderEntity>

    /**
     * firstPayment and months are nullable, and Retrofit leaves a query parameter out of the URL
     * when its value is null. calculationType is required and is turned into a string by
     * Retrofit's string conversion.
     */
    @GET("digital-assist/mobile/basket/{id}/credits")
    fun getCredits(
        @Path("id") basketId: String,
        @Query("firstPayment") firstPayment: Float?,
        @Query("months") months: Int?,
        @Query("calculationType") calculationType: CalculationType,
        @Header("Authorization") token: String
    ): Single<CreditProductsResponse>

    @POST("digital-assist/mobile/basket/{id}/credit")
    fun editCreditProduct(
        @Path("id") basketId: String,
        @Body edit: CreditProductEditRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * A suspend function returning the parsed InsuranceContractsResponse; failures surface as
     * thrown exceptions.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts")
    suspend fun createInsuranceContracts(
        @Path("id") basketId: String,
        @Body request: InsuranceContractsRequest,
        @Header("Authorization") token: String
    ): InsuranceContractsResponse

    /**
     * Declares no return type, so the suspend call returns Unit and either completes or throws.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts/{applicationId}/cancel")
    suspend fun cancelInsuranceContract(
        @Path("id") basketId: String,
        @Path("applicationId") applicationId: String,
        @Header("Authorization") token: String,
    )

    /**
     * Reads a status through POST rather than GET, with both ids in the path and no body.
     */
    @POST("digital-assist/mobile/basket/{id}/insurance-contracts/{applicationId}/status")
    suspend fun getInsuranceContractStatus(
        @Path("id") basketId: String,
        @Path("applicationId") applicationId: String,
        @Header("Authorization") token: String
    ): InsuranceContractsStatusResponse

    @GET("digital-assist/mobile/basket/{basketId}/installation/available-dates")
    fun getInstallationAvailableDates(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<InstallationServicesAvailableDatesResponse>

    @POST("digital-assist/mobile/basket/{basketId}/installation")
    fun createInstallationServices(
        @Path("basketId") basketId: String,
        @Body installationServicesRequest: InstallationServicesRequest,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Reads bank decisions with GET; startVeldarel below posts to the same base path without the
     * decisions segment.
     */
    @GET("digital-assist/mobile/basket/{basketId}/veldarel/decisions")
    fun getBanksDecisions(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<BanksDecisions>

    @POST("digital-assist/mobile/basket/{basketId}/veldarel")
    fun startVeldarel(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Single<Basket>

    /**
     * Sends its query parameters as a POST body even though it returns data, not a changed Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/delivery/days")
    fun getAvailableDeliveryDates(
        @Path("id") basketId: String,
        @Body body: AvailableDeliveryDatesRequest,
        @Header("Authorization") token: String
    ): Single<AvailableDeliveryDatesResponse>

    /**
     * Links a precheck through two path segments and returns only completion.
     */
    @PUT("digital-assist/mobile/basket/{id}/precheck/{checkId}/link")
    fun linkPrecheck(
        @Path("id") basketId: String,
        @Path("checkId") checkId: String,
        @Header("Authorization") token: String
    ): Completable

    /**
     * Returns EquipmentResponse rather than a Basket.
     */
    @POST("digital-assist/mobile/basket/{id}/equipment")
    fun saveEquipment(
        @Path("id") basketId: String,
        @Body equipmentRequest: EquipmentRequest,
        @Header("Authorization") token: String
    ): Single<EquipmentResponse>

    /**
     * Calls the for-checkout path even though the method and result are named for delivery
     * availability.
     */
    @GET("digital-assist/mobile/basket/{id}/for-checkout")
    fun getDeliveryAvailability(
        @Path("id") basketId: String,
        @Header("Authorization") token: String
    ): Single<DeliveryAvailabilityResponse>

    /**
     * POST with no body and a Completable result.
     */
    @POST("digital-assist/mobile/basket/{basketId}/reserve/remove")
    fun removeReserve(
        @Path("basketId") basketId: String,
        @Header("Authorization") token: String
    ): Completable
}
