package app.mapper

import android.content.Context
import resource.Loading
import resource.Success
import resources.R
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity
import validation.InvalidField
import validation.InvalidReason
import validation.ValidField

object ClientDetailMapper {

    /**
     * Builds the screen state from the view-model state; the fields are passed positionally, so
     * their order must match ViewState's constructor.
     */
    private fun mapState(state: RalbeviaClientViewModel.ClientViewModelState, context: Context): RalbeviaClientDetailActivity.ViewState {
        val addressItems = state.clientData
            .let { if (it is Success) it.data else null }
            ?.let { listOfNotNull(it.region, it.city, it.street, it.house) }

        // Stays null until client data is Success. After that, an empty address list gives the
        // address message and any non-empty list gives the phone message.
        val emailError = when (addressItems) {
            is List<*> -> if (addressItems.isEmpty()) R.string.checkout_validation_message_address else R.string.checkout_phone_error
            null -> null
        }?.let(context::getString)

        // EMPTY maps to no message, so a blank field shows no error text but still makes
        // isFormValid false.
        val firstNameError = (state.firstName.validation as? InvalidField)?.reason?.checkMessageRes()?.let(context::getString)
        val lastNameError = (state.lastName.validation as? InvalidField)?.reason?.checkMessageRes()?.let(context::getString)
        val phoneError = (state.phone.validation as? InvalidField)?.reason?.checkMessageRes()?.let(context::getString)
        // For the address, only LENGTH has a message; EMPTY and SYMBOLS show nothing.
        val addressError = (state.address.validation as? InvalidField)?.reason?.lengthMessageRes()?.let(context::getString)

        // middleName counts toward validity even though it has no error text of its own.
        val isFormValid = listOf(state.firstName, state.lastName, state.phone, state.address, state.middleName).map { it.validation }.all { it is ValidField }

        // Inputs are enabled only once client data has loaded and no submit is loading.
        return RalbeviaClientDetailActivity.ViewState(emailError, lastNameError, firstNameError, phoneError, addressError, state.clientData is Success && (state.submitState !is Loading), isFormValid, state.submitState is Loading)
    }

    private fun InvalidReason.lengthMessageRes(): Int? {
        return when(this) {
            InvalidReason.EMPTY -> null
            InvalidReason.SYMBOLS -> null
            InvalidReason.LENGTH -> R.string.checkout_address_length_error
        }
    }

    private fun InvalidReason.checkMessageRes(): Int? {
        return when(this) {
            InvalidReason.EMPTY -> null
            InvalidReason.SYMBOLS -> R.string.checkout_re_enter
            InvalidReason.LENGTH -> R.string.checkout_firstname_lastname_error
        }
    }

    fun map(state:  RalbeviaClientViewModel.ClientViewModelState, context: Context): RalbeviaClientDetailActivity.ViewState = mapState(state, context)
}
