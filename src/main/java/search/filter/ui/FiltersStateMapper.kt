/*
 * Turns the filter view model's State into a SearchFiltersState for the screen. It puts one header
 * item first, built from categories, availability, price and markdown, then adds one group per
 * specification when the result is a Success. Every item carries click lambdas that call back into
 * the view model and capture the state they were built from. Checked flags and expand toggles
 * therefore only stay correct if the state is mapped again after each change. Texts come from the
 * given Context.
 */
package search.filter.ui

import android.content.Context

import app.ui.state.Success

import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.network.ProductFilterResponse
import ua.lanlefen.domain.models.network.ProductFilterSpecificationFilterRequest

fun mapToScreenState(
    state: SearchFiltersViewModel.State,
    viewModel: SearchFiltersViewModel,
    context: Context,
): SearchFiltersState = buildScreenState(state, viewModel, context)

private fun buildScreenState(
    state: SearchFiltersViewModel.State,
    viewModel: SearchFiltersViewModel,
    context: Context,
): SearchFiltersState {
    // The response is null whenever the result is not a Success, including when it is null. In
    // that case the quantity shows 0 and the list holds only the header.
    val response = (state.result as? Success)?.value
    val items = mutableListOf<SearchFilterAdapter.FilterItem>()
    // The header is always added, so items is never empty and the header is always at index 0.
    items.add(buildFilterGroup(viewModel, state))
    if (response != null) items.addAll(buildSpecificationFilters(context, viewModel, state, response))
    // Apply is shown only for a Success that is not in progress. Clear is shown for any non-null
    // result, a failed one included.
    return SearchFiltersState(
        quantityText = (response?.totalCount ?: 0).let { context.getString(R.string.label_quantity_short_format, it) },
        progress = state.inProgress,
        applyVisible = state.result is Success && !state.inProgress,
        clearVisible = state.result != null,
        onClose = { viewModel.sendAction(SearchFiltersViewModel.Action.Close) },
        onCancel = { viewModel.resetFilters() },
        onApply = {
            viewModel.sendAction(
                SearchFiltersViewModel.Action.Apply(
                    FiltersParam(
                        query = state.query,
                        category = state.category,
                        price = state.price,
                        specificationFilters = state.specificationFilters,
                        markdown = state.markdown,
                        onlyAvailability = state.onlyAvailable,
                    ),
                ),
            )
        },
        items = items,
    )
}

