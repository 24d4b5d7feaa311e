/*
 * Describes, for Retrofit, the HTTP calls on client records: lookup by id, identification number,
 * phone or loyalty card, profile update, sales history, employee favorites, deletion and phone
 * verification by one-time code or by call. Calls either return an RxJava Single or Completable,
 * which deliver a non-2xx status as an error, or are suspend functions that return the body and
 * throw HttpException. Every call takes the Authorization header value as an argument, so the
 * caller supplies it on each request and nothing is kept here. Verification runs in two steps: a
 * send or init call is addressed by phone, and the matching check call is addressed by an id path
 * segment.
 */
package rb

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

import ua.lanlefen.domain.models.network.CallVerificationResponse
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeRequest
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeResponse
import ua.lanlefen.domain.models.network.ClientResponse
import ua.lanlefen.domain.models.network.ClientSalesResponse
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import ua.lanlefen.domain.models.network.FavoritesClientsResponse
import ua.lanlefen.domain.models.network.RalbeViaClientSearchResponse
import ua.lanlefen.domain.models.network.VerificationCallCheckRequest
import ua.lanlefen.domain.models.network.VerificationCallCheckResponse
import ua.lanlefen.domain.models.network.mono.RalbeviaResponse
import ua.lanlefen.domain.models.network.mono.RalbeviaStatus

interface ClientService {

