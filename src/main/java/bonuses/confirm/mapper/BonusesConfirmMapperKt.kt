package bonuses.confirm.mapper

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm.BonusesConfirmActivity
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod

fun mapState(
    state: RenroTixViewModel.BonusesConfirmState,
    context: Context,
): BonusesConfirmActivity.ViewState {
    return buildViewState(state, context)
}

private fun buildViewState(
    state: RenroTixViewModel.BonusesConfirmState,
    context: Context,
): BonusesConfirmActivity.ViewState {
    val method = state.method
    // With no method chosen, info is null and both withIvr and withOtp are true. success requires
    // OTP with a Success result, and otp is false while loading is Loading.
    return BonusesConfirmActivity.ViewState(
        info =
        when (method) {
            // A null phone is passed as an empty string, so the text is still formatted.
            BonusesConfirmationMethod.IVR -> context.getString(
                R.string.bonuses_call,
                state.phone ?: "",
            )
            BonusesConfirmationMethod.OTP -> context.getString(
                R.string.bonuses_sms,
                state.phone ?: "",
            )
            null -> null
        },
        success = state.method == BonusesConfirmationMethod.OTP && state.result is Success,
        otp = state.loading !is Loading,
        withIvr = state.method == BonusesConfirmationMethod.IVR || method == null,
        withOtp = state.method == BonusesConfirmationMethod.OTP || method == null,
        retry =
        state.loading is Loading ||
                state.result is Loading,
    )
}
