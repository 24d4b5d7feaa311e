/*
 * Drives the search-filters screen from a single ViewState. render writes the product count, the
 * progress indicator, button enablement, click handlers and filter items onto views under root.
 * init wires the filter list's RecyclerView to a SearchFilterAdapter created with this object,
 * along with a scroll-to-top button that appears and disappears with scrolling. render can be
 * called repeatedly; each call overwrites every field and listener, so the last state wins.
 */
package search.filter.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class SearchFiltersView(private val root: ViewGroup) {

    data class ViewState(
            val filteredCount: String?,
            val inProgress: Boolean,
            val showEnabled: Boolean,
            val discardEnabled: Boolean,
            val closeClickHandler: () -> Unit,
            val discardClickHandler: () -> Unit,
            val showClickHandler: () -> Unit,
            val items: List<SearchFilterAdapter.FilterItem>)

    private val adapter = SearchFilterAdapter()

    init {
        root.findViewById<RecyclerView>(ViewIds.searchFiltersRecyclerView).adapter = adapter
        root.findViewById<RecyclerView>(ViewIds.searchFiltersRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // A dy of 0 also hides the button, which covers layout passes that report no vertical
            // movement.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll-to-top button is only shown while scrolling down the list
                if (dy <= 0) root.findViewById<FloatingActionButton>(ViewIds.searchFiltersScrollTopButton).hide() else root.findViewById<FloatingActionButton>(ViewIds.searchFiltersScrollTopButton).show()
            }
        })

        /**
         * Jumps straight to the first item without smooth scrolling.
         */
        root.findViewById<FloatingActionButton>(ViewIds.searchFiltersScrollTopButton).setOnClickListener { root.findViewById<RecyclerView>(ViewIds.searchFiltersRecyclerView).scrollToPosition(0) }
    }

    fun render(state: ViewState) {
        root.findViewById<TextView>(ViewIds.searchFiltersProductCountTextView).text = state.filteredCount
        // INVISIBLE rather than GONE keeps the count's space reserved while loading, so the
        // surrounding views do not shift.
        root.findViewById<TextView>(ViewIds.searchFiltersProductCountTextView).visibility = if (state.inProgress) View.INVISIBLE else View.VISIBLE
        root.findViewById<ProgressBar>(ViewIds.searchFiltersMainProgressBar).visibility = if (state.inProgress) View.VISIBLE else View.GONE
        root.findViewById<Button>(ViewIds.searchFiltersShowButton).isEnabled = state.showEnabled
        // Listeners are set anew on each render, so clicks always reach the handlers of the latest
        // state.
        root.findViewById<Toolbar>(ViewIds.searchFiltersToolbar).setNavigationOnClickListener { state.closeClickHandler() }
        root.findViewById<Button>(ViewIds.searchFiltersDiscardButton).isEnabled = state.discardEnabled
        root.findViewById<Button>(ViewIds.searchFiltersDiscardButton).setOnClickListener { state.discardClickHandler() }
        root.findViewById<Button>(ViewIds.searchFiltersShowButton).setOnClickListener { state.showClickHandler() }
        adapter.updateItems(state.items)
    }
}
