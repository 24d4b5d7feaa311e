/*
 * Turns a SelectionState into the Screen model that the selection UI draws. It builds the rows:
 * data from a successful response, filtered by the search query, each row with flags for selected,
 * enabled and checkbox visible. It also builds an optional confirm action for multi-choice mode.
 * Click lambdas in the result call back into SelectionViewModel, so each Screen is tied to the
 * state it was built from.
 */
package ff.selection

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import selection.SelectionUiState.Screen
import selection.SelectionViewModel.SelectionState
import selection.SelectionViewModel.SelectionState.SelectableItem
import ua.lanlefen.digitalassistant.R

fun build(
    state: SelectionState,
    viewModel: SelectionViewModel,
    context: Context
): Screen {
    return buildUiState(state, viewModel, context)
}

private fun buildUiState(
    state: SelectionState,
    viewModel: SelectionViewModel,
    context: Context
): SelectionUiState.Screen {
    // Items are used only when the response is a Success. While loading or after a failure, the
    // list is empty.
    val items = buildItems(
        state,
        viewModel,
        (state.response as? Success)?.data ?: emptyList()
    )
    val action = buildAction(state, context, viewModel)
    return Screen(
        items = items,
        isLoading = state.response is Loading,
        isEmpty = items.isEmpty() && state.response is Success,
        action = action
    )
}

// No selection action is shown in single-choice mode.
private fun buildAction(
    state: SelectionState,
    context: Context,
    viewModel: SelectionViewModel
): Screen.Action? {
    return if (state.isSingleChoice) {
        null
    } else {
        // The label is formatted with the number of selected items. The action is enabled only
        // when at least one item is selected, and tapping it commits the selection held in this
        // state.
        Screen.Action(
            context.getString(
                R.string.label_quantity_short_format,
                state.selectedItems.size
            ),
            state.selectedItems.isNotEmpty()
        ) {
            viewModel.updateSelection(state.selectedItems)
        }
    }
}

private fun buildItems(
    state: SelectionState,
    viewModel: SelectionViewModel,
    items: List<SelectableItem>
): List<SelectionUiState.Screen.Item> {
    return items
        .let { list ->
            when {
                // A null or empty query leaves the list as it is. Otherwise the match ignores
                // case, so "ma" matches "Main" and "Lemar".
                state.searchQuery.isNullOrEmpty() -> list
                else -> list.filter {
                    it.name.startsWith(state.searchQuery, true) ||
                            it.name.contains(state.searchQuery, true)
                }
            }
        }
        .map { item ->
            val isSelected = state.selectedItems.contains(item)
            SelectionUiState.Screen.Item(
                item.id,
                item.name,
                isSelected,
                state.maxSelectionCount?.let {
                    (state.selectedItems.count() < it || isSelected)
                } ?: true,
                !state.isSingleChoice,
                onClick = {
                    viewModel.selectSingleItem(item)
                }
            )
        }
}
