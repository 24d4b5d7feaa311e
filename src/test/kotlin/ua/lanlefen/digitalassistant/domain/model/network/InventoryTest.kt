/*
 * Checks that InventoryCategoryItem chooses its row colour from its fact count against the 2 every
 * item here is built with, and from whether it came from the original list.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import org.junit.Assert.assertEquals
import org.junit.Test
import ua.lanlefen.digitalassistant.R

class InventoryTest {
    private fun item(factQty: Int, fromOriginList: Boolean) =
        InventoryCategoryItem("a", "Kettle", "Acme", null, null, 2, factQty, fromOriginList)

    @Test
    fun `row colour tells counted, extra, surplus and missing goods apart`() {
        // Fact 2 on the list gives green, 3 off the list yellow, 3 on it blue, and 1 on it white.
        assertEquals(R.color.light_green, item(2, true).backgroundColorResource)
        assertEquals(R.color.light_yellow, item(3, false).backgroundColorResource)
        assertEquals(R.color.light_blue, item(3, true).backgroundColorResource)
        assertEquals(R.color.white, item(1, true).backgroundColorResource)
    }
}
