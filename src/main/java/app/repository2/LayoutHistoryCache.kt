/*
 * Stores layout history records with their products, and reads, counts and prunes them.
 * saveHistory inserts the history row first, then copies its generated id into every product as
 * historyId. It runs inside one transaction, so a failed product insert also drops the history
 * row.
 */
package app.repository2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.ui.extensions.startOfDay
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import ua.lanlefen.domain.models.entity.LayoutHistoryCacheEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryEntity
import ua.lanlefen.domain.models.entity.LayoutHistoryProductEntity

@Dao
abstract class LayoutHistoryCache {
    /**
     * FAIL aborts on a key clash instead of replacing the existing record.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    abstract fun insertHistory(history: LayoutHistoryEntity): Long

    @Insert(onConflict = OnConflictStrategy.FAIL)
    abstract fun insertProducts(products: List<LayoutHistoryProductEntity>)

    @Transaction
    @Query("SELECT * FROM layout_history ORDER BY id DESC")
    abstract fun getAllHistory(): List<LayoutHistoryCacheEntity>

    @Query("SELECT COUNT(*) FROM layout_history")
    abstract fun observeHistoryCount(): Observable<Int>

    /**
     * With no argument, rows dated before the startOfDay of the current Calendar are deleted.
     */
    @Query("DELETE FROM layout_history WHERE date < :date")
    abstract fun invalidate(date: Date = Calendar.getInstance().startOfDay())

    @Transaction
    open fun saveHistory(history: LayoutHistoryEntity, products: List<LayoutHistoryProductEntity>) {
        val id = insertHistory(history)
        insertProducts(products.map { it.copy(historyId = id) })
    }
}
