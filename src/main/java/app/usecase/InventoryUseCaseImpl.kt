/*
 * Serves the inventory screens from the repository's stream of inventory tasks. Reads look up a
 * subcategory, and then an item, by id in each emitted task. Every item write goes to
 * updateInventoryItem with two subcategory ids. Only invalidatedItems and changeTask read the shop
 * id, inside Completable.defer. So a missing id fails the returned Completable with
 * IllegalStateException on subscribe instead of throwing at call time.
 */
package app.usecase

import app.data.InventoryRepository
import app.data.prefs.Preferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem

class InventoryUseCaseImpl(
    private val preferences: Preferences,
    private val repository: InventoryRepository
) : InventoryUseCase {

    /**
     * Emits the subcategory count again on each task emission.
     */
    override fun observeCount(): Observable<Int> =
        repository.getInventoryTasks().map { it.subcategories.size }

    override fun invalidatedItems(): Completable =
        Completable.defer { repository.invalidate(checkNotNull(preferences.shopId) { "Shop id is null" }) }

    /**
     * Uses first, so a task without that id fails the stream with NoSuchElementException.
     */
    override fun getCategory(categoryId: String): Observable<InventoryCategory> =
        repository.getInventoryTasks().map { task -> task.subcategories.first { it.id == categoryId } }

    override fun getInventoryItem(categoryId: String, itemId: String): Observable<InventoryCategoryItem> =
        getCategory(categoryId).map { category -> category.items.first { it.id == itemId } }

    /**
     * The same id goes in both subcategory slots, as in saveDefault.
     */
    override fun updateItem(categoryId: String, item: InventoryCategoryItem): Completable =
        repository.updateInventoryItem(categoryId, categoryId, item)

    override fun saveDefault(defaultSubcategoryId: String, item: InventoryCategoryItem): Completable =
        repository.updateInventoryItem(defaultSubcategoryId, defaultSubcategoryId, item)

    override fun saveToSubcategory(
        subcategoryId: String,
        defaultSubcategoryId: String,
        item: InventoryCategoryItem
    ): Completable = repository.updateInventoryItem(subcategoryId, defaultSubcategoryId, item)

    /**
     * Takes only the first task emission; a missing subcategory and a missing item both complete
     * empty.
     */
    override fun addProduct(subcategoryId: String, productId: String): Maybe<InventoryCategoryItem> =
        repository.getInventoryTasks().firstElement().flatMap { task ->
            task.subcategories.find { it.id == subcategoryId }?.items?.find { it.id == productId }
                ?.let { Maybe.just(it) } ?: Maybe.empty()
        }

    override fun changeTask(category: InventoryCategory): Completable =
        Completable.defer { repository.saveInventoryCategory(checkNotNull(preferences.shopId) { "Shop id is null" }, category) }
}
