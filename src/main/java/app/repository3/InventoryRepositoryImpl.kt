/*
 * Exposes the inventory stream from the data source and builds lookups on top of it. findItem
 * reads only the first emission, while getCategory, getCategoryItem and getSubcategoryCount
 * recompute on every emission. Writes go straight to the data source, and the shop id from
 * preferences is added when saving a category or uploading.
 */
package app.repository3

import app.data.InventoryRepository as InventoryDataSource
import io.reactivex.Maybe
import settings.PreferencesStore
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem

class InventoryRepositoryImpl(
    private val preferences: PreferencesStore,
    private val repository: InventoryDataSource,
) : InventoryRepository {
    /**
     * checkNotNull throws IllegalStateException when saveCategory or uploadInventory is called
     * with no shop id. It throws at call time, before any Completable is returned.
     */
    private val shopId get() = checkNotNull(preferences.getShopId()) { "Shop id is null" }

    override fun getInventory() = repository.getInventoryTasks()

    override fun findItem(subcategoryId: String, itemId: String) = getInventory()
        .firstElement()
        .flatMap { data ->
            val item = data.subcategories
                .find { it.id == subcategoryId }
                ?.items
                ?.find { it.id == itemId }

            // A subscriber gets onComplete with no value when either id is missing.
            item?.let { Maybe.just(it) } ?: Maybe.empty<InventoryCategoryItem>()
        }

    /**
     * Unlike findItem, this follows every inventory emission; an emission without the id is skipped.
     */
    override fun getCategory(id: String) = getInventory()
        .flatMapMaybe { data -> Maybe.fromCallable<InventoryCategory?> { data.subcategories.find { it.id == id } } }

    override fun getCategoryItem(categoryId: String, itemId: String) = getInventory()
        .flatMapMaybe { data ->
            val entity = data.subcategories
                .find { it.id == categoryId }
                ?.items
                ?.find { it.id == itemId }
            // Maybe.fromCallable completes empty when the callable returns null. So a miss skips
            // that emission, and a null is never emitted despite the nullable type.
            Maybe.fromCallable<InventoryCategoryItem?> { entity }
        }

    /**
     * This uses the same data source call as replaceItem, but passes null where replaceItem passes
     * defaultSubcategoryId.
     */
    override fun updateItem(subcategoryId: String, updatedItem: InventoryCategoryItem) =
        repository.updateInventoryItem(subcategoryId, null, updatedItem)

    override fun replaceItem(
        subcategoryId: String,
        defaultSubcategoryId: String,
        updatedItem: InventoryCategoryItem,
    ) = repository.updateInventoryItem(subcategoryId, defaultSubcategoryId, updatedItem)

    override fun saveCategory(category: InventoryCategory) = repository.saveInventoryCategory(shopId, category)

    override fun uploadInventory() = repository.completeInventory(shopId)

    override fun getSubcategoryCount() = getInventory().map { it.subcategories.count() }
}
