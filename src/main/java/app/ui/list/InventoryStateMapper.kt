/*
 * Turns the category task view model's state into the view state for the inventory products
 * screen. createCategoryState hands off to buildCategoryState, which filters the category's items
 * by the search query, optionally splits them into shortage and overage sections, and calls
 * buildItemRows for each group. Header and row callbacks call back into the view model. Row
 * callbacks capture the item and state from when the view state was built, so quantity changes act
 * on those captured values until the next rebuild.
 */
package app.ui.list

import android.content.Context
import app.screens.InventoryMultipleInputScreen as InventoryQuantityIntent
import app.screens.InventoryMinusOneScreen
import app.ui.list.CategoryTaskViewModel.CategoryTaskEvent
import app.ui.state.Loading
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.digitalassistant.domain.model.network.backgroundColorResource
import ua.lanlefen.digitalassistant.domain.model.network.isOverage
import ua.lanlefen.digitalassistant.domain.model.network.isShortage

internal fun createCategoryState(
    state: CategoryTaskViewModel.State,
    context: Context,
    viewModel: CategoryTaskViewModel,
): InventoryProductsFragment.ViewState {
    return buildCategoryState(state, context, viewModel)
}

private fun buildCategoryState(
    state: CategoryTaskViewModel.State,
    context: Context,
    viewModel: CategoryTaskViewModel,
): InventoryProductsFragment.ViewState {
    val query = state.searchQuery
    // A null query keeps every item. Otherwise the id must contain the query with case respected,
    // or the name must contain it ignoring case. For example, "ab" matches the name "ABC" but not
    // the id "AB1".
    val filteredByQuery = (state.category?.items.orEmpty()).filter { item ->
        query == null || item.id.contains(query) || item.name.contains(query, true)
    }

    val systemListItems = mutableListOf<ProductListAdapter.ItemViewState>()
    // Items that are neither shortage nor overage are left out while the filter is on. Each
    // predicate is applied on its own, so an item matching both would be listed in both sections.
    if (state.isFilterChecked) {
        // With the filter on, rows are grouped under shortage and overage titles.
        val shortageItems = filteredByQuery.filter { it.isShortage() }
        val shortageRows = buildItemRows(context, viewModel, state, shortageItems)
        // The title is added only when the section has rows, so an empty group shows no header.
        if (shortageRows.isNotEmpty()) {
            systemListItems.add(ProductListAdapter.ItemViewState.Title(context.getString(R.string.inventory_title_shortage)))
            systemListItems.addAll(shortageRows)
        }

        val overageItems = filteredByQuery.filter { it.isOverage() }
        val overageRows = buildItemRows(context, viewModel, state, overageItems)
        if (overageRows.isNotEmpty()) {
            systemListItems.add(ProductListAdapter.ItemViewState.Title(context.getString(R.string.inventory_title_overage)))
            systemListItems.addAll(overageRows)
        }
    } else {
        systemListItems.addAll(buildItemRows(context, viewModel, state, filteredByQuery))
    }

    return InventoryProductsFragment.ViewState(
        title = state.category?.name.orEmpty(),
        filterColor = if (state.isFilterChecked) R.color.accent_green else R.color.stone_gray,
        onBackClick = { viewModel.navigate(CategoryTaskEvent.Close) },
        onClearClick = { viewModel.setFilterChecked(false) },
        onSearchClick = { viewModel.setFilterChecked(true) },
        searchFieldsVisible = state.searchActive,
        onDoneClick = { state.category?.also { category -> viewModel.navigate(CategoryTaskEvent.CategorySelected(category)) } },
        onScannerClick = { state.category?.id?.also { viewModel.navigate(CategoryTaskEvent.CategoryOpened(it)) } },
        doneInProgress = state.changeStatus is Loading,
        products = systemListItems,
    )
}

private fun buildItemRows(
    context: Context,
    viewModel: CategoryTaskViewModel,
    state: CategoryTaskViewModel.State,
    items: List<InventoryCategoryItem>,
): List<ProductListAdapter.ItemViewState.Product> {
    // One row per item, in input order; the list is presized to the item count.
    return items.mapTo(ArrayList(items.size)) { item ->
        val id = item.id
        val name = item.name
        val imageUrl = item.imageUrl
        val qty = context.getString(R.string.label_quantity_short_format, item.qty)
        val factQty = item.factQty.toString()
        // The fact count is marked available only when the planned qty is positive. The minus
        // button is enabled only while factQty is above zero.
        val factQtyVisible = item.qty > 0
        val factQtyHighlighted = item.factQty > 0
        val backgroundColorRes = item.backgroundColorResource
        val cellsIds = item.cellsIds.orEmpty()

        // Sends a copy of the captured item with factQty one lower, for example 3 becomes 2.
        // Nothing is sent if the category or its id is null.
        val onMinusClick: () -> Unit = {
            viewModel.trackEvent(InventoryMinusOneScreen())
            state.category?.id?.also { categoryId ->
                viewModel.updateProduct(
                    categoryId = categoryId,
                    product = item.copy(factQty = item.factQty - 1),
                )
            }
        }

        // Same as minus but adds one, for example 3 becomes 4, again based on the quantity
        // captured at build time.
        val onPlusClick: () -> Unit = {
            viewModel.trackEvent(InventoryMinusOneScreen())
            state.category?.id?.also { categoryId ->
                viewModel.updateProduct(
                    categoryId = categoryId,
                    product = item.copy(factQty = item.factQty + 1),
                )
            }
        }

        // Wired as the plus button's long-click handler. It opens the quantity edit for this item
        // and does nothing without a category id.
        val onFactQtyClick: () -> Unit = {
            viewModel.trackEvent(InventoryQuantityIntent())
            state.category?.id?.also { categoryId ->
                viewModel.navigate(CategoryTaskEvent.ProductEditRequested(categoryId, item))
            }
        }

        // Unlike the other handlers, this one navigates even when the category is null, passing
        // the id through orEmpty.
        val onItemClick: () -> Unit = {
            val categoryId = state.category?.id.orEmpty()
            viewModel.navigate(CategoryTaskEvent.ProductSelected(item, categoryId))
        }

        ProductListAdapter.ItemViewState.Product(
            code = id,
            imageUrl = imageUrl,
            name = name,
            count = qty,
            isAvailable = factQtyVisible,
            factCount = factQty,
            minusEnabled = factQtyHighlighted,
            minusClickHandler = onMinusClick,
            plusClickHandler = onPlusClick,
            plusLongClickHandler = onFactQtyClick,
            background = backgroundColorRes,
            clickHandler = onItemClick,
            cells = cellsIds,
        )
    }
}
