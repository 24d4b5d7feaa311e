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

@Dao
interface PriceTagRepository {
    /**
     * REPLACE makes a tag with an existing id overwrite the stored one rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: PriceTagEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<PriceTagEntity>): Completable

    @Query("SELECT * FROM price_tags ORDER BY id DESC")
    fun observeAll(): Flowable<List<PriceTagEntity>>

    /**
     * Emits true when at least one tag has this id.
     */
    @Query("SELECT EXISTS(SELECT * FROM price_tags WHERE id = :id)")
    fun exists(id: String): Single<Boolean>

    @Query("DELETE FROM price_tags")
    fun deleteAll(): Completable

    @Delete
    fun delete(entity: PriceTagEntity): Completable

    /**
     * An empty ids list matches nothing, so nothing is deleted.
     */
    @Query("DELETE FROM price_tags WHERE id IN (:ids)")
    fun deleteByIds(ids: List<String>): Completable

    @Query("DELETE FROM price_tags WHERE id = :id")
    fun deleteById(id: String): Completable

    /**
     * The default cutoff is the start of today, so tags added before today are removed.
     */
    @Query("DELETE FROM price_tags WHERE dateAdded < :startOfDay")
    fun invalidate(startOfDay: Date = Calendar.getInstance().startOfDay()): Completable
}
