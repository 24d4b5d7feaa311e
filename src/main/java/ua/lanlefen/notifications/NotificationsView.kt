/*
 * Wraps the root view of the notifications screen. It attaches one adapter to the list once and
 * forwards tab selections through onTabSelected. Each render applies a ViewState to the toolbar,
 * the progress bar, the empty container and the list. The owner sets onTabSelected and calls
 * render for every new state.
 */
package ua.lanlefen.notifications

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import repository.product.ViewIds

class NotificationsView(
    private val root: View,
) {

    private val adapter = NotificationsAdapter()

    /**
     * This stays null until the owner sets it, and tab selections made before then are dropped.
     */
    var onTabSelected: ((Int) -> Unit)? = null

    private fun handleBackClick(
        state: ViewState,
        view: View,
    ) {
        state.backClickHandler.invoke()
    }

    init {
        // The adapter is attached once here, and render later only swaps its items.
        root.findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).adapter = adapter
        val listener = object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected is not forwarded, so it triggers nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is reported as position 0, the first tab.
                onTabSelected?.invoke(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }
        }
        root.findViewById<TabLayout>(ViewIds.notificationsTabLayout).addOnTabSelectedListener(listener)
    }

    fun render(state: ViewState) {
        // The listener is replaced on every render so that back invokes the handler from the
        // latest state.
        root
            .findViewById<Toolbar>(ViewIds.notificationsToolbar)
            .setNavigationOnClickListener { view ->
                handleBackClick(state, view)
            }
        root.findViewById<ProgressBar>(ViewIds.notificationsProgressBar).isVisible = state.isProgressVisible
        // The empty container depends only on the row list. It also shows while loading or after
        // an error, because those states produce no rows.
        root.findViewById<ConstraintLayout>(ViewIds.notificationsEmptyContainer).isVisible = state.notifications.isEmpty()
        adapter.setItems(state.notifications)
    }

    data class ViewState(
        val notifications: List<NotificationsAdapter.ListItem>,
        val isProgressVisible: Boolean,
        val backClickHandler: () -> Unit,
    )
}
