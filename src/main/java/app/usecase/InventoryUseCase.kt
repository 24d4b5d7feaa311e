package app.usecase

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem

/**
 * The inventory count of the seller's shop: its subcategories (tasks) and their items.
 */
interface InventoryUseCase {
    fun observeCount(): Observable<Int>

    fun getCategory(categoryId: String): Observable<InventoryCategory>

    fun getInventoryItem(categoryId: String, itemId: String): Observable<InventoryCategoryItem>

    fun updateItem(categoryId: String, item: InventoryCategoryItem): Completable

    fun saveDefault(defaultSubcategoryId: String, item: InventoryCategoryItem): Completable

    fun saveToSubcategory(subcategoryId: String, defaultSubcategoryId: String, item: InventoryCategoryItem): Completable

    /** The item of this product in the subcategory; completes empty when it has none yet. */
    fun addProduct(subcategoryId: String, productId: String): Maybe<InventoryCategoryItem>

    fun changeTask(category: InventoryCategory): Completable

    /** Reads the shop's inventory tasks again, so that items changed elsewhere are not shown stale. */
    fun invalidatedItems(): Completable
}
