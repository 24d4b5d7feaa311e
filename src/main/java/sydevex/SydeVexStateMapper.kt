/*
 * Turns SydeVexViewModel.State into the view state that the selection holder renders. toViewState
 * delegates to buildViewState, which takes the title from the view model's mode and the progress
 * and select flags from the search and save statuses. It also takes the error text from
 * codeNotFound and the employee name from a successful search, and it routes the cancel and save
 * callbacks back into the view model.
 */
package sydevex

import android.content.Context
import app.ui.state.Loading
import seller.selection.SydeVexViewModel
import seller.selection.SydeVexSelectionView as SydeVexSelectionViewHolder
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BasketEmployeeResponse

fun SydeVexViewModel.State.toViewState(
    context: Context,
    vm: SydeVexViewModel
): SydeVexSelectionViewHolder.ViewState {
    return buildViewState(this, context, vm)

}

private fun buildViewState(
    state: SydeVexViewModel.State,
    context: Context,
    vm: SydeVexViewModel
): SydeVexSelectionViewHolder.ViewState {
    // This when is exhaustive over both ModeType values, so adding a type requires a title here.
    val title = when (vm.mode.type) {
        SydeVexSearchDialog.ModeDialog.ModeType.SELLER -> {
            context.getString(R.string.preliminary_check_code_seller_title)
        }
        SydeVexSearchDialog.ModeDialog.ModeType.PROMOTER -> {
            context.getString(R.string.preliminary_check_code_promoter_title)
        }
    }
    // Loading on either the employee or the selection shows the progress.
    val isLoading = state.codeSearchStatus is Loading<*> || state.codeSaveStatus is Loading<*>
    val errorText = if (state.codeNotFound) context.getString(R.string.dialog_search_code_not_found) else null
    // Selecting needs a Success employee and a selection that is not Loading.
    val canSelect = state.codeSearchStatus is Success<*> && state.codeSaveStatus !is Loading<*>
    // The result is null unless the search succeeded; the generic argument of the cast is not
    // checked at runtime.
    val result = (state.codeSearchStatus as? Success<BasketEmployeeResponse>)?.data
    // The hint reuses the title. The name parts are joined with spaces in the order first, last,
    // middle, skipping nulls, so first "A" and last "B" with no middle give "A B", and no result
    // gives an empty string.
    return SydeVexSelectionViewHolder.ViewState(
        progressIsVisible = isLoading,
        dialogTitle = title,
        sydeVexHint = title,
        sydeVexError = errorText,
        menNameText = listOfNotNull(result?.name?.first, result?.name?.last, result?.name?.middle).joinToString(separator = " "),
        sydeVexSuccessStatus = canSelect,
        onClickCancel = { vm.emitEvent(SydeVexViewModel.ScreenEvent.EXIT) },
        onClickSave = { vm.save() }
    )
}
