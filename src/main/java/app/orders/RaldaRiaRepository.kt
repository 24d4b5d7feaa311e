/*
 * Declares order operations, all keyed by string ids or numbers: list lookups, a history stream as
 * a Flow, and suspend calls for cancelling, code submission, verification and archiving.
 */
package app.orders

import kotlinx.coroutines.flow.Flow
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse
import ua.lanlefen.domain.models.network.VerifyOrderResponse

interface RaldaRiaRepository {
    fun observeOrderHistory(): Flow<List<RaldaRiaHistoryEntity>>
    suspend fun searchOrdersByNumber(number: String): List<RaldaRiaSearchResponse>
    suspend fun searchOrdersByBarcode(barcode: String): List<RaldaRiaSearchResponse>
    /**
     * Callers that omit saveToHistory pass true, so passing false must be explicit.
     */
    suspend fun fetchById(id: String, saveToHistory: Boolean = true): List<RaldaRiaSearchResponse>
    suspend fun cancelOrder(id: String)
    suspend fun submitOrderCode(id: String, code: String)
    suspend fun resendVerificationCode(id: String)
    suspend fun verifyOrder(id: String, code: String): VerifyOrderResponse
    /**
     * Returns the same VerifyOrderResponse type as verifyOrder but needs only the id, no code.
     */
    suspend fun checkOrderVerification(id: String): VerifyOrderResponse
    suspend fun removeOrderFromHistory(id: String)
    suspend fun archiveOrder(id: String)
    suspend fun restoreOrder(id: String)
}
