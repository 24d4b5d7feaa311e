package app.network.api

import io.reactivex.Completable
import io.reactivex.w_2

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

/**
 * Every call takes the whole Authorization header value from the caller. Nothing in this interface
 * adds or refreshes it, so the token is sent exactly as passed.
 */
interface ClientApi {

    @GET("digital-assist/mobile/clients/{clientId}/info")
    fun getClientInfo(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): w_2<ClientResponse>

    @PUT("digital-assist/mobile/clients/{clientId}/info")
    fun updateClientInfo(
        @Path("clientId") clientId: String,
        @Body data: ClientUpdateInfoRequest,
        @Header("Authorization") token: String
    ): Completable

    /**
     * Retrofit URL-encodes path values, including '/', so an identifier or phone number always
     * stays one segment and cannot change the route.
     */
    @GET("digital-assist/mobile/clients/itn/{identificationNumber}/info")
    fun getClientInfoByItn(
        @Path("identificationNumber") identificationNumber: String,
        @Query("mandatoryCard") mandatoryCard: Boolean,
        @Header("Authorization") token: String
    ): w_2<ClientResponse>

    @GET("digital-assist/mobile/clients/phone/{phoneNumber}/info")
    fun getClientInfoByPhone(
        @Path("phoneNumber") phoneNumber: String,
        @Query("mandatoryCard") mandatoryCard: Boolean,
        @Header("Authorization") token: String
    ): w_2<ClientResponse>

    /**
     * This is the same URL as getBonusCardInfoSingle. This suspend form returns the body directly
     * and throws HttpException on a non-2xx status, while the other returns it inside w_2.
     */
    @GET("digital-assist/mobile/clients/bonus-card/{loyaltyCardNumber}/info")
    suspend fun getBonusCardInfo(
        @Path("loyaltyCardNumber") loyaltyCardNumber: String,
        @Header("Authorization") token: String
    ): ClientResponse

    @GET("digital-assist/mobile/clients/bonus-card/{loyaltyCardNumber}/info")
    fun getBonusCardInfoSingle(
        @Path("loyaltyCardNumber") loyaltyCardNumber: String,
        @Header("Authorization") token: String
    ): w_2<ClientResponse>

    /**
     * With a Completable return, only success or failure counts; any response body is ignored.
     */
    @GET("digital-assist/mobile/clients/{clientId}/find-bonus-card")
    fun findBonusCard(
        @Path("clientId") clientId: String,
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String
    ): Completable

    @GET("digital-assist/mobile/clients/a-bank/phone/{phoneNumber}/info")
    fun getABankClientInfo(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): w_2<ClientResponse>

    @GET("digital-assist/mobile/clients/{clientId}/last-sales")
    fun getLastSales(
        @Path("clientId") clientId: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Header("Authorization") token: String
    ): w_2<ClientSalesResponse>

    @PUT("digital-assist/mobile/clients/employee/favorites/client/{clientId}")
    fun addFavoriteClient(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Completable

    /**
     * offset comes before resultSize here, the reverse of getReviews, so call both with named
     * arguments to avoid swapping them.
     */
    @GET("digital-assist/mobile/clients/employee/favorites/clients")
    fun getFavoriteClients(
        @Query("offset") offset: Int,
        @Query("resultSize") resultSize: Int,
        @Header("Authorization") token: String
    ): w_2<FavoritesClientsResponse>

    @DELETE("digital-assist/mobile/clients/employee/favorites/client/{clientId}")
    fun removeFavoriteClient(
        @Path("clientId") clientId: String,
        @Header("Authorization") token: String
    ): Completable

    @GET("digital-assist/mobile/clients/ralbevia/phone/{phoneNumber}/with-internal-linking")
    fun searchRalbeviaClient(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): w_2<RalbeViaClientSearchResponse>

    @POST("digital-assist/mobile/clients/ralbevia/phone/{clientPhone}/data/issue")
    suspend fun issueRalbeviaData(
        @Path("clientPhone") phoneNumber: String,
        @Header("Authorization") token: String
    ): RalbeviaResponse

    /**
     * This is a GET on the issueRalbeviaData path plus /last. It reads the latest issue status
     * rather than posting a new one.
     */
    @GET("digital-assist/mobile/clients/ralbevia/phone/{clientPhone}/data/issue/last")
    suspend fun getRalbeviaIssueStatus(
        @Path("clientPhone") phoneNumber: String,
        @Header("Authorization") token: String
    ): RalbeviaStatus

    /**
     * This is the same POST as sendRegistrationOtp, in w_2 form rather than suspend. Every call,
     * including a retry, sends the request again.
     */
    @POST("digital-assist/mobile/clients/{phoneNumber}/registration/otp/send")
    fun requestRegistrationOtp(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): w_2<MiteDorCodeResponse>

    /**
     * The id goes in the path and the entered code in the body, so both are needed for one check.
     */
    @POST("digital-assist/mobile/clients/registration/otp/{id}/check")
    suspend fun checkRegistrationOtp(
        @Path("id") id: String,
        @Body body: ClientCheckVerificationCodeRequest,
        @Header("Authorization") token: String
    ): ClientCheckVerificationCodeResponse

    @POST("digital-assist/mobile/clients/{phoneNumber}/registration/otp/send")
    suspend fun sendRegistrationOtp(
        @Path("phoneNumber") phoneNumber: String,
        @Header("Authorization") token: String
    ): MiteDorCodeResponse

    @POST("digital-assist/mobile/clients/{clientPhone}/registration/ivr/init")
    suspend fun initIvrRegistration(
        @Path("clientPhone") phoneNumber: String,
        @Header("Authorization") token: String
    ): CallVerificationResponse

    /**
     * As with the OTP check, the id goes in the path and the call result goes in the body.
     */
    @POST("digital-assist/mobile/clients/registration/ivr/{id}/check")
    suspend fun checkIvrVerification(
        @Path("id") id: String,
        @Body body: VerificationCallCheckRequest,
        @Header("Authorization") token: String
    ): VerificationCallCheckResponse

}
