/*
 * Inflates the sorting layout, binds it with FilterViewBinder and checks two things. First,
 * sorting and view type set inside setup check the matching radio buttons without calling the
 * listeners. Second, later clicks on the other buttons report each new choice exactly once.
 */
package filter

import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType

@RunWith(RobolectricTestRunner::class)
class FilterViewBinderTest {

    @Test
    fun restoredChoiceIsShownSilentlyAndATapReportsTheNewChoice() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_sorting, null)
        val sortings = mutableListOf<SortingType>()
        val viewTypes = mutableListOf<ViewType>()

        // The listeners are registered before the setters, so an empty sortings list afterwards
        // shows that the setters do not notify, not that no listener was there.
        FilterViewBinder(view).setup {
            setOnSortingChangedListener { sortings += it }
            setOnViewChangedListener { viewTypes += it }
            setSorting(SortingType.DESCENDING)
            setViewType(ViewType.GRID)
        }

        assertTrue(view.findViewById<RadioButton>(R.id.sortingDesRadioButton).isChecked)
        assertTrue(view.findViewById<RadioButton>(R.id.sortingViewGridRadioButton).isChecked)
        // viewTypes is checked later: it ends holding only LIST, which shows that
        // setViewType(GRID) did not notify either.
        assertEquals(emptyList<SortingType>(), sortings)

        // performClick goes through the radio buttons' normal click handling, so these two choices
        // reach the listeners.
        view.findViewById<RadioButton>(R.id.sortingAscRadioButton).performClick()
        view.findViewById<RadioButton>(R.id.sortingViewListRadioButton).performClick()

        assertEquals(listOf(SortingType.ASCENDING), sortings)
        assertEquals(listOf(ViewType.LIST), viewTypes)
    }
}
