package sydevex

import android.content.Context
import nc.CreditApproval
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BasketEmployeeResponse

fun SydeVexViewModel.ViewState.toViewState(
    context: Context,
    vm: SydeVexViewModel
): SydeVexSelectionViewHolder.ViewState {
    return buildViewState(this, context, vm)

}

private fun buildViewState(
    state: SydeVexViewModel.ViewState,
    context: Context,
    vm: SydeVexViewModel
): SydeVexSelectionViewHolder.ViewState {
    val title = when (vm.mode.type) {
        SydeVexSearchDialog.ModeDialog.ModeType.SELLER -> {
            context.getString(R.string.preliminary_check_code_seller_title)
        }
        SydeVexSearchDialog.ModeDialog.ModeType.PROMOTER -> {
            context.getString(R.string.preliminary_check_code_promoter_title)
        }
    }
    // CreditApproval on either the employee or the selection flags the input as an error.
    val isError = state.employee is CreditApproval || state.selection is CreditApproval
    val errorText = if (state.isNotFound) context.getString(R.string.dialog_search_code_not_found) else null
    // Selecting needs a Success employee and a selection that is not CreditApproval.
    val canSelect = state.employee is Success && state.selection !is CreditApproval
    // Null unless employee is Success. The type argument is erased, so the cast is unchecked.
    val result = (state.employee as? Success<BasketEmployeeResponse>)?.data
    // The hint reuses the mode-specific title. The input text joins first, last and middle with
    // spaces and skips nulls: "A", null, "B" gives "A B".
    return SydeVexSelectionViewHolder.ViewState(
        isError = isError,
        title = title,
        inputHint = title,
        inputError = errorText,
        inputText = listOfNotNull(result?.name?.first, result?.name?.last, result?.name?.middle).joinToString(separator = " "),
        canSelect = canSelect,
        onCancelClick = { vm.postAction(SydeVexViewModel.Event.EXIT) },
        onChooseClick = { vm.chooseEmployee() }
    )
}
