/*
 * Searches orders, keeps a short local search history and sends verification requests, combining
 * the remote API, the history DAO and the stored user token. Phone-number searches and fetchById
 * calls with saveToHistory set save the query in history before calling the API, and barcode
 * searches save nothing. Phone and barcode searches return order IDs that fetchByIds resolves in
 * parallel through fetchById.
 */
package raldaria

import net.quavotia.ApiClient
import app.clientdb.RaldaRiaHistoryDao
import app.orders.RaldaRiaRepository as RaldaRiaUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import storage.PreferencesStore
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RaldaRiaSearchByPhoneResponse
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse
import ua.lanlefen.domain.models.network.VerifyOrderRequest
import ua.lanlefen.domain.models.network.VerifyOrderResponse

internal class RaldaRiaUseCaseImpl(
    private val apiSource: ApiClient,
    private val preferences: PreferencesStore,
    private val dao: RaldaRiaHistoryDao,
) : RaldaRiaUseCase {
    /**
     * Inserts the entry, then trims only entries of the same type, so each type keeps its own cap
     * of five.
     */
    private suspend fun addToHistory(phoneNumber: String, type: RaldaRiaHistoryEntity.Type) {
        val entity = RaldaRiaHistoryEntity(phoneNumber, type)
        dao.insert(entity)

        val fullList = dao.getAll()
            .filter { it.type == type }

        val maxSize = 5
        // At exactly five entries this does not return, and takeLast(0) passes an empty list to
        // delete.
        if (fullList.size < maxSize) return

        // With seven entries of one type, the last two in dao.getAll() order are deleted, leaving
        // five.
        val deleted = fullList.takeLast(fullList.size - maxSize)
        dao.delete(deleted)
    }

    override fun observeOrderHistory(): Flow<List<RaldaRiaHistoryEntity>> =
        dao.flowAll().map { it.toList() }

    override suspend fun searchOrdersByNumber(number: String): List<RaldaRiaSearchResponse> {
        addToHistory(number, RaldaRiaHistoryEntity.Type.PHONE_NUMBER)
        // History is saved before the token check, so a missing token still leaves the number in
        // history.
        val ids = apiSource.raldaRiaApi.searchOrderByPhone(number, requireUserToken())
        return fetchByIds(ids.orders)
    }

    override suspend fun searchOrdersByBarcode(barcode: String): List<RaldaRiaSearchResponse> {
        val response = apiSource.raldaRiaApi.searchOrderByBarcode(barcode, requireUserToken())
        return fetchByIds(response.orders)
    }

    // Loads every order concurrently; failed lookups are logged and skipped.
    private suspend fun fetchByIds(list: List<RaldaRiaSearchByPhoneResponse.Order>) =
        withContext(Dispatchers.IO) {
            // Awaiting in list order keeps results in the order the IDs arrived, even though
            // requests run concurrently.
            list.map { order -> order.id }
                .map { id ->
                    async {
                        // saveToHistory is false so IDs resolved from a search are not recorded as
                        // ORDER_ID history.
                        runCatching { fetchById(id, saveToHistory = false) }
                            .onFailure(ErrorLogger::log)
                            .getOrNull()
                    }
                }.mapNotNull { it.await() }.flatten()
        }

    override suspend fun fetchById(id: String, saveToHistory: Boolean) = withContext(Dispatchers.IO) {
        if (saveToHistory) {
            addToHistory(id, RaldaRiaHistoryEntity.Type.ORDER_ID)
        }

        // The returned order's orderId is overwritten with the requested id, whatever the response
        // held.
        val order = apiSource.raldaRiaApi.searchOrderById(id, requireUserToken()).copy(orderId = id)
        listOf(order)
    }

    /**
     * Throws IllegalStateException when no token is stored, before any request is sent.
     */
    private fun requireUserToken(): String = checkNotNull(preferences.getUserToken())

    override suspend fun resendVerificationCode(id: String) {
        apiSource.raldaRiaApi.sendVerificationForIssuanceOrder(id, "OTP")
    }

    override suspend fun submitOrderCode(id: String, code: String) {
        apiSource.raldaRiaApi.verifyCancelOrder(id, VerifyOrderRequest.opt(code))
    }

    override suspend fun cancelOrder(id: String) {
        apiSource.raldaRiaApi.sendVerificationForIssuanceOrder(id, "IVR")
    }

    override suspend fun archiveOrder(id: String) {
        apiSource.raldaRiaApi.sendVerificationForCancelOrder(id, "IVR")
    }

    override suspend fun restoreOrder(id: String) {
        apiSource.raldaRiaApi.verifyCancelOrder(id, VerifyOrderRequest.ivr())
    }

    override suspend fun removeOrderFromHistory(id: String) {
        apiSource.raldaRiaApi.sendVerificationForCancelOrder(id, "OTP")
    }

    /**
     * The user token is sent as shopId. This call uses the IVR request, while verifyOrder below
     * sends the entered code through opt.
     */
    override suspend fun checkOrderVerification(id: String): VerifyOrderResponse =
        apiSource.raldaRiaApi.verifyOrder(
            id = id,
            shopId = requireUserToken(),
            request = VerifyOrderRequest.ivr(),
        )

    override suspend fun verifyOrder(id: String, code: String): VerifyOrderResponse =
        apiSource.raldaRiaApi.verifyOrder(
            id = id,
            shopId = requireUserToken(),
            request = VerifyOrderRequest.opt(code),
        )
}
