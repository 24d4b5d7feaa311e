/*
 * Wraps the search result layout under root: the constructor attaches one ProductAdapter and a
 * GridLayoutManager to the list, and the setters push the title, categories, pages and view type
 * into those views. Button and row listeners are set through the on… methods. The holder keeps the
 * last ProductStates it was given and copies its basket and comparison ids into the adapter on
 * every product update.
 */
package product.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.product.ProductUpdate
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory

/**
 * The search result screen's views: title, chosen categories, the product list and its buttons.
 */
class SearchResultViewHolder(private val root: ViewGroup) : StatusViewController(root) {

    private val adapter = ProductAdapter()
    private val layoutManager = GridLayoutManager(root.context, 1)
    private var states = SearchResultViewModel.ProductStates()

    init {
        root.findViewById<RecyclerView>(R.id.searchResultList).also {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
    }

    /**
     * Runs the block with this holder as receiver and returns the holder, so listeners and first
     * values can be set in one block.
     */
    fun setup(init: SearchResultViewHolder.() -> Unit) = apply(init)

    fun onOpenBasketClick(listener: () -> Unit) = onClick(R.id.searchResultBasketButton, listener)

    fun onShowAllClick(listener: () -> Unit) = onClick(R.id.searchResultShowAllButton, listener)

    fun onFiltersClick(listener: () -> Unit) = onClick(R.id.searchResultFiltersButton, listener)

    fun onProductClick(listener: (Product) -> Unit) {
        adapter.onItemClick = listener
    }

    fun onBasketToggle(listener: (Product, Boolean) -> Unit) {
        adapter.onBasketItemClick = listener
    }

    fun onComparisonToggle(listener: (Product, Boolean) -> Unit) {
        adapter.onCompareItemClick = listener
    }

    fun bindProductStates(value: SearchResultViewModel.ProductStates) {
        // Only the reference is stored, so later changes to these sets appear at the next
        // updateProduct; the rows are redrawn straight away.
        states = value
        updateProduct(null)
    }

    fun setTitle(value: CharSequence) {
        root.findViewById<TextView>(R.id.searchResultTitle).text = value
    }

    fun setCategories(value: List<SearchCategory>) {
        // Names are joined with the default comma separator; an empty list leaves the text empty.
        root.findViewById<TextView>(R.id.searchResultCategories).text = value.joinToString { it.name }
    }

    /**
     * Only a PagedList reaches the adapter as a list; any other list is passed on as null.
     */
    fun setItems(value: List<Product>) = adapter.submitList(value as? PagedList<Product>)

    fun setLoadingMoreVisible(value: Boolean) {
        adapter.loading = value
    }

    /** Redraws every row from the states, as an update may follow a failed toggle. */
    fun updateProduct(update: ProductUpdate?) {
        // toList copies the sets, so the adapter never holds the live sets themselves.
        adapter.setBasketIds(states.inBasket.toList())
        adapter.setCompareIds(states.inComparison.toList())
    }

    /** A failed toggle shows the row's last known state again. */
    fun resetProductState(productId: String) = adapter.refreshItem(productId)

    fun setViewType(value: ViewType) {
        // The grid has two columns and every other view type one; the span count and the adapter's
        // view type change together.
        layoutManager.spanCount = if (value == ViewType.GRID) 2 else 1
        adapter.viewType = value
    }

    private fun onClick(id: Int, listener: () -> Unit) {
        // The view is looked up on each call; an id that is not under root makes
        // setOnClickListener throw NullPointerException.
        root.findViewById<View>(id).setOnClickListener { listener() }
    }
}
