/*
 * Wraps ClientService so that callers never pass an authorization token themselves: each method
 * calls tokenSupplier and forwards the result along with the caller's arguments. Some methods
 * return RxJava Single or Completable, and others are suspend functions that return the response
 * directly. Most arguments pass through unchanged. The exceptions are PhoneNumber values, which
 * are unwrapped to strings, sales dates, which are formatted, and the favorites page, which is
 * reduced to its client list.
 */
package api2

import io.reactivex.Completable
import io.reactivex.Single
import rb.ClientService
import utils.formatDate
import java.util.Date
import ua.lanlefen.domain.models.PhoneNumber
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
 * tokenSupplier is called once per method call and never stored, so a changed token is used from
 * the next request on. For the Rx methods it is read when the method is called, not when the
 * returned Single or Completable is subscribed, so a stream built early and subscribed later sends
 * the token from its creation time.
 */
class ClientApi(
    private val service: ClientService,
    private val tokenSupplier: () -> String
) {

    /**
     * removeFromFavorites and deleteClient go to different service methods; they are not aliases of each
     * other.
     */
    fun removeFromFavorites(clientId: String): Completable = service.removeClient(clientId, tokenSupplier())

    /**
     * Counterpart of removeFromFavorites: it takes only the client id and returns a Completable,
     * which signals completion without emitting a value.
     */
    fun addToFavorites(clientId: String): Completable = service.addToFavorites(clientId, tokenSupplier())

    fun getClientByLoyaltyCard(loyaltyCardNumber: String): Single<ClientResponse> = service.getClientByLoyaltyCard(loyaltyCardNumber, tokenSupplier())

    fun getClient(clientId: String): Single<ClientResponse> = service.getClient(clientId, tokenSupplier())

    /**
     * mandatoryCard defaults to false here, while getClientByPhoneCard makes the caller always
     * pass it.
     */
    fun getClientByIdentification(identificationNumber: String, mandatoryCard: Boolean = false): Single<ClientResponse> =
        service.getClientByIdentification(identificationNumber, mandatoryCard, tokenSupplier())

    /**
     * Only the raw string held in PhoneNumber.value is sent; the other methods that take a
     * PhoneNumber unwrap it the same way.
     */
    fun getClientByPhoneCard(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<ClientResponse> = service.getClientByPhoneCard(phoneNumber.value, mandatoryCard, tokenSupplier())

    fun getClientByPhone(phoneNumber: PhoneNumber): Single<ClientResponse> = service.getClientByPhone(phoneNumber.value, tokenSupplier())


    fun searchRalbeViaClient(phoneNumber: PhoneNumber): Single<RalbeViaClientSearchResponse> = service.searchRalbeViaClient(phoneNumber.value, tokenSupplier())

    fun attachClientToShop(clientId: String, shopId: String): Completable = service.attachClientToShop(clientId, shopId, tokenSupplier())

    /**
     * Both bounds are turned into strings by formatDate before the call, so the service receives
     * text rather than Date objects and any time-zone or precision handling is whatever formatDate
     * applies. The named arguments keep dateFrom and dateTo from being swapped.
     */
    fun getClientSales(clientId: String, from: Date, to: Date): Single<ClientSalesResponse> = service.getClientSales(
        clientId = clientId,
        dateFrom = formatDate(from),
        dateTo = formatDate(to),
        authorization = tokenSupplier()
    )

    fun deleteClient(clientId: String): Completable = service.deleteClient(clientId, tokenSupplier())

    fun requestVerificationCode(clientPhone: PhoneNumber): Single<MiteDorCodeResponse> =
        service.requestVerificationCode(clientPhone.value, tokenSupplier())

    /**
     * Because this is a suspend function, the token is read when the coroutine reaches this call,
     * and a failure thrown by the service reaches the caller as an exception rather than as an Rx
     * error signal.
     */
    suspend fun getRalbeviaInfo(phoneNumber: String): RalbeviaResponse =
        service.getRalbeviaInfo(phone = phoneNumber, authorization = tokenSupplier())

    fun updateClientInfo(clientId: String, data: ClientUpdateInfoRequest): Completable = service.updateClientInfo(clientId, data, tokenSupplier())

    /**
     * The id argument is forwarded as orderId, so the id expected here is the one the service
     * treats as an order id; checkVerificationCode maps its id the same way.
     */
    suspend fun checkVerificationCall(id: String, request: VerificationCallCheckRequest): VerificationCallCheckResponse =
        service.checkVerificationCall(orderId = id, request = request, authorization = tokenSupplier())

    suspend fun checkVerificationCode(id: String, body: ClientCheckVerificationCodeRequest): ClientCheckVerificationCodeResponse =
        service.checkVerificationCode(orderId = id, request = body, authorization = tokenSupplier())

    suspend fun getClientByCard(cardNumber: String): ClientResponse =
        service.getClientByCard(loyaltyCardNumber = cardNumber, authorization = tokenSupplier())

    /**
     * Subscribers receive only the response's clients list, not the wrapper; offset and limit are
     * forwarded in that order without any check.
     */
    fun getFavoriteClients(offset: Int, limit: Int): Single<List<FavoritesClientsResponse.Client>> =
        service.fetchFavorites(offset, limit, tokenSupplier()).map { response -> response.clients }

    suspend fun getRalbeviaStatus(phoneNumber: String): RalbeviaStatus = service.getRalbeviaStatus(phoneNumber, tokenSupplier())

    suspend fun requestCallVerification(phoneNumber: String): CallVerificationResponse =
        service.requestCallVerification(phoneNumber = phoneNumber, authorization = tokenSupplier())

    /**
     * Returns the same MiteDorCodeResponse type as requestVerificationCode, but takes a plain
     * String and suspends instead of returning a Single.
     */
    suspend fun sendVerificationCode(phoneNumber: String): MiteDorCodeResponse =
        service.sendVerificationCode(phoneNumber = phoneNumber, authorization = tokenSupplier())

}
