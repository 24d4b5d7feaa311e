package app.clientdb

import io.reactivex.Observable
import java.util.Date
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity

/**
 * The layout_history table and its products; LayoutHistoryDaoImpl holds the SQL.
 */
abstract class LayoutHistoryDao {
    abstract fun getAll(): List<LayoutHistoryCacheEntity>

    abstract fun observeCount(): Observable<Int>

    abstract fun insert(entity: LayoutHistoryEntity): Long

    abstract fun insertProducts(products: List<LayoutHistoryProductEntity>)

    abstract fun deleteBefore(expiredDate: Date)

    /**
     * The products are stored under the id that the history row gets.
     */
    open fun insertWithProducts(entity: LayoutHistoryEntity, products: List<LayoutHistoryProductEntity>) {
        val historyId = insert(entity)
        insertProducts(products.map { it.copy(historyId = historyId) })
    }
}
