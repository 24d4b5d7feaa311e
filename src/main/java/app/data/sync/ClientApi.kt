/*
 * Declares the client operations the data layer offers. Clients can be looked up by id, phone,
 * card or identification number, verified by code or by call, and updated. The layer also returns
 * sales history, links clients to shops and user logins, and clears or invalidates cached data.
 * Some methods return RxJava Single or Completable, others are suspend functions that return plain
 * values, and the observe methods return LiveData. Callers must use the matching threading model
 * for each method. The interface itself imposes no order between calls.
 */
package app.data.sync

import androidx.lifecycle.LiveData

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Date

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
import ua.lanlefen.domain.models.network.mono.RalbeviaResponse
import ua.lanlefen.domain.models.network.mono.RalbeviaStatus

interface ClientApi {

	fun getClientById(id: ClientEntity.Id): Single<Client>

	fun getClientByPhoneNumber(phoneNumber: PhoneNumber, mandatoryCard: Boolean): Single<Client>

	/**
	 * Paged by offset and limit; the signature sets no bounds on either value.
	 */
	fun getPieceClients(offset: Int, limit: Int): Single<List<PieceClient>>

	fun fetchClientByPhone(phoneNumber: PhoneNumber): Single<Client>

	/**
	 * From here the suspend methods take the phone number as a raw String, unlike the PhoneNumber
	 * used by the Rx methods above.
	 */
	suspend fun getRalbeviaStatus(phoneNumber: String): RalbeviaStatus
	suspend fun getRalbeviaResponse(phoneNumber: String): RalbeviaResponse
	fun getClientByIdentification(identificationNumber: String): Single<Client>
	suspend fun getClientByCardNumber(cardNumber: String): Client
	suspend fun sendVerificationCode(phoneNumber: String): MiteDorCodeResponse
	suspend fun checkVerificationCode(id: String, body: ClientCheckVerificationCodeRequest): ClientCheckVerificationCodeResponse
	suspend fun startCallVerification(phoneNumber: String): CallVerificationResponse
	suspend fun checkCallVerification(id: String, shopId: String): VerificationCallCheckResponse

	/**
	 * mandatoryCard defaults to true only here; getClientByPhoneNumber and saveClient take it with
	 * no default, so their callers must pass it.
	 */
	fun update(client: ClientUpdate, mandatoryCard: Boolean = true): Single<Client>
	fun getClientByCard(cardNumber: Ean13): Single<Client>
	/**
	 * Yields only the Sale entries, not the surrounding ClientSalesResponse; the range is given by
	 * two java.util.Date values.
	 */
	fun getClientSales(clientId: ClientEntity.Id, from: Date, to: Date): Single<List<ClientSalesResponse.Sale>>
	fun assignClientToShop(clientId: ClientEntity.Id, shopId: String): Completable

	fun clearCache(): Completable
	fun invalidate(): Completable

	fun searchRalbeviaClient(phoneNumber: PhoneNumber): Single<RalbeViaClientSearchResponse>


	fun bindUserLogin(client: Client, userLogin: String): Completable
	fun unlinkUserLogin(client: Client, userLogin: String): Completable
	fun bindPieceClient(client: PieceClient, userLogin: String): Completable
	fun attachUserLogin(client: Client, userLogin: String): Single<Client>
	fun saveClient(client: Client, mandatoryCard: Boolean): Single<Client>
	/**
	 * LiveData delivers results to lifecycle-aware observers instead of through an Rx
	 * subscription.
	 */
	fun observeClients(userLogin: String, from: Date): LiveData<List<Client>>
	fun requestVerificationCode(clientPhone: PhoneNumber): Single<MiteDorCodeResponse>

	fun observeClient(client: Client, userLogin: String): LiveData<Client>
}
