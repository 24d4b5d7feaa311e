/*
 * Wraps the accessories list layout: a toolbar menu with filter and sort items, and a recycler
 * view with an adapter and a list/grid layout manager. It also sets the empty-state text through
 * StatusViewController. Setters only store callbacks; setup binds them to the toolbar and adapter.
 * Toolbar handlers read the fields on each click, while the adapter gets the values present when
 * setup runs. The view type lives in the adapter and is mirrored into the layout manager.
 */
package app.accessories

import android.view.View
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager.ListGridLayoutManager
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.AccessoryItem

internal class AccessoriesListViewHolder constructor(private val rootViewGroup: View)
    : StatusViewController(rootViewGroup) {

    // region Delegates
    private val layoutManager by lazy {
        // The layout manager starts in LIST mode; the viewType setter switches it later.
        val type = ViewType.LIST

        ListGridLayoutManager(rootViewGroup.context, type)
    }

    private var adapter: AccessoryAdapter
    // endregion

    // region Callbacks
    private var onNavigationClickListener: (() -> Unit)? = null
    private var onItemClickListener: ((AccessoryItem) -> Unit)? = null
    private var onItemCheckListener: ((AccessoryItem, checked: Boolean) -> Unit)? = null
    private var onSortClickListener: (() -> Unit)? = null
    private var onFilterClickListener: (() -> Unit)? = null
    // endregion

    // region Initialization
    init {
        adapter = AccessoryAdapter()

        with(rootViewGroup.findViewById<Toolbar>(ViewIds.accessoryListToolbar)) {
            // Clearing first keeps the menu entries from being duplicated if the toolbar already
            // has a menu.
            menu?.clear()
            inflateMenu(R.menu.accessories_list)
        }

        adapter.setViewType(viewType)

        with(rootViewGroup.findViewById<RecyclerView>(ViewIds.accessoryListRecyclerView)) {
            // The this@ qualifiers are needed because inside with(RecyclerView) plain
            // layoutManager and adapter would refer to the RecyclerView's own properties.
            layoutManager = this@AccessoriesListViewHolder.layoutManager
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@AccessoriesListViewHolder.adapter
        }

        setEmptyText(rootViewGroup.context.getString(R.string.accessories_list_no_accessories))
    }
    // endregion

    // region Customization
    internal fun setup(block: AccessoriesListViewHolder.() -> Unit): AccessoriesListViewHolder = apply(block).apply {
        with(rootViewGroup.findViewById<Toolbar>(ViewIds.accessoryListToolbar)) {
            setNavigationOnClickListener {
                onNavigationClickListener?.invoke()
            }
            // Returns true only for the filter and sort items, leaving other menu items unhandled.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.filterMenuItem -> {
                        onFilterClickListener?.invoke()
                        true
                    }
                    R.id.sortMenuItem -> {
                        onSortClickListener?.invoke()
                        true
                    }
                    else -> false
                }
            }
        }

        adapter.also {
            it.setItemClickListener(onItemClickListener)
            it.setBasketClickListener(onItemCheckListener)
        }
    }
    // endregion

    // region States
    fun setItems(items: List<AccessoryItem>) {
        adapter.updateItems(items)

        val recyclerView = rootViewGroup.findViewById<RecyclerView>(ViewIds.accessoryListRecyclerView)
        // Each new list scrolls back to the top, including after a filter refresh.
        recyclerView.scrollToPosition(0)
    }

    fun highlightItem(itemId: String) {
        adapter.refreshItem(itemId)
    }

    fun setSelectedIds(ids: List<String>) {
        adapter.updateBasketItemIds(ids)
    }
    // endregion

    // region Setters
    var viewType: ViewType
        get() = adapter.getViewType()
        set(value) {
            // Layout manager and adapter are updated together so the layout mode and item views
            // stay the same type.
            layoutManager.viewType = value
            adapter.setViewType(value)
        }
    // endregion

    // region Callbacks *setters
    fun setOnNavigationClickListener(l: (() -> Unit)?) {
        onNavigationClickListener = l
    }

    fun setOnItemClickListener(l: ((AccessoryItem) -> Unit)?) {
        onItemClickListener = l
    }

    fun setOnItemCheckListener(l: ((AccessoryItem, Boolean) -> Unit)?) {
        onItemCheckListener = l
    }

    fun setOnSortClickListener(l: (() -> Unit)?) {
        onSortClickListener = l
    }

    fun setOnFilterClickListener(l: (() -> Unit)?) {
        onFilterClickListener = l
    }
    // endregion

    // region Title
    var title: CharSequence?
        get() = rootViewGroup.findViewById<Toolbar>(ViewIds.accessoryListToolbar).title
        set(value) {
            // The toolbar is looked up on every read and write instead of being cached.
            rootViewGroup.findViewById<Toolbar>(ViewIds.accessoryListToolbar).title = value
        }
    // endregion
}
