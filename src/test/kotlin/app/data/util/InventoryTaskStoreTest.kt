/*
 * Checks how InventoryTaskStore updates a published task whose one category, c1, starts with items
 * a and b in one subcategory.
 */
package app.data.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.InventoryTaskResponse

class InventoryTaskStoreTest {
    private fun item(id: String, factQty: Int = 0) = InventoryCategoryItem(id, "Item $id", "Acme", null, null, 2, factQty)

    private val store = InventoryTaskStore().apply {
        publish(InventoryTaskResponse("task", listOf(InventoryCategory("c1", "Kettles", listOf(item("a"), item("b"))))))
    }

    /**
     * Reads the first emission of observe and returns the items of its single subcategory.
     */
    private fun items() = store.observe().blockingFirst().subcategories.single().items

    @Test
    fun `a counted item replaces its line, a new one goes on top`() {
        // b is already in c1, so the counted copy replaces it and keeps its position.
        store.updateItem("c1", null, item("b", factQty = 2))
        // The first id is unknown but the second matches c1, so the new item is added there, at
        // the top of the list.
        store.updateItem("unknown", "c1", item("n", factQty = 1))

        assertEquals(listOf("n", "a", "b"), items().map { it.id })
        assertEquals(2, items().last().factQty)
    }

    @Test
    fun `an unknown category fails`() {
        // Neither id matches a category, so the update throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { store.updateItem("x", "y", item("n")) }
    }
}
