/*
 * Room DAO over the price_tags table, returning RxJava Completable, Single and Flowable types so
 * that callers choose the scheduler. Writes use REPLACE, so saving a tag whose key already exists
 * overwrites it; recordPriceTagsPrinted relies on that through insertAll.
 */
package app.repository2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ui.extensions.startOfDay
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.entity.setPrinted

/**
 * The Room DAO of price_tags (app.clientdb.PriceTagDao); it serves the data layer's price-tag list and print record.
 */
@Dao
interface PriceTagRepository : app.data.PriceTagRepository, app.data.ElraTraRepository {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun savePriceTag(entity: PriceTagEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<PriceTagEntity>): Completable

    @Query("SELECT * FROM price_tags ORDER BY id DESC")
    override fun observePriceTags(): Flowable<List<PriceTagEntity>>

    /**
     * Same stream as observePriceTags, newest id first; Room's Flowable emits again whenever
     * price_tags changes.
     */
    override fun getPriceTags(): Flowable<List<PriceTagEntity>> = observePriceTags()

    @Query("SELECT EXISTS(SELECT * FROM price_tags WHERE id = :id)")
    fun exists(id: String): Single<Boolean>

    @Query("DELETE FROM price_tags")
    override fun clearPriceTags(): Completable

    @Delete
    override fun deletePriceTag(entity: PriceTagEntity): Completable

    /**
     * An empty ids list makes the IN clause match nothing.
     */
    @Query("DELETE FROM price_tags WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>): Completable

    @Query("DELETE FROM price_tags WHERE id = :id")
    fun deleteById(id: String): Completable

    /**
     * The default cutoff is computed when the call is made, so tags added before the start of that
     * day are removed.
     */
    @Query("DELETE FROM price_tags WHERE date_added < :startOfDay")
    fun invalidate(startOfDay: Date = Calendar.getInstance().startOfDay()): Completable

    @Query("DELETE FROM price_tags WHERE product_id = :productId")
    override fun deletePriceTagByProduct(productId: String): Completable

    /**
     * Matches on product_id, not on the tag id that exists checks.
     */
    @Query("SELECT EXISTS(SELECT * FROM price_tags WHERE product_id = :productId)")
    override fun isPriceTagSaved(productId: String): Single<Boolean>

    /**
     * Emits true while the table has no rows and flips to false once any tag is stored.
     */
    @Query("SELECT NOT EXISTS(SELECT * FROM price_tags)")
    override fun observeIsEmpty(): Flowable<Boolean>

    /**
     * Stored tags (by id) get the print date; unsaved ones are added as printed.
     */
    override fun recordPriceTagsPrinted(priceTags: List<PriceTagEntity>, datePrinted: Date): Completable =
        insertAll(priceTags.map { it.setPrinted(datePrinted) })
}