    @GET("digital-assist/mobile/clients/{clientId}/info")
    fun getClient(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Single<ClientResponse>

    /**
     * The body is serialized by whatever converter the Retrofit instance uses. Completable
     * discards any response body, so completion only signals a 2xx status.
     */
    @PUT("digital-assist/mobile/clients/{clientId}/info")
    fun updateClientInfo(
        @Path("clientId") clientId: String,
        @Body data: ClientUpdateInfoRequest,
        @Header("Authorization") token: String
    ): Completable

    /**
     * mandatoryCard is non-null, so Retrofit always appends it as true or false. For example,
     * identification number 123 with false becomes itn/123/info?mandatoryCard=false.
     */
    @GET("digital-assist/mobile/clients/itn/{identificationNumber}/info")
    fun getClientByIdentification(
        @Path("identificationNumber") identificationNumber: String,
        @Query("mandatoryCard") mandatoryCard: Boolean,
        @Header("Authorization") token: String
    ): Single<ClientResponse>

    /**
     * Unlike getClientByPhone below, this path has no a-bank segment and carries the mandatoryCard
     * flag. The two phone lookups therefore reach different server routes with the same phone
     * value.
     */
    @GET("digital-assist/mobile/clients/phone/{phoneNumber}/info")
    fun getClientByPhoneCard(
        @Path("phoneNumber") phoneNumber: String,
        @Query("mandatoryCard") mandatoryCard: Boolean,
        @Header("Authorization") token: String
    ): Single<ClientResponse>

    /**
     * This is the same URL as getClientByLoyaltyCard. This suspend form returns the body directly
     * and throws HttpException on a non-2xx status, while the other returns it inside Single.
     */
    @GET("digital-assist/mobile/clients/bonus-card/{loyaltyCardNumber}/info")
    suspend fun getClientByCard(
        @Path("loyaltyCardNumber") loyaltyCardNumber: String,
        @Header("Authorization") authorization: String
    ): ClientResponse

    @GET("digital-assist/mobile/clients/bonus-card/{loyaltyCardNumber}/info")
    fun getClientByLoyaltyCard(
        @Path("loyaltyCardNumber") loyaltyCardNumber: String,
        @Header("Authorization") token: String
    ): Single<ClientResponse>

    /**
     * Although this is a GET, the result is a Completable, so any body the server returns is
     * ignored and only the status matters. clientId fills the path, while shopId goes in the query
     * string.
     */
    @GET("digital-assist/mobile/clients/{clientId}/find-bonus-card")
    fun attachClientToShop(
        @Path("clientId") clientId: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Completable

    @GET("digital-assist/mobile/clients/a-bank/phone/{phoneNumber}/info")
    fun getClientByPhone(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): Single<ClientResponse>

    /**
     * from and to are sent as raw strings, so their format is whatever the caller builds; Retrofit
     * neither validates nor converts them.
     */
    @GET("digital-assist/mobile/clients/{clientId}/last-sales")
    fun getClientSales(
        @Path("clientId") clientId: String,
        @Query("from") dateFrom: String,
        @Query("to") dateTo: String,
        @Header("Authorization") authorization: String
    ): Single<ClientSalesResponse>

    /**
     * This PUT and removeClient's DELETE share one path, so adding and removing a favorite differ
     * only by HTTP method, and both complete without a body.
     */
    @PUT("digital-assist/mobile/clients/employee/favorites/client/{clientId}")
    fun addToFavorites(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Completable

    /**
     * Paging is by offset and resultSize. For example, offset 40 with resultSize 20 asks for the
     * third page of twenty.
     */
    @GET("digital-assist/mobile/clients/employee/favorites/clients")
    fun fetchFavorites(
        @Query("offset") offset: Int,
        @Query("resultSize") resultSize: Int,
        @Header("Authorization") token: String
    ): Single<FavoritesClientsResponse>

    @DELETE("digital-assist/mobile/clients/employee/favorites/client/{clientId}")
    fun removeClient(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Completable

    @GET("digital-assist/mobile/clients/ralbevia/phone/{phoneNumber}/with-internal-linking")
    fun searchRalbeViaClient(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): Single<RalbeViaClientSearchResponse>

    @POST("digital-assist/mobile/clients/ralbevia/phone/{clientPhone}/data/issue")
    suspend fun getRalbeviaInfo(
        @Path("clientPhone") phone: String,
        @Header("Authorization") authorization: String
    ): RalbeviaResponse

    /**
     * This is a GET on the getRalbeviaInfo path plus /last. It reads the latest issue status
     * rather than posting a new one.
     */
    @GET("digital-assist/mobile/clients/ralbevia/phone/{clientPhone}/data/issue/last")
    suspend fun getRalbeviaStatus(
        @Path("clientPhone") phoneNumber: String,
        @Header("Authorization") token: String
    ): RalbeviaStatus

    /**
     * This is the same POST as sendVerificationCode, in Single form rather than suspend. Every call,
     * including a retry, sends the request again.
     */
    @POST("digital-assist/mobile/clients/{phoneNumber}/registration/otp/send")
    fun requestVerificationCode(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): Single<MiteDorCodeResponse>

    /**
     * The check calls take the id as a path segment, not the phone. The OTP flow uses the
     * registration/otp routes and the call flow uses registration/ivr, so a code check and a call
     * check never share a route.
     */
    @POST("digital-assist/mobile/clients/registration/otp/{id}/check")
    suspend fun checkVerificationCode(
        @Path("id") orderId: String,
        @Body request: ClientCheckVerificationCodeRequest,
        @Header("Authorization") authorization: String
    ): ClientCheckVerificationCodeResponse

    @POST("digital-assist/mobile/clients/{phoneNumber}/registration/otp/send")
    suspend fun sendVerificationCode(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") authorization: String
    ): MiteDorCodeResponse

    /**
     * This starts call-based verification for the phone. Its result is then confirmed through
     * checkVerificationCall.
     */
    @POST("digital-assist/mobile/clients/{clientPhone}/registration/ivr/init")
    suspend fun requestCallVerification(
        @Path("clientPhone") phoneNumber: String,
        @Header("Authorization") authorization: String
    ): CallVerificationResponse

    @POST("digital-assist/mobile/clients/registration/ivr/{id}/check")
    suspend fun checkVerificationCall(
        @Path("id") orderId: String,
        @Body request: VerificationCallCheckRequest,
        @Header("Authorization") authorization: String
    ): VerificationCallCheckResponse

    /**
     * This uses the same clientId prefix as getClient but without the /info suffix, so the DELETE
     * targets the client resource itself.
     */
    @DELETE("digital-assist/mobile/clients/{clientId}")
    fun deleteClient(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Completable
}
