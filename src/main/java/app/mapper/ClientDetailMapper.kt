/*
 * Turns the client-detail view model state into the activity's view state. It builds a title from
 * the loaded client's name, resolves a localized error string for each shown field through the
 * context, and derives the flags for editing, submitting and a running bind.
 */
package app.mapper

import android.content.Context
import app.state.Loading
import app.state.Success
import app.validation.ErrorType
import app.validation.FieldValidation
import app.validation.Invalid
import app.validation.ValidResult
import ralbevia.RalbeviaClientDetailViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity

internal object ClientDetailMapper {

    private fun mapState(state: RalbeviaClientDetailViewModel.State, context: Context): RalbeviaClientDetailActivity.ViewState {
        // Stays null until the client is loaded, then shows the client's name.
        val client = (state.fetchStatus as? Success)?.getValue()
        // Null name parts are dropped before the space join, so a surname "A", name "B" and a null
        // middle name give "A B".
        val title = client?.let { listOfNotNull(it.surname, it.name, it.middleName).joinToString(" ") }

        // Gives null when the field is valid or its error type maps to no resource; otherwise it
        // gives the string for that resource.
        fun FieldValidation<String>.error() = (validate() as? Invalid)?.errorType?.checkMessageRes()?.let(context::getString)

        val validations = listOf(state.surnameValidation, state.nameValidation, state.middleNameValidation, state.phoneNumberValidation, state.identificationNumberValidation)
        // The phone number counts toward validity here, even though no error text is passed to the
        // view state for it.
        val isFormValid = validations.all { it.validate() == ValidResult }
        val isBinding = state.bindStatus is Loading

        // The request is enabled only once the client has loaded and no bind is loading.
        return RalbeviaClientDetailActivity.ViewState(title, state.surnameValidation.error(), state.nameValidation.error(), state.middleNameValidation.error(), state.identificationNumberValidation.error(), client != null && !isBinding, isFormValid && !isBinding, isBinding)
    }

    /**
     * EMPTY yields no message, so a blank field shows no error. It still fails the ValidResult
     * check above and keeps the form invalid.
     */
    private fun ErrorType.checkMessageRes(): Int? {
        return when(this) {
            ErrorType.EMPTY -> null
            ErrorType.SYMBOLS -> R.string.checkout_re_enter
            ErrorType.LENGTH -> R.string.checkout_firstname_lastname_error
        }
    }

    fun map(state: RalbeviaClientDetailViewModel.State, context: Context): RalbeviaClientDetailActivity.ViewState = mapState(state, context)
}
