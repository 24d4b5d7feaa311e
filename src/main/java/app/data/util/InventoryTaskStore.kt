/*
 * Holds the current inventory task in a BehaviorSubject and publishes a new copy after each
 * change, so observers receive the latest whole response. publish replaces the response outright,
 * while removeCategory and updateItem read the current value, build new lists and emit a copied
 * response.
 */
package app.data.util

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

class InventoryTaskStore {
    /**
     * Seeded with an empty response in init, so currentValue has a value from construction on.
     */
    private val container = BehaviorSubject.create<InventoryTaskResponse>()

    init {
        container.onNext(InventoryTaskResponse("", listOf()))
    }

    fun observe(): Observable<InventoryTaskResponse> {
        return container
    }

    fun publish(data: InventoryTaskResponse) {
        container.onNext(data)
    }

    fun removeCategory(category: InventoryCategory) {
        val subcategories = currentValue().subcategories.toMutableList()
            .apply {
                // Drops every subcategory whose id matches; an unknown id leaves the list
                // unchanged, but the store still emits.
                removeIf { it.id == category.id }
            }

        val response = currentValue().copy(subcategories = subcategories)
        container.onNext(response)
    }

    fun updateItem(subcategoryId: String, parentCategoryId: String?, updatedItem: InventoryCategoryItem) {
        // If neither id is found, error throws IllegalStateException before anything is emitted.
        val subcategories = currentValue().subcategories.toMutableList()
        // Falls back to the parent category when the subcategory is not present
        val subcategoryIndex = subcategories.indexOfCategory(subcategoryId)
            ?: parentCategoryId?.let { subcategories.indexOfCategory(it) }
            ?: error("Unknown category")

        val updatedCategoryItems = subcategories[subcategoryIndex].items.toMutableList()
        val updateItemIndex = updatedCategoryItems.indexOfFirst { it.id == updatedItem.id }
        // An item with the same id is replaced in place; otherwise the new item is prepended, e.g.
        // items [A, B] plus new C become [C, A, B].
        if (updateItemIndex > -1) {
            updatedCategoryItems[updateItemIndex] = updatedItem
        } else {
            updatedCategoryItems.add(0, updatedItem)
        }

        subcategories[subcategoryIndex] = subcategories[subcategoryIndex].copy(items = updatedCategoryItems)
        val response = currentValue().copy(subcategories = subcategories)
        container.onNext(response)
    }

    private fun currentValue(): InventoryTaskResponse {
        return container.value ?: error("No value in inventory container")
    }

    private fun List<InventoryCategory>.indexOfCategory(id: String): Int? {
        val index = indexOfFirst { it.id == id }
        return if (index > -1) index else null
    }
}
