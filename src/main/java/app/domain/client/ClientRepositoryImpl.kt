/*
 * Implements ClientRepository on top of ClientApi, mostly by forwarding each call unchanged. It
 * adds the login from UserSession to the observation, favorites and linking calls. It reads the
 * shop id and warehouse id from Preferences for the verification checks, deleteClient and the QR
 * link. It builds the sales date window and the paged listing itself. The Rx methods return lazy
 * chains, but the shop-id checks run as soon as the method is called.
 */
package app.domain.client

import androidx.lifecycle.LiveData
import app.data.prefs.Preferences
import app.data.sync.ClientApi
import app.paging.PagedListing
import app.paging.PagedListings
import app.paging.Schedulers
import app.paging.startOfDay
import app.paging.minusYears
import app.paging.nonNullLiveData
import app.user.UserSession
import io.reactivex.Completable
import io.reactivex.Single
import net.quavotia.HttpClient
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.ClientUpdate
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.network.CallVerificationResponse
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeRequest
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeResponse
import ua.lanlefen.domain.models.network.ClientSalesResponse
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import ua.lanlefen.domain.models.network.RalbeViaClientSearchResponse
import ua.lanlefen.domain.models.network.VerificationCallCheckResponse
import java.util.Calendar
import java.util.Date

/**
 * Also implements PagedListings, whose create builds the paged client list; the scheduler is used
 * only there.
 */
internal class ClientRepositoryImpl(
    private val user: UserSession,
    private val clients: ClientApi,
    private val scheduler: Schedulers,
    private val preferences: Preferences
) : ClientRepository, PagedListings {

    companion object {

        /**
         * Handed to create as the page size for getClientsPaged.
         */
        private const val PAGE_SIZE = 5

    }

    override fun fetchAndSavePieceClient(value: PieceClient): Completable {
        return clients.bindPieceClient(value, user.login)
    }

    override fun clearClients(): Completable
        = clients.clearCache()

    override fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client> {
        return clients.getClientByPhoneNumber(phoneNumber, mandatoryCard)
    }

    override fun sendRalbeviaCode(phoneNumber: PhoneNumber): Single<RalbeViaClientSearchResponse> {
        return clients.searchRalbeviaClient(phoneNumber)
    }

    override fun saveClient(value: Client, mandatoryCard: Boolean): Single<Client> {
        return clients.saveClient(value, mandatoryCard)
    }

    override fun requestVerificationCode(clientPhone: PhoneNumber): Single<MiteDorCodeResponse> {
        return clients.requestVerificationCode(clientPhone)
    }

    override fun getClientByIdentification(identificationNumber: String): Single<Client> {
        return clients.getClientByIdentification(identificationNumber)
    }

    override fun getClientByCard(cardNumber: Ean13): Single<Client> {
        return clients.getClientByCard(cardNumber)
    }

    override fun getClientByPhoneNumber(phoneNumber: PhoneNumber): Single<Client> {
        return clients.fetchClientByPhone(phoneNumber)
    }

    override fun updateClient(client: ClientUpdate): Single<Client> {
        return clients.update(client)
    }

    /**
     * Reloads the client by id, then links that loaded copy to the current login, not the passed
     * PieceClient. If the lookup fails, the link step never runs and the Single errors.
     */
    override fun fetchAndAddPieceClient(value: PieceClient): Single<Client>
        = clients.getClientById(value.id).flatMap { client -> clients.attachUserLogin(client, user.login) }

    override fun observeClient(client: Client): LiveData<Client> {
        return clients.observeClient(client, user.login).nonNullLiveData()
    }

    /**
     * The client emitted by attachUserLogin, not the argument, is what bindUserLogin receives. If
     * the attach step fails, the bind never runs.
     */
    override fun addToFavorites(value: Client): Completable {
        return clients.attachUserLogin(value, user.login)
            .flatMapCompletable { client -> clients.bindUserLogin(client, user.login) }
    }

    /**
     * Same two-step chain as addToFavorites, ending in unlinkUserLogin.
     */
    override fun removeFromFavorites(value: Client): Completable {
        return clients.attachUserLogin(value, user.login)
            .flatMapCompletable { client -> clients.unlinkUserLogin(client, user.login) }
    }

    override fun deleteClient(clientId: ClientEntity.Id): Completable {
        // A missing shop id throws here, at call time, rather than as an error of the returned
        // Completable, so callers must catch it around the call itself.
        val shopId = preferences.shopId ?: throw NullPointerException("Shop id not specified")
        return clients.assignClientToShop(clientId, shopId)
    }

    override fun getClientSales(id: ClientEntity.Id): Single<List<ClientSalesResponse.Sale>> {
        // The window runs from two years before the current time up to the present moment, and
        // both ends are fixed when the method is called.
        val date = Calendar.getInstance().minusYears(2)
        return clients.getClientSales(id, date, Date())
    }

    /**
     * Each page request passes the page and pageSize supplied by create straight to
     * getPieceClients.
     */
    override fun getClientsPaged(): PagedListing<PieceClient> =
        create(PAGE_SIZE, scheduler) { page, pageSize ->
            this.clients.getPieceClients(page, pageSize)
        }

    override fun fetchAndAddClient(value: Client): Single<Client>
        = clients.getClientById(value.id).flatMap { clients.attachUserLogin(it, user.login) }

    override fun invalidate(): Completable
        = clients.invalidate()

    /**
     * The start-of-day cutoff (the seller's clients of today) is computed once per call, so a LiveData kept past midnight keeps the
     * earlier day's cutoff.
     */
    override fun observeClients(): LiveData<List<Client>>
        = clients.observeClients(user.login, Calendar.getInstance().startOfDay())

    override suspend fun sendVerificationCode(phoneNumber: String): MiteDorCodeResponse {
        return clients.sendVerificationCode(phoneNumber)
    }

    override suspend fun findClientByCardNumber(cardNumber: String): Client {
        return clients.getClientByCardNumber(cardNumber)
    }

    override suspend fun requestCallVerification(phoneNumber: String): CallVerificationResponse {
        return clients.startCallVerification(phoneNumber)
    }

    override suspend fun checkVerificationCode(id: String, code: String): ClientCheckVerificationCodeResponse {
        // A null shop id throws NullPointerException in the calling coroutine before any request
        // is built. Otherwise the code and the shop id travel together in one
        // ClientCheckVerificationCodeRequest.
        val shopId = preferences.shopId ?: throw NullPointerException("Shop id not specified")
        return clients.checkVerificationCode(id, ClientCheckVerificationCodeRequest(code, shopId))
    }

    override suspend fun checkVerificationCall(id: String): VerificationCallCheckResponse {
        val shopId = preferences.shopId ?: throw NullPointerException("Shop id not specified")
        return clients.checkCallVerification(id, shopId)
    }

    override suspend fun getQrCodeUrl(): String {
        // A missing warehouse id or login falls back to an empty string, so the URL still carries
        // both query parameters, possibly empty.
        val warehouseId = preferences.warehouseId ?: ""

        val userLogin = preferences.login
        // Only the fixed suffix is stripped; a login without it is used whole.
        val login = userLogin?.removeSuffix("@corp.example") ?: ""

        // The values are inserted as they are after the base URL, so the path joins correctly only
        // if that URL ends with a slash.
        return "${HttpClient.baseUrl}api/qr/digitalhelper?warehouse_id=$warehouseId&login_ad=$login"
    }

}
