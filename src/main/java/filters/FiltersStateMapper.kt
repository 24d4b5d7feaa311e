/*
 * Turns a FiltersViewModel.State into the SearchFiltersView.ViewState that the filters screen
 * renders, and wires every click and slider callback back to the view model. The public map builds
 * one header item from the category, availability, price and markdown parts of the state. It then
 * appends one group per specification, but only when the filters result is a Success. Each
 * callback captures the state it was built from, so a toggle computes its new value from that
 * snapshot, and the view state must be rebuilt after every state change to keep callbacks current.
 */
package filters

import android.content.Context
import search.filter.ui.CategoryHeaderAdapter
import search.filter.ui.FilterValueAdapter
import search.filter.ui.SearchFilterAdapter.FilterItem
import search.filter.ui.SearchFiltersView
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.network.ProductFilterResponse

internal fun map(
    state: FiltersViewModel.State,
    viewModel: FiltersViewModel,
    context: Context
): SearchFiltersView.ViewState {

    // Null while filters are not loaded or their result is not a Success; then only the header is
    // produced and the count shows zero.
    val data = (state.filters as? Success)?.data

    // The header is always the first item, followed by the specification groups in the order the
    // response lists them.
    val groups = buildList {
        add(map(viewModel, state))
        data?.let { response ->
            addAll(map(context, viewModel, state, response))
        }
    }

    // Show is enabled only with a successful result and no fetch in flight, while discard needs
    // any filters result at all, whether it succeeded or not.
    return SearchFiltersView.ViewState(
        filteredCount = context.getString(
            R.string.label_quantity_short_format,
            (state.filters as? Success)?.data?.totalCount ?: 0
        ),
        inProgress = state.fetchInProgress,
        showEnabled = state.filters is Success && !state.fetchInProgress,
        discardEnabled = state.filters != null,
        closeClickHandler = {
            viewModel.postEffect(FiltersViewModel.Effect.Close)
        },
        discardClickHandler = {
            viewModel.clearFilters()
        },
        showClickHandler = {
            val param = FiltersParam(
                query = state.query,
                category = state.selectedCategory,
                price = state.price,
                specifications = state.selectedSpecifications,
                markdown = state.markdown,
                isCrush = state.isCrush,
            )
            viewModel.postEffect(FiltersViewModel.Effect.ExitWithResult(param))
        },
        items = groups
    )
}

/**
 * Builds the fixed header: categories with the selected one checked by id match, availability
 * callbacks sending ANY, SHOP_ONLY and DC_ONLY, an optional price slider and optional three-star
 * markdown toggles, where a null price or markdown in the state leaves that section null.
 */
private fun map(
    viewModel: FiltersViewModel,
    state: FiltersViewModel.State
): FilterItem.Header {
    // A null list of available categories gives null categories here, not an empty list.
    return FilterItem.Header(
        categories = state.availableCategories?.map { category ->
            CategoryHeaderAdapter.ViewState(
                text = category.name,
                isChecked = state.selectedCategory?.id == category.id,
                clickHandler = {
                    viewModel.selectCategory(category.id, category.name)
                }
            )
        },
        category = state.selectedCategory?.name,
        availability = state.availability,
        price = state.price?.let { price ->
            val categoryRange = price.categoryPriceRange?.let {
                // Prices are truncated by toInt, so a range from 99.9 to 500.5 becomes 99 to 500.
                FilterItem.Header.Price.Range(
                    from = it.priceFrom.toInt(),
                    to = it.priceTo.toInt()
                )
            }
            // The slider starts at the user's selected range and falls back to the whole category
            // range when nothing has been selected yet.
            FilterItem.Header.Price(
                range = categoryRange,
                selectedRange = (price.selectedPriceRange ?: price.categoryPriceRange)
                    ?.let { price ->
                        FilterItem.Header.Price.Range(
                            from = price.priceFrom.toInt(),
                            to = price.priceTo.toInt()
                        )
                    }.takeIf {
                        // The selected range is dropped when the category range is missing or
                        // holds a single value, for example from 100 to 100.
                        categoryRange != null && categoryRange.from < categoryRange.to
                    },
                step = 1,
                onPriceRangeChange = { min, max ->
                    viewModel.setPriceRange(min.toFloat(), max.toFloat())
                }
            )
        },
        filtersVisible = state.filters is Success,
        onAllAvailabilityChecked = {
            viewModel.setAvailability(AvailabilityType.ANY)
        },
        onShopAvailabilityChecked = {
            viewModel.setAvailability(AvailabilityType.SHOP_ONLY)
        },
        onStockAvailabilityChecked = {
            viewModel.setAvailability(AvailabilityType.DC_ONLY)
        },
        markdown = state.markdown?.let { markdown ->
            FilterItem.Header.Markdown(
                oneStar = FilterItem.Header.Markdown.Star(
                    isChecked = markdown.first,
                    onClick = {
                        viewModel.setMarkdown(
                            markdown.copy(first = !markdown.first)
                        )
                    }
                ),
                twoStar = FilterItem.Header.Markdown.Star(
                    isChecked = markdown.second,
                    onClick = {
                        viewModel.setMarkdown(
                            markdown.copy(second = !markdown.second)
                        )
                    }
                ),
                threeStar = FilterItem.Header.Markdown.Star(
                    isChecked = markdown.third,
                    onClick = {
                        viewModel.setMarkdown(
                            markdown.copy(third = !markdown.third)
                        )
                    }
                )
            )
        }
    )
}

