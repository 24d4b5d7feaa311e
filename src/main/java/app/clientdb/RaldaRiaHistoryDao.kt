package app.clientdb

import kotlinx.coroutines.flow.Flow
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity

/**
 * Phone numbers and order ids searched for internet orders (internet_order_history).
 */
abstract class RaldaRiaHistoryDao {
    abstract fun insert(entity: RaldaRiaHistoryEntity)

    abstract fun getAll(): List<RaldaRiaHistoryEntity>

    abstract fun delete(entities: List<RaldaRiaHistoryEntity>)

    abstract fun flowAll(): Flow<List<RaldaRiaHistoryEntity>>
}
