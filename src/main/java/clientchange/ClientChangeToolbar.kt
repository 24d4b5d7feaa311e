/*
 * Drives the client change screen's toolbar. It swaps the menu for client_change on creation and
 * forwards the back and apply actions to callbacks. setup runs its init block and then attaches
 * the listeners. The listeners read the callback fields only when clicked, so setOnBackClick or
 * setOnApplyClick called later still takes effect. Both actions hide the keyboard: back does so
 * before its callback, and apply does so after its callback.
 */
package clientchange

import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toolbar
import app.ui.state.StatusViewController as BaseViewHolder
import app.ui.extensions.hideKeyboardFromView as hideKeyboard
import ua.lanlefen.digitalassistant.R
import views.ViewIds

class ClientChangeToolbar(
        private val rootViewGroup: ViewGroup,
        private var onBackClick: (() -> Unit)? = null,
        private var onApplyClick: (() -> Unit)? = null) : BaseViewHolder(rootViewGroup) {

    init {
        val toolbar = rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar)
        // Clearing first keeps the menu items from doubling when the toolbar already holds a menu.
        toolbar.menu?.clear()
        toolbar.inflateMenu(R.menu.client_change)
    }

    fun setup(init: ClientChangeToolbar.() -> Unit): ClientChangeToolbar {
        init()
        rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).apply {
            setNavigationOnClickListener { onNavigationClick() }
            setOnMenuItemClickListener { item -> onMenuItemClick(item) }
        }
        return this
    }

    private fun Toolbar.onNavigationClick() {
        hideKeyboard()
        onBackClick?.invoke()
    }

    private fun Toolbar.onMenuItemClick(item: MenuItem): Boolean {
        // Only the apply item is consumed. Returning false for any other item leaves it to other
        // handlers.
        return if (item.itemId == R.id.applyChangesItem) {
            onApplyClick?.invoke()
            hideKeyboard()
            true
        } else {
            false
        }
    }

    fun setApplyChangesVisible(value: Boolean) {
        val item = rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.applyChangesItem)
        // Does nothing when the menu has no apply item.
        item?.isVisible = value
    }

    fun setOnApplyClick(onApplyClick: (() -> Unit)?) {
        this.onApplyClick = onApplyClick
    }

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    fun setToolbarTitle(value: CharSequence?) {
        rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).title = value
    }
}
