package app.repository3

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

/**
 * Inventory data repository
 */
interface InventoryRepository {
    /**
     * @return inventory data observable
     *
     * @see InventoryDataSource.getInventory
     */
    fun getInventory(): Observable<InventoryTaskResponse>

    /**
     * Emits nothing when no subcategory has this id, and emits again on each inventory emission.
     */
    fun getCategory(id: String): Observable<InventoryCategory?>

    /**
     * Emits nothing when either the subcategory or the item within it is not found.
     */
    fun getCategoryItem(categoryId: String, itemId: String): Observable<InventoryCategoryItem?>

    /**
     * Save subcategory with products
     */
    fun saveCategory(category: InventoryCategory): Completable

    /**
     * @see InventoryDataSource.updateInventoryItem
     */
    fun updateItem(subcategoryId: String, updatedItem: InventoryCategoryItem): Completable

    /**
     * @see InventoryDataSource.updateInventoryItem
     */
    fun replaceItem(
        subcategoryId: String,
        defaultSubcategoryId: String,
        updatedItem: InventoryCategoryItem,
    ): Completable

    /**
     * Looks up an item of a subcategory in the first emitted inventory data
     */
    fun findItem(subcategoryId: String, itemId: String): Maybe<InventoryCategoryItem>

    /**
     * Upload inventory of the current shop
     */
    fun uploadInventory(): Completable

    /**
     * Number of subcategories, re-emitted for every inventory emission.
     */
    fun getSubcategoryCount(): Observable<Int>
}
