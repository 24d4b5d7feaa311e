/*
 * Wraps a search results screen around a root view group: the constructor resets the toolbar menu
 * and attaches a lazily built layout manager and adapter to the results RecyclerView. Callers
 * store their callbacks through the setters inside the configure block. After that, configure
 * wires toolbar clicks and hands the product, favorite and compare callbacks to the adapter. The
 * remaining setters push selection, basket and comparison ids, layout mode, title, paged data and
 * the empty flag straight into the adapter, layout manager or toolbar.
 */
package app.di.checkout

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController as BaseViewHolder
import ids.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager.ListGridLayoutManager
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Product

class SearchResultsView(
        private val rootViewGroup: ViewGroup
) : BaseViewHolder(rootViewGroup) {

    /**
     * Created on first access, which happens in init when the RecyclerView is set up, so every
     * later call works on this same instance.
     */
    private val adapter: SearchResultsAdapter by lazy { SearchResultsAdapter() }
    /**
     * Starts in LIST mode; setViewType later switches it together with the adapter.
     */
    private val layoutManager: ListGridLayoutManager by lazy {
        ListGridLayoutManager(rootViewGroup.context, ViewType.LIST)
    }

    /**
     * Callbacks stay null until set. The product, favorite and compare ones are copied into the
     * adapter only in configure, while sort, filter and navigate-up are read at click time and may
     * change at any point.
     */
    private var onProductClickListener: ((Product) -> Unit)? = null
    private var onSortClickListener: (() -> Unit)? = null
    private var onFilterClickListener: (() -> Unit)? = null
    private var onFavoriteClickListener: ((Product, Boolean) -> Unit)? = null
    private var onCompareClickListener: ((Product, Boolean) -> Unit)? = null
    private var onNavigateUpListener: (() -> Unit)? = null

    init {
        rootViewGroup.findViewById<Toolbar>(ViewIds.viewNavToolbar).apply {
            // Clearing first drops any items the toolbar already held, so only the search_result
            // menu remains after inflation.
            menu?.clear()
            inflateMenu(R.menu.search_result)
        }
        rootViewGroup.findViewById<RecyclerView>(ViewIds.viewSearchResults).apply {
            layoutManager = this@SearchResultsView.layoutManager
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@SearchResultsView.adapter
        }
    }

    fun setOnNavigateUpListener(listener: (() -> Unit)?) {
        onNavigateUpListener = listener
    }

    fun setOnProductClickListener(listener: ((Product) -> Unit)?) {
        onProductClickListener = listener
    }

    fun setOnSortClickListener(listener: (() -> Unit)?) {
        onSortClickListener = listener
    }

    fun setOnFilterClickListener(listener: (() -> Unit)?) {
        onFilterClickListener = listener
    }

    fun setOnFavoriteClickListener(listener: ((Product, Boolean) -> Unit)?) {
        onFavoriteClickListener = listener
    }

    fun setOnCompareClickListener(listener: ((Product, Boolean) -> Unit)?) {
        onCompareClickListener = listener
    }

    /**
     * Runs the block with this view as receiver, then wires the listeners, so the setters belong
     * inside the block or before configure. A product, favorite or compare listener set after
     * configure never reaches the adapter. Returns this view for chaining.
     */
    fun configure(init: SearchResultsView.() -> Unit) = apply {
        init.invoke(this@SearchResultsView)
        val toolbar = rootViewGroup.findViewById<Toolbar>(ViewIds.viewNavToolbar)
        toolbar.setNavigationOnClickListener { handleNavigationClick(it) }
        toolbar.setOnMenuItemClickListener { handleMenuItemClick(it) }
        adapter.setOnProductClickListener(onProductClickListener)
        adapter.setOnFavoriteClickListener(onFavoriteClickListener)
        adapter.setOnCompareClickListener(onCompareClickListener)
    }

    private fun handleNavigationClick(v: View) {
        onNavigateUpListener?.invoke()
    }

    /**
     * Returns true for the sort and filter items even when no callback is set, so the toolbar
     * treats them as handled; any other item id returns false.
     */
    private fun handleMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.sortMenuItem -> onSortClickListener?.invoke()
            R.id.filterMenuItem -> onFilterClickListener?.invoke()
            else -> return false
        }
        return true
    }

    fun setSelectedItemId(itemId: String) {
        adapter.setSelectedItemId(itemId)
    }

    fun setBasketItemIds(list: List<String>) {
        adapter.basketItemIds = list
    }

    fun setComparisonIds(list: List<String>) {
        adapter.comparisonIds = list
    }

    /**
     * Updates both so the layout manager and adapter always hold the same mode.
     */
    fun setViewType(value: ViewType) {
        layoutManager.viewType = value
        adapter.viewType = value
    }

    fun setTitle3(value: CharSequence?) {
        rootViewGroup.findViewById<Toolbar>(ViewIds.viewNavToolbar).title = value
    }

    /**
     * The paged list, or null, goes to the adapter unchanged.
     */
    fun setProductMessage(value: androidx.paging.PagedList<Product>?) {
        adapter.submitData(value)
    }

    /**
     * Null is treated as false.
     */
    fun setEmptyState(value: Boolean?) {
        adapter.isEmptyStage = value == true
    }

}
