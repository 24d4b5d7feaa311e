/*
 * Serves client data by combining remote calls on api.clientApi with a persistent Database and an
 * in-memory MemoryCache, and uses mapper to turn network and storage models into domain types.
 * Most reads go straight to the network. Writes that change local state run the remote call first
 * and touch storage only after it succeeds, through two private helpers that write the database
 * before memory. invalidate rebuilds the memory copies from the database after purging old rows.
 * getClientSales can route its request through the network cache from NetworkCacheSupport,
 * depending on a flag checked per call.
 */
package data.repository.client

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cache.NetworkCacheSupport
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import mapping.ClientMapper
import net.quavotia.ApiClient
import preferences.PreferencesStore
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.ClientEntity.Id
import ua.lanlefen.domain.models.entity.ClientUpdate
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.entity.UserClientEntity
import ua.lanlefen.domain.models.network.CallVerificationResponse
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeRequest
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeResponse
import ua.lanlefen.domain.models.network.ClientSalesResponse
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import ua.lanlefen.domain.models.network.RalbeViaClientSearchResponse
import ua.lanlefen.domain.models.network.VerificationCallCheckRequest
import ua.lanlefen.domain.models.network.VerificationCallCheckResponse
import ua.lanlefen.domain.models.network.mono.RalbeviaResponse
import ua.lanlefen.domain.models.network.mono.RalbeviaStatus
import app.data.sync.ClientApi
import app.data.sync.ClientRepository
import app.paging.applyIf as transformIf
import app.paging.startOfDay as dateStart
import ua.lanlefen.domain.models.Ean13
import java.util.Calendar
import java.util.Date

/**
 * cachingEnabled is a function rather than a stored Boolean, so it is evaluated on each
 * getClientSales call and a changed setting applies to the next request without rebuilding the
 * repository.
 */
