/*
 * Binds SpecificationsAdapter rows into new view holders and checks that a group's open state
 * follows the group's id when the list is replaced in another order. It also checks how values
 * render: a value's lines are joined by newlines, and a value that is a URL is drawn underlined.
 */
package specifications

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import injection.screen.SpecificationGroupViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Specification
import ua.lanlefen.domain.models.network.SpecificationValue

@RunWith(RobolectricTestRunner::class)
class SpecificationsAdapterTest {

    /**
     * The AppCompat theme wrapper lets the row layouts' AppCompat widgets inflate outside an
     * activity.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat))

    private fun group(id: String, vararg values: SpecificationValue) = Specification(id, "Group $id", values.toList())

    /**
     * Each call inflates and binds a new holder, so any state seen after a rebind comes from the
     * adapter and not from a reused view.
     */
    private fun SpecificationsAdapter.bound(position: Int) =
        onCreateViewHolder(parent, 0).also { onBindViewHolder(it, position) }

    private fun SpecificationGroupViewHolder.values() = itemView.findViewById<LinearLayout>(R.id.specificationValuesLayout)

    @Test
    fun aToggledGroupStaysOpenByIdAfterTheListIsReplaced() {
        val screen = SpecificationValue("1", "Screen", "", listOf("6.1\"", "OLED"))
        val manual = SpecificationValue("2", "Manual", "", listOf("https://example.org/manual.pdf"))
        val adapter = SpecificationsAdapter()
        adapter.setSpecifications(listOf(group("a", screen), group("b", manual)))

        val first = adapter.bound(0)
        assertEquals(View.GONE, first.values().visibility)
        // Group a is at position 0 here; tapping its name opens its values.
        first.itemView.findViewById<TextView>(R.id.specificationsGroupNameTextView).performClick()

        // Swapping the order moves group a to position 1; it stays open there, while b at position
        // 0 stays closed, so the open state is kept by id and not by position.
        adapter.setSpecifications(listOf(group("b", manual), group("a", screen)))
        val movedGroup = adapter.bound(1)
        val otherGroup = adapter.bound(0)
        assertEquals(View.VISIBLE, movedGroup.values().visibility)
        assertEquals(View.GONE, otherGroup.values().visibility)

        val screenValue = movedGroup.values().getChildAt(0).findViewById<TextView>(R.id.valueSpecificationChildTextView)
        assertEquals("6.1\"\nOLED", screenValue.text.toString())
        val link = otherGroup.values().getChildAt(0).findViewById<TextView>(R.id.valueSpecificationChildTextView)
        assertTrue(link.paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)
    }
}
