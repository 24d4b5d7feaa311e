/*
 * Turns SelectionData into the picker's ViewState. Items are filtered by query and marked checked
 * or enabled from the selection and limit, and progress and empty flags come from whether the list
 * is Loading or Success. A footer with the selected count and an apply action is added unless the
 * data is read-only. The item and footer callbacks hold the view model, so clicks go back to
 * toggleItem and removeItems.
 */
package app.ui.selection

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R

fun SelectionViewModel.SelectionData.toUiState(
    viewModel: SelectionViewModel,
    context: Context,
): LayoutPickerFragment.ViewState = let { state ->
    val items = buildItems(state, viewModel, (state.items as? Success<List<SelectionViewModel.SelectionData.Item>>)?.data.orEmpty())
    LayoutPickerFragment.ViewState(
        items = items,
        isProgressVisible = state.items is Loading<*>,
        isEmptyIndicatorVisible = items.isEmpty() && state.items is Success<*>,
        footer = buildActions(state, context, viewModel),
    )
}

private fun buildActions(
    state: SelectionViewModel.SelectionData,
    context: Context,
    viewModel: SelectionViewModel,
): LayoutPickerFragment.ViewState.Footer? = if (state.isReadOnly) null
else LayoutPickerFragment.ViewState.Footer(
    value = context.getString(
        R.string.label_quantity_short_format,
        state.selectedItems.size,
    ),
    isApplyEnabled = state.selectedItems.isNotEmpty(),
    onApplyClick = onClick@{ viewModel.removeItems(state.selectedItems) },
)

private fun buildItems(
    state: SelectionViewModel.SelectionData,
    viewModel: SelectionViewModel,
    list: List<SelectionViewModel.SelectionData.Item>,
): List<LayoutPickerFragment.ViewState.Item> = list.filter {
    // Items are filtered by the search query, ignoring case
    if (!state.query.isNullOrEmpty()) {
        // A null or empty query keeps every item.
        it.name.contains(state.query!!, true) || it.name.startsWith(state.query!!, true)
    } else true
}.map { item ->
    val isChecked = item in state.selectedItems
    // Unchecked items are disabled once the selection limit is reached
    val isEnabled = state.limit == null || state.selectedItems.size < state.limit || isChecked
    LayoutPickerFragment.ViewState.Item(
        id = item.id,
        name = item.name,
        isChecked = isChecked,
        isCheckEnabled = isEnabled,
        isCheckVisible = !state.isReadOnly,
        onClick = onClick@{ viewModel.toggleItem(item) },
    )
}
