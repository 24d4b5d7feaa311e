package filters

import android.content.Context
import filters.FiltersAdapter.Filters
import filters.FiltersScreen.FiltersUiState
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.network.ProductFilterResponse

/**
 * Builds the whole filter screen from one state. Every callback captures values from this state,
 * so this must run again after each state change.
 */
fun map(
    state: FiltersViewModel.State,
    viewModel: FiltersViewModel,
    context: Context
): FiltersUiState {

    // Null until filters load successfully. Every result that depends on it falls back to empty or
    // zero.
    val data = (state.filters as? Success)?.data

    // The main group always comes first. Specification groups are added only once data is loaded.
    val groups = buildList {
        add(map(viewModel, state))
        data?.let { response ->
            addAll(map(context, viewModel, state, response))
        }
    }

    // The button count shows 0 until loaded. Content stays hidden during a fetch even if an older
    // result exists. The buttons appear once any result is present, whether or not it is a
    // Success.
    return FiltersUiState(
        applyButtonText = context.getString(
            R.string.label_quantity_short_format,
            (state.filters as? Success)?.data?.totalCount ?: 0
        ),
        isLoading = state.fetchInProgress,
        showContent = state.filters is Success && !state.fetchInProgress,
        showButtons = state.filters != null,
        onClearClicked = {
            viewModel.postEffect(FiltersViewModel.Effect.Close)
        },
        onResetClicked = {
            viewModel.clearFilters()
        },
        onShowResultsClicked = {
            val param = FiltersParam(
                query = state.query,
                selectedCategory = state.selectedCategory,
                price = state.price,
                selectedSpecifications = state.selectedSpecifications,
                markdown = state.markdown,
                crash = state.crush,
            )
            viewModel.postEffect(FiltersViewModel.Effect.ExitWithResult(param))
        },
        groups = groups
    )
}

/**
 * Categories and price are null when the state lacks them, and the adapter receives them as null.
 */
private fun map(
    viewModel: FiltersViewModel,
    state: FiltersViewModel.State
): Filters.Main {
    return Filters.Main(
        categories = state.availableCategories?.map { category ->
            CategoryAdapter.CategoryItem(
                text = category.name,
                highlighted = state.selectedCategory?.id == category.id,
                onClick = {
                    viewModel.setCategory(category.id, category.name)
                }
            )
        },
        categoryText = state.selectedCategory?.name,
        availability = state.availability,
        price = state.price?.let { price ->
            val categoryRange = price.categoryPriceRange?.let {
                Filters.Main.Price.Range(
                    min = it.priceFrom.toInt(),
                    max = it.priceTo.toInt()
                )
            }
            // The selected range falls back to the full category range when none is chosen.
            Filters.Main.Price(
                categoryRange = categoryRange,
                selectedRange = (price.selectedPriceRange ?: price.categoryPriceRange)
                    ?.let { price ->
                        Filters.Main.Price.Range(
                            min = price.priceFrom.toInt(),
                            max = price.priceTo.toInt()
                        )
                    }.takeIf {
                        // The selected range is dropped unless the category range exists and is
                        // wider than one price. For example, 100..100 gives no selected range.
                        categoryRange != null && categoryRange.min < categoryRange.max
                    },
                step = 1,
                onPriceRangeChanged = { min, max ->
                    viewModel.setPriceRange(min, max)
                }
            )
        },
        isAnyAvailable = state.filters is Success,
        onAnyAvailabilityClicked = {
            viewModel.setAvailability(AvailabilityType.ANY)
        },
        onShopAvailabilityClicked = {
            viewModel.setAvailability(AvailabilityType.SHOP_ONLY)
        },
        onDcAvailabilityClicked = {
            viewModel.setAvailability(AvailabilityType.DC_ONLY)
        },
        markdown = state.markdown?.let { markdown ->
            Filters.Main.Markdown(
                first = Filters.Main.Markdown.Option(
                    isChecked = markdown.first,
                    onChecked = {
                        viewModel.setMarkdown(
                            markdown.copy(first = !markdown.first)
                        )
                    }
                ),
                second = Filters.Main.Markdown.Option(
                    isChecked = markdown.second,
                    onChecked = {
                        viewModel.setMarkdown(
                            markdown.copy(second = !markdown.second)
                        )
                    }
                ),
                third = Filters.Main.Markdown.Option(
                    isChecked = markdown.third,
                    onChecked = {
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
 * Each click handler captures isSelected and isSpecificationExpanded from this state, so a repeat
 * tap before the state is mapped again sends the same value again.
 */
private fun map(
    context: Context,
    viewModel: FiltersViewModel,
    state: FiltersViewModel.State,
    filters: ProductFilterResponse
): List<Filters.SpecificationGroup> {
    return filters.specifications.map { specification ->
        val isSpecificationExpanded = isSpecificationExpanded(state, specification.id)
        val items = specification.values.map { quantitative ->
            val isSelected = isValueSelected(state, specification.id, quantitative.value)
            SpecificationValueAdapter.SpecificationValueItem(
                text = quantitative.value,
                quantity = "${quantitative.count}",
                isChecked = isSelected,
                onChecked = {
                    viewModel.toggleSpecificationValue(
                        specificationId = specification.id,
                        value = quantitative.value,
                        selected = !isSelected
                    )
                }
            )
        }
        // A collapsed group shows at most 4 values. With 6 values it shows 4 and the button; with
        // 4 it shows all and no button.
        val (expandedItems, expandText, expandIcon) = if (isSpecificationExpanded) {
            Triple(
                first = items,
                second = context.getString(R.string.search_filters_collapse),
                third = R.drawable.ic_arrow_expand
            )
        } else {
            val collapsedItems = items.take(4)
            Triple(
                first = collapsedItems,
                second = context.getString(R.string.search_filters_expand),
                third = R.drawable.ic_arrow_collapse
            )
        }
        Filters.SpecificationGroup(
            title = specification.name,
            items = expandedItems,
            isExpandButtonVisible = items.size > 4,
            expandIcon = expandIcon,
            expandText = expandText,
            expandClicked = {
                viewModel.setGroupExpanded(specification.id, !isSpecificationExpanded)
            }
        )
    }
}

private fun isValueSelected(
    state: FiltersViewModel.State,
    specificationId: String,
    value: String
): Boolean {
    // If several entries share an id, only the first one counts.
    val selectedSpecification = state.selectedSpecifications?.firstOrNull { specification ->
        specification.id == specificationId
    }
    // False when there is no selection list or no entry for this specification.
    return selectedSpecification?.values?.any { selectedValue ->
        selectedValue == value
    } ?: false
}

private fun isSpecificationExpanded(
    state: FiltersViewModel.State,
    id: String
): Boolean {
    return state.expandedGroupIds.contains(id)
}
