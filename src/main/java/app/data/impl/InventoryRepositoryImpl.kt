/*
 * Inventory counting happens in a local task store between two server calls: invalidate fills it,
 * updateInventoryItem edits it, and both save paths send categories as id and counted-quantity
 * changes. They drop the sent categories from the store only once the server call completes, so a
 * failed send leaves the store as it was.
 */
package app.data.impl

import app.data.InventoryRepository
import app.data.util.InventoryTaskStore
import io.reactivex.Completable
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryChange
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItemChange
import ua.lanlefen.digitalassistant.domain.model.network.InventoryChangeRequest
import data.remote.InventoryRepository as InventoryRemote

/**
 * The shop's inventory tasks: loaded from the server into the store, counted there, and sent back
 * a category at a time (a sent category leaves the list) or all at once.
 */
class InventoryRepositoryImpl(
    private val remote: InventoryRemote,
    private val store: InventoryTaskStore
) : InventoryRepository {

    override fun getInventoryTasks() = store.observe()

    /**
     * The store is fed only on a successful load; a failed request errors the Completable and
     * leaves the store unchanged.
     */
    override fun invalidate(shopId: String): Completable =
        remote.getInventoryTasks(shopId).doOnSuccess(store::publish).ignoreElement()

    override fun updateInventoryItem(subcategoryId: String, defaultSubcategoryId: String?, updatedItem: InventoryCategoryItem) =
        Completable.fromAction { store.updateItem(subcategoryId, defaultSubcategoryId, updatedItem) }

    /**
     * defer takes the store snapshot at subscription time, and blockingFirst waits on the
     * subscribing thread until the store emits.
     */
    override fun completeInventory(shopId: String): Completable = Completable.defer {
        val categories = store.observe().blockingFirst().subcategories
        remote.updateInventory(shopId, InventoryChangeRequest(categories.map(::toChange)))
            .doOnComplete { categories.forEach(store::removeCategory) }
    }

    override fun saveInventoryCategory(shopId: String, category: InventoryCategory): Completable =
        remote.updateInventory(shopId, InventoryChangeRequest(listOf(toChange(category))))
            .doOnComplete { store.removeCategory(category) }

    /**
     * Only each item's id and factQty are sent; a category with items a (3) and b (0) becomes one
     * change holding (a, 3) and (b, 0).
     */
    private fun toChange(category: InventoryCategory) =
        InventoryCategoryChange(category.id, category.items.map { InventoryCategoryItemChange(it.id, it.factQty) })
}