/**
 * Maps each specification to a collapsible group of value rows; clicking a row passes the opposite
 * of the selection computed when this view state was built.
 */
private fun map(
    context: Context,
    viewModel: FiltersViewModel,
    state: FiltersViewModel.State,
    filters: ProductFilterResponse
): List<FilterItem.FilterGroup> {
    return filters.specifications.map { specification ->
        val isSpecificationExpanded = isSpecificationExpanded(state, specification.id)
        // The count is shown as plain text with no formatting, so 12 becomes "12".
        val items = specification.values.map { quantitative ->
            val isSelected = isValueSelected(state, specification.id, quantitative.value)
            FilterValueAdapter.ViewState(
                name = quantitative.value,
                count = "${quantitative.count}",
                isChecked = isSelected,
                clickHandler = {
                    viewModel.toggleSpecificationValue(
                        specificationId = specification.id,
                        value = quantitative.value,
                        selected = !isSelected
                    )
                }
            )
        }
        // Expanded groups show every value with the collapse label, while collapsed groups show
        // the expand label.
        val (expandedItems, expandText, expandIcon) = if (isSpecificationExpanded) {
            Triple(
                first = items,
                second = context.getString(R.string.search_filters_collapse),
                third = R.drawable.ic_arrow_expand
            )
        } else {
            // A collapsed group shows at most the first four values; with ten values, four are
            // shown.
            val collapsedItems = items.take(4)
            Triple(
                first = collapsedItems,
                second = context.getString(R.string.search_filters_expand),
                third = R.drawable.ic_arrow_collapse
            )
        }
        // The toggle button appears only when there are more than four values, so a group of four
        // or fewer shows everything whatever its expanded flag says.
        FilterItem.FilterGroup(
            name = specification.name,
            values = expandedItems,
            toggleButtonVisible = items.size > 4,
            toggleButtonDrawable = expandIcon,
            toggleButtonText = expandText,
            toggleButtonClickHandler = {
                viewModel.setGroupExpanded(specification.id, !isSpecificationExpanded)
            }
        )
    }
}

/**
 * True only if a selected specification with this id lists this exact value; a null selection list
 * or an absent id gives false, and when the id appears more than once only the first match is
 * checked.
 */
private fun isValueSelected(
    state: FiltersViewModel.State,
    specificationId: String,
    value: String
): Boolean {
    val selectedSpecification = state.selectedSpecifications?.firstOrNull { specification ->
        specification.id == specificationId
    }
    return selectedSpecification?.values?.any { selectedValue ->
        selectedValue == value
    } ?: false
}

private fun isSpecificationExpanded(
    state: FiltersViewModel.State,
    id: String
): Boolean {
    return state.expandedGroupsIds.contains(id)
}