private fun buildFilterGroup(
    viewModel: SearchFiltersViewModel,
    state: SearchFiltersViewModel.State,
): SearchFilterAdapter.FilterItem.Header {
    // The categories list stays null when the state has none. A category is checked when its id
    // equals the selected category's id.
    val categories = state.categories?.map {
        CategoryHeaderAdapter.ViewState(text = it.name, isChecked = state.category?.id == it.id, clickHandler = { viewModel.selectCategory(it.id, it.name) })
    }
    val categoryTitle = state.category?.name
    val availability = state.availability
    // The price bounds are cut to Int with toInt(), so any fraction is dropped. When nothing is
    // selected, the selected range falls back to the category range.
    val price = state.price?.let { price ->
        val priceRange = price.categoryPriceRange?.let { range -> SearchFilterAdapter.FilterItem.Header.Price.Range(range.priceFrom.toInt(), range.priceTo.toInt()) }
        val selectedPrice = price.selectedPriceRange?.let { range -> SearchFilterAdapter.FilterItem.Header.Price.Range(range.priceFrom.toInt(), range.priceTo.toInt()) }
            ?: price.categoryPriceRange?.let { range -> SearchFilterAdapter.FilterItem.Header.Price.Range(range.priceFrom.toInt(), range.priceTo.toInt()) }
        // The selected range is null when the category range is missing or its from is not below
        // its to. For example, 100..100 shows no selection.
        SearchFilterAdapter.FilterItem.Header.Price(
            range = priceRange,
            // A selection is only shown when the category range is not empty
            selectedRange = priceRange?.takeIf { range -> range.from < range.to }?.let { selectedPrice },
            1,
            onPriceRangeChange = { from, to -> viewModel.setPriceRange(from, to) },
        )
    }
    // The header filters are visible only for a Success, the same condition that gates the
    // specification groups.
    val showProducts = state.result is Success
    // Each star copies the current markdown value with just its own flag flipped, so the other two
    // flags keep their values.
    val markdown = state.markdown?.let {
        SearchFilterAdapter.FilterItem.Header.Markdown(
            oneStar = SearchFilterAdapter.FilterItem.Header.Markdown.Star(it.first) { viewModel.setMarkdown(it.copy(first = !it.first)) },
            twoStar = SearchFilterAdapter.FilterItem.Header.Markdown.Star(it.second) { viewModel.setMarkdown(it.copy(second = !it.second)) },
            threeStar = SearchFilterAdapter.FilterItem.Header.Markdown.Star(it.third) { viewModel.setMarkdown(it.copy(third = !it.third)) },
        )
    }
    return SearchFilterAdapter.FilterItem.Header(
        categories = categories,
        category = categoryTitle,
        availability = availability,
        price = price,
        filtersVisible = showProducts,
        onAllAvailabilityChecked = { viewModel.setAvailability(AvailabilityType.ANY) },
        onShopAvailabilityChecked = { viewModel.setAvailability(AvailabilityType.SHOP_ONLY) },
        onStockAvailabilityChecked = { viewModel.setAvailability(AvailabilityType.DC_ONLY) },
        markdown = markdown,
    )
}

private fun buildSpecificationFilters(
    context: Context,
    viewModel: SearchFiltersViewModel,
    state: SearchFiltersViewModel.State,
    response: ProductFilterResponse,
): List<SearchFilterAdapter.FilterItem.FilterGroup> {
    // Groups keep the order of response.specifications, and each group's values keep the order
    // given in the response.
    return response.specifications.map { spec ->
        val expanded = isSpecificationExpanded(state, spec.id)
        val allValues = spec.values.map {
            // The selected flag is read once, when the item is built. Its handler asks for the
            // opposite value, so a click always requests the reverse of what was shown.
            val selected = isSpecValueSelected(state, spec.id, it.value)
            FilterValueAdapter.ViewState(name = it.value, count = it.count.toString(), isChecked = selected) {
                viewModel.toggleSpecValue(spec.id, it.value, !selected)
            }
        }
        // Collapsed groups show only the first four values, so groups with four or fewer values
        // look the same either way; toggleButtonVisible is therefore true only above four.
        val (values, action, icon) = if (expanded) Triple(allValues, context.getString(R.string.search_filters_collapse), R.drawable.ic_arrow_expand)
        else Triple(allValues.take(4), context.getString(R.string.search_filters_expand), R.drawable.ic_arrow_collapse)
        // The toggle handler asks for the opposite of the expanded state captured here.
        SearchFilterAdapter.FilterItem.FilterGroup(
            name = spec.name,
            values = values,
            toggleButtonText = action,
            toggleButtonDrawable = icon,
            toggleButtonVisible = allValues.size > 4,
            toggleButtonClickHandler = { viewModel.toggleSpecification(spec.id, !expanded) },
        )
    }
}

private fun isSpecValueSelected(state: SearchFiltersViewModel.State, specId: String, value: String): Boolean {
    // This is true only if a filter with this spec id exists and its values contain the value.
    // Null filters, null values or no matching id all give false. find takes only the first filter
    // with the id.
    return state.specificationFilters?.find { filter: ProductFilterSpecificationFilterRequest -> filter.id == specId }?.values?.contains(value) == true
}

/**
 * Expansion is tracked only by spec id, so a spec with no entry in expandedSpecifications shows
 * collapsed.
 */
private fun isSpecificationExpanded(state: SearchFiltersViewModel.State, specId: String): Boolean = state.expandedSpecifications.contains(specId)
