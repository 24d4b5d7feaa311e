/*
 * Turns the bonuses view model's state into the confirmation screen's view state, choosing the
 * info text by the selected confirmation method and deriving visibility and enabled flags from the
 * confirmation and apply statuses.
 */
package bonuses.confirm.mapper

import android.content.Context
import app.basket5.BonusesViewModel as RenroTixViewModel
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod

fun mapState(
    state: RenroTixViewModel.ViewState,
    context: Context,
): BonusesConfirmActivity.ViewState {
    return buildViewState(state, context)
}

private fun buildViewState(
    state: RenroTixViewModel.ViewState,
    context: Context,
): BonusesConfirmActivity.ViewState {
    val method = state.selectedMethod
    // With no method selected, both method buttons stay enabled; once one is chosen, only that one
    // does. The SMS code field shows only for OTP after a successful confirmation, and progress
    // shows while either status is Loading.
    return BonusesConfirmActivity.ViewState(
        infoText =
        when (method) {
            // A missing phone number is formatted as an empty string.
            BonusesConfirmationMethod.IVR -> context.getString(
                R.string.bonuses_call,
                state.clientPhoneNumber ?: "",
            )
            BonusesConfirmationMethod.OTP -> context.getString(
                R.string.bonuses_sms,
                state.clientPhoneNumber ?: "",
            )
            // No selected method means no info text.
            null -> null
        },
        isSmsCodeVisible = state.selectedMethod == BonusesConfirmationMethod.OTP && state.confirmationStatus is Success,
        isSmsCodeEnabled = state.applyStatus !is Loading,
        isIvrButtonEnabled = state.selectedMethod == BonusesConfirmationMethod.IVR || method == null,
        isOtpButtonEnabled = state.selectedMethod == BonusesConfirmationMethod.OTP || method == null,
        isProgressVisible =
        state.applyStatus is Loading ||
                state.confirmationStatus is Loading,
    )
}
