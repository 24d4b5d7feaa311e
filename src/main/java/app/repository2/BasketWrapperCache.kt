/*
 * Persists a basket wrapper and its child collections into Room tables and exposes basket and item
 * queries as LiveData or direct reads. saveWrapper writes the basket, its bundles, shares and
 * inspection reports, then each item followed by its services and their related services. The row
 * id from each insert is fed into the children below it. saveWrappers repeats that for each
 * wrapper, and clearAll empties basket_item and baskets.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ua.lanlefen.domain.models.entity.BasketBundleEntity
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketEntity
import ua.lanlefen.domain.models.entity.BasketInspectionReportEntity
import ua.lanlefen.domain.models.entity.BasketItemWithBundleEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketServiceEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.BasketWrapperEntity
import ua.lanlefen.domain.models.entity.ClientEntity

@Dao
abstract class BasketWrapperCache {
    /**
     * Returns the basket id taken from the wrapper rather than a generated row id. Every insert
     * here uses REPLACE, so saving the same wrapper again overwrites rows with matching keys
     * instead of failing.
     */
    open fun saveWrapper(wrapper: BasketWrapperEntity): String {
        insertBasket(wrapper.basket)
        insertBundles(wrapper.bundles)
        insertShares(wrapper.shares)
        insertInspectionReports(wrapper.inspectionReports)

        // Each service is linked to the row id of its inserted item, each related service to the row id of its service
        wrapper.itemsWithServices.forEach {
            val item = it.item
            // The Long returned by Room is the new row id; if the item lands at row 7, each of its
            // services is stored with itemId 7.
            val itemId = insertItem(item)

            // A null services list skips the item's services, but the item row is still written.
            it.services?.forEach {
                val relatedServices = it.relatedServices
                val service = it.service
                // Likewise, a service stored at row 12 hands 12 to every related service as
                // serviceId; a null relatedServices list inserts none.
                val serviceId = insertService(service.copy(itemId = itemId))

                if (relatedServices != null) insertRelatedServices(relatedServices.map { it.copy(serviceId = serviceId) })
            }
        }
        return wrapper.basket.id
    }

    /**
     * Returns the input baskets in input order; the ids returned by saveWrapper are discarded.
     */
    open fun saveWrappers(elements: List<BasketWrapperEntity>): List<BasketEntity> {
        return elements.map {
            saveWrapper(it)
            it.basket
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBasket(basket: BasketEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBundles(bundles: List<BasketBundleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertShares(shares: List<BasketShareEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertInspectionReports(reports: List<BasketInspectionReportEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertItem(item: BasketItemWithBundleEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertService(service: BasketServiceEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRelatedServices(services: List<BasketRelatedServiceEntity>)

    @Query("SELECT * FROM baskets")
    abstract fun observeBaskets(): LiveData<List<BasketCacheEntity>>

    @Query("SELECT * FROM baskets WHERE clientId = :id")
    abstract fun observeBasketsByClient(id: ClientEntity.Id): LiveData<List<BasketCacheEntity>>

    @Query("SELECT * FROM baskets")
    abstract fun getAllBaskets(): List<BasketCacheEntity>

    @Query("SELECT * FROM baskets WHERE id = :basketId")
    abstract fun observeBasket(basketId: String): LiveData<BasketCacheEntity?>

    @Query("SELECT * FROM baskets WHERE id = :basketId")
    abstract fun getBasket(basketId: String): BasketCacheEntity?

    @Query("DELETE FROM baskets WHERE id = :id")
    abstract fun getBasketCount(id: String): Int

    /**
     * Counts the item rows of the basket, whereas observeItemCount and getItemCount read the
     * stored count column of a single item.
     */
    @Query("SELECT COUNT(*) FROM basket_item WHERE basketId = :basketId")
    abstract fun observeBasketItemCount(basketId: String): LiveData<Int>

    @Query("SELECT count FROM basket_item WHERE basketId = :basketId AND itemId = :itemId")
    abstract fun getItemCount(basketId: String, itemId: String): Int

    @Query("SELECT count FROM basket_item WHERE basketId = :basketId AND itemId = :itemId")
    abstract fun observeItemCount(basketId: String, itemId: String): LiveData<Int>

    @Query("SELECT COUNT(*) FROM baskets")
    abstract fun observeBasketCount(): LiveData<Int>

    @Query("DELETE FROM basket_item")
    abstract fun deleteItems()

    @Query("DELETE FROM baskets")
    abstract fun deleteBaskets()

    open fun clearAll() {
        deleteItems()
        deleteBaskets()
    }
}