class ClientRepositoryImpl(
    private val memory: MemoryCache,
    private val db: Database,
    private val api: ApiClient,
    private val mapper: ClientMapper,
    private val cachingEnabled: () -> Boolean
) : ClientApi, ClientRepository, NetworkCacheSupport {

    /**
     * Takes db before cache, the reverse of the primary constructor, and wraps preferences in a
     * lambda so isCachingEnabled() is read at call time rather than once here.
     */
    constructor(
        db: Database,
        cache: MemoryCache,
        api: ApiClient,
        preferences: PreferencesStore,
        mapper: ClientMapper
    ) : this(cache, db, api, mapper, cachingEnabled = { preferences.isCachingEnabled() })

    /**
     * Reads only the in-memory DAO, with no database or network fallback; if getById returns null,
     * Maybe.fromCallable completes empty instead of emitting, and the mapping runs with withCard =
     * false.
     */
    override fun loadClientById(clientId: Id): Maybe<Client?> =
        Maybe.fromCallable { memory.clientDao().getById(clientId) }
            .map { mapper.map(it, withCard = false, type = Client::class) }

    /**
     * Network-only lookup; the mapped result is not written to the database or memory.
     */
    override fun getClientById(id: Id): Single<Client> =
        api.clientApi.getClient(id.value).map { mapper.map(it, type = Client::class) }

    override fun getClientByCard(cardNumber: Ean13): Single<Client> = api.clientApi.getClientByLoyaltyCard(cardNumber.value).map { mapper.map(it, type = Client::class) }

    override suspend fun getClientByCardNumber(cardNumber: String): Client = api.clientApi.getClientByCard(cardNumber).let { mapper.map(it, type = Client::class) }

    override fun getClientByIdentification(identificationNumber: String): Single<Client> =
        api.clientApi.getClientByIdentification(identificationNumber).map { mapper.map(it, type = Client::class) }

    /**
     * Sends the update, then fetches the client again by phone number once the update completes,
     * because andThen subscribes to that Single only after the Completable finishes. The refetched
     * client is stored locally, but the Single emits the client that was passed in.
     */
    override fun saveClient(client: Client, mandatoryCard: Boolean): Single<Client> =
        api.clientApi.updateClientInfo(client.id.value, mapper.map(client, ClientUpdateInfoRequest::class))
            .andThen(getClientByPhoneNumber(client.phoneNumber, mandatoryCard))
            .flatMap { newClient -> saveClientEntityCompletable(mapper.map(newClient, ClientEntity::class)).toSingleDefault(client) }

    /**
     * Same sequence as saveClient, except the Single emits the client refetched from the server,
     * and the request is mapped from a ClientUpdate.
     */
    override fun update(client: ClientUpdate, mandatoryCard: Boolean): Single<Client> =
        api.clientApi
            .updateClientInfo(client.id.value, mapper.map(client, ClientUpdateInfoRequest::class))
            .andThen(getClientByPhoneNumber(client.phoneNumber, mandatoryCard))
            .flatMap { newClient -> saveClientEntityCompletable(mapper.map(newClient, ClientEntity::class)).toSingleDefault(newClient) }

    override fun fetchClientByPhone(phoneNumber: PhoneNumber): Single<Client> =
        api.clientApi.getClientByPhone(phoneNumber).map { mapper.map(it, type = Client::class) }

    /**
     * map { it } only widens Single<Client> to Single<Client?> to match the interface; no value is
     * ever null here.
     */
    override fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client?> = getClientByPhoneNumber(phoneNumber, mandatoryCard).map { it }

    override fun getClientByPhoneNumber(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client> =
        api.clientApi.getClientByPhoneCard(phoneNumber, mandatoryCard).map { mapper.map(it, type = Client::class) }

    override fun observeClient(client: Client, userLogin: String): LiveData<Client> =
        Transformations.map(memory.userClientDao().observeUserWithClient(client.id, userLogin)) {
            // A null row from the DAO, for example when no link exists for this user and client,
            // passes through as a null Client.
            it?.let { view -> mapper.map(view, Client::class) }
        }

    override fun observeClients(userLogin: String, from: Date): LiveData<List<Client>> =
        Transformations.map(memory.userClientDao().observeUserClients(userLogin, from)) {
            // Each row is mapped one by one, so an empty DAO result becomes an empty list.
            it.map { view -> mapper.map(view, Client::class) }
        }

    override fun getClientSales(
        clientId: Id,
        from: Date,
        to: Date,
    ): Single<List<ClientSalesResponse.Sale>> {
        // The key includes the client id and both bounds as epoch milliseconds, so a request for
        // 1000..2000 is cached separately from one for 1000..3000.
        val cacheKey = NetworkCacheType.LAST_SALES.buildCacheKey("clientId" to clientId.value, "from" to from.time, "to" to to.time)
        return api
            .clientApi.getClientSales(clientId.value, from, to)
            .transformIf(cachingEnabled()) {
                fetchWithCache(this, memory.networkCacheDao(), NetworkCacheType.LAST_SALES, cacheKey)
            }
            .map(ClientSalesResponse::sales)
    }

    override fun assignClientToShop(clientId: Id, shopId: String): Completable =
        api.clientApi.attachClientToShop(clientId.value, shopId)

    /**
     * Splits the page into single items, maps each with true as the second argument, then collects
     * them back into a list; an empty page yields an empty list.
     */
    override fun getPieceClients(offset: Int, limit: Int): Single<List<PieceClient>> =
        api.clientApi
            .getFavoriteClients(offset, limit)
            .flatMapObservable { clients -> Observable.fromIterable(clients) }
            .map { mapper.map(it, true, PieceClient::class) }
            .toList()

    /**
     * The server call runs first; the local link, marked isFavorite = true, is saved only if it
     * succeeds, so a failed request leaves storage unchanged.
     */
    override fun bindUserLogin(client: Client, userLogin: String): Completable =
        api.clientApi
            .addToFavorites(client.id.value)
            .andThen(
                Single.just(client.copy(isFavorite = true))
                    .map { mapper.map(it, userLogin, type = UserClientEntity::class) }
                    .flatMapCompletable(::saveUserClientCompletable)
            )

    /**
     * Mirrors bindUserLogin, except it calls removeFromFavorites and stores the link with
     * isFavorite = false.
     */
    override fun unlinkUserLogin(client: Client, userLogin: String): Completable =
        api.clientApi
            .removeFromFavorites(client.id.value)
            .andThen(
                Single.just(client.copy(isFavorite = false))
                    .map { mapper.map(it, userLogin, type = UserClientEntity::class) }
                    .flatMapCompletable(::saveUserClientCompletable)
            )

    /**
     * After the remote call, the existing link is read from memory only; if none is found, the
     * Maybe is empty and the Completable finishes without saving anything.
     */
    override fun bindPieceClient(client: PieceClient, userLogin: String): Completable =
        api.clientApi
            .removeFromFavorites(client.id.value)
            .andThen(
                Maybe.fromCallable { memory.userClientDao().getUserWithClient(client.id, userLogin) }
                    .map { mapper.map(it, UserClientEntity::class) }
                    .map { link -> link.copy(isFavorite = false) }
                    .flatMapCompletable(::saveUserClientCompletable)
            )

    /**
     * map { it } only widens the type to Single<Client?>.
     */
    override fun updateClient(client: Client, userLogin: String): Single<Client?> = attachUserLogin(client, userLogin).map { it }

    /**
     * Saves the client row before the user link; concatArray starts the second save only after the
     * first completes and stops at the first error.
     */
    override fun attachUserLogin(client: Client, userLogin: String): Single<Client> =
        Completable.concatArray(
            saveClientEntityCompletable(mapper.map(client, ClientEntity::class)),
            saveUserClientCompletable(mapper.map(client, userLogin, type = UserClientEntity::class))
        ).toSingleDefault(client)

    override suspend fun checkCallVerification(id: String, shopId: String): VerificationCallCheckResponse {
        // Builds the request with a fixed true and the given shopId; no result is stored locally.
        val request = VerificationCallCheckRequest(true, shopId)
        return api.clientApi.checkVerificationCall(id, request)
    }

    /**
     * Steps run one after another: stale rows are purged from the database and from memory's
     * clients first, so the in-memory copies reloaded next never include rows dated before the
     * start of today.
     */
    override fun invalidate(): Completable =
        Completable.concatArray(
            Completable.fromCallable {
                // dateStart gives the start of the current day, and rows dated before it are
                // purged.
                val date: Date = Calendar.getInstance().dateStart()
                db.clientDao().deleteOlderThan(date)
                db.userClientDao().deleteOlderThan(date)
                // Memory's user-client rows are not purged here because the third step replaces
                // all of them with the database's remaining rows.
                memory.clientDao().deleteOlderThan(date)
            },
            Completable.fromCallable { db.clientDao().getAll().forEach(memory.clientDao()::upsert) },
            Completable.fromCallable { memory.userClientDao().replaceAll(db.userClientDao().getAll()) }
        )

    override fun searchRalbeviaClient(phoneNumber: PhoneNumber): Single<RalbeViaClientSearchResponse> = api.clientApi.searchRalbeViaClient(phoneNumber)

    override fun requestVerificationCode(clientPhone: PhoneNumber): Single<MiteDorCodeResponse> = api.clientApi.requestVerificationCode(clientPhone)

    /**
     * Clears only user-client links in both stores; client rows stay.
     */
    override fun clearCache(): Completable = Completable.fromCallable {
        db.userClientDao().deleteAll()
        memory.userClientDao().deleteAll()
    }

    override suspend fun checkVerificationCode(id: String, body: ClientCheckVerificationCodeRequest): ClientCheckVerificationCodeResponse =
        api.clientApi.checkVerificationCode(id, body)

    override suspend fun startCallVerification(phoneNumber: String): CallVerificationResponse = api.clientApi.requestCallVerification(phoneNumber)

    override suspend fun sendVerificationCode(phoneNumber: String): MiteDorCodeResponse = api.clientApi.sendVerificationCode(phoneNumber)

    override suspend fun getRalbeviaStatus(phoneNumber: String): RalbeviaStatus = api.clientApi.getRalbeviaStatus(phoneNumber)

    override suspend fun getRalbeviaResponse(phoneNumber: String): RalbeviaResponse = api.clientApi.getRalbeviaInfo(phoneNumber)

    /**
     * The database write happens first; if it throws, memory is left unchanged and the Completable
     * signals the error.
     */
    private fun saveClientEntityCompletable(value: ClientEntity) = Completable.fromCallable {
        db.clientDao().upsert(value)
        memory.clientDao().upsert(value)
    }

    /**
     * Memory uses replace rather than upsert for links, while the database still uses upsert.
     */
    private fun saveUserClientCompletable(value: UserClientEntity) = Completable.fromCallable {
        db.userClientDao().upsert(value)
        memory.userClientDao().replace(value)
    }
}
