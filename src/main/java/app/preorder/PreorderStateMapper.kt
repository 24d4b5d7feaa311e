/*
 * Derives the preorder screen's view state from one view model state snapshot. It runs both field
 * rules and reads count and createStatus to decide four things: the name error text, whether
 * creating is allowed, the progress flag and the finished order number.
 */
package app.preorder

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import strings.StringResources
import ua.lanlefen.domain.models.network.PreorderResponse
import ua.lanlefen.preorder.presentation.PreorderActivity
import app.validation.ErrorType as InvalidReason
import app.validation.Invalid as InvalidField
import app.validation.ValidResult as ValidField

// Maps the view model state to the activity's view state
internal object PreorderStateMapper {
    fun mapToViewState(state: PreorderViewModel.State, context: Context): PreorderActivity.ViewState =
        buildViewState(state, context)

    private fun buildViewState(state: PreorderViewModel.State, context: Context): PreorderActivity.ViewState {
        val nameValidation = state.name.validate()
        val numberValidation = state.phone.validate()
        // Only a SYMBOLS failure shows text; a name that is invalid for any other reason maps to
        // null.
        val nameError = context.getString(StringResources.activity_preorder_input_error).takeIf {
            nameValidation is InvalidField && nameValidation.errorType == InvalidReason.SYMBOLS
        }

        // A null count keeps creation disabled, which matters because createOrder throws when
        // count is null.
        val prevOrderBtnEnabled = nameValidation is ValidField &&
                numberValidation is ValidField &&
                state.count != null

        val progressVisible = state.createStatus is Loading
        // This is set only once creation has succeeded with an id; Loading, an error or a null
        // status leave it null.
        val prevOrderNumber = (state.createStatus as? Success<PreorderResponse>)?.data?.id
            ?.let { context.getString(StringResources.preorder_number, it) }

        return PreorderActivity.ViewState(
            nameError = nameError,
            isCreateEnabled = prevOrderBtnEnabled,
            isProgressVisible = progressVisible,
            finishedPreorderNumber = prevOrderNumber
        )
    }
}
