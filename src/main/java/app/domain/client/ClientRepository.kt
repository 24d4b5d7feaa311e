/*
 * Defines the client data contract: verification by sent code or by call, client lookups by phone,
 * card, identification or id, favorites linked to the signed-in user, paging and sales history.
 * Suspend functions return their result directly. The other methods return RxJava Single or
 * Completable values, which do nothing until subscribed, or LiveData that updates while observed.
 */
package app.domain.client

import androidx.lifecycle.LiveData
import app.paging.PagedListing
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.ClientUpdate
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.network.CallVerificationResponse
import ua.lanlefen.domain.models.network.ClientCheckVerificationCodeResponse
import ua.lanlefen.domain.models.network.ClientSalesResponse
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import ua.lanlefen.domain.models.network.RalbeViaClientSearchResponse
import ua.lanlefen.domain.models.network.VerificationCallCheckResponse

interface ClientRepository {

    suspend fun getQrCodeUrl(): String
    suspend fun checkVerificationCode(id: String, code: String): ClientCheckVerificationCodeResponse
    suspend fun checkVerificationCall(id: String): VerificationCallCheckResponse
    suspend fun sendVerificationCode(phoneNumber: String): MiteDorCodeResponse
    suspend fun requestCallVerification(phoneNumber: String): CallVerificationResponse

    /**
     * Suspend lookup by card that takes the number as a plain string, unlike getClientByCard,
     * which takes an Ean13.
     */
    suspend fun findClientByCardNumber(cardNumber: String): Client

    fun observeClients(): LiveData<List<Client>>

    /**
     * Returned as a Completable, so nothing is invalidated until a caller subscribes.
     */
    fun invalidate(): Completable

    fun observeClient(client: Client): LiveData<Client>

    fun getClientsPaged(): PagedListing<PieceClient>

    fun saveClient(value: Client, mandatoryCard: Boolean): Single<Client>

    fun updateClient(client: ClientUpdate): Single<Client>

    fun addToFavorites(value: Client): Completable

    fun removeFromFavorites(value: Client): Completable

    fun deleteClient(clientId: ClientEntity.Id): Completable

    /**
     * In ClientRepositoryImpl both fetchAndAdd methods reload the client by id and emit the result
     * of linking it to the current login. fetchAndSavePieceClient instead binds the piece client
     * directly and emits nothing.
     */
    fun fetchAndAddClient(value: Client): Single<Client>

    fun fetchAndAddPieceClient(value: PieceClient): Single<Client>

    fun fetchAndSavePieceClient(value: PieceClient): Completable

    fun clearClients(): Completable

    fun getClientSales(id: ClientEntity.Id): Single<List<ClientSalesResponse.Sale>>

    /**
     * Carries the mandatoryCard flag down to the lookup, while getClientByPhoneNumber below uses a
     * different API call without that flag.
     */
    fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client>

    fun getClientByPhoneNumber(phoneNumber: PhoneNumber): Single<Client>

    fun getClientByCard(cardNumber: Ean13): Single<Client>

    fun getClientByIdentification(identificationNumber: String): Single<Client>

    fun requestVerificationCode(clientPhone: PhoneNumber): Single<MiteDorCodeResponse>

    fun sendRalbeviaCode(phoneNumber: PhoneNumber): Single<RalbeViaClientSearchResponse>

}
