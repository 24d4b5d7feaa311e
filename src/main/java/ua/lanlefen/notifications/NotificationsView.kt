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

    var onTabSelected: ((Int) -> Unit)? = null

    private fun handleBackClick(
        state: ViewState,
        view: View,
    ) {
        state.backClickHandler.invoke()
    }

    init {
        // The adapter is attached once here. render only swaps its items.
        root.findViewById<RecyclerView>(ViewIds.notificationsRecyclerView).adapter = adapter
        val listener = object : TabLayout.d_2 {
            override fun a(tab: TabLayout.g_2?) {
                // no-op
            }

            override fun b(tab: TabLayout.g_2?) {
                // A null tab is reported as position 0, which the mapper treats as the first tab.
                onTabSelected?.invoke(tab?.g() ?: 0)
            }

            override fun c(tab: TabLayout.g_2?) {
                // no-op
            }
        }
        root.findViewById<TabLayout>(ViewIds.notificationsTabLayout).h(listener)
    }

    fun render(state: ViewState) {
        // The listener is set again on every render, so a click invokes the handler from the
        // latest state.
        root
            .findViewById<Toolbar>(ViewIds.notificationsToolbar)
            .setNavigationOnClickListener { view ->
                handleBackClick(state, view)
            }
        root.findViewById<ProgressBar>(ViewIds.notificationsProgressBar).isVisible = state.isProgressVisible
        // This follows the mapped list alone, so it can be visible together with the progress bar.
        root.findViewById<ConstraintLayout>(ViewIds.notificationsEmptyContainer).isVisible = state.notifications.isEmpty()
        adapter.setItems(state.notifications)
    }

    data class ViewState(
        val notifications: List<NotificationsAdapter.ListItem>,
        val isProgressVisible: Boolean,
        val backClickHandler: () -> Unit,
    )
}
