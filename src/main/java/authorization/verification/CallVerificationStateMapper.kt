package authorization.verification

import android.content.Context
import app.callverify.CallVerificationBinder
import app.ui.state.Loading
import ua.lanlefen.digitalassistant.R

/**
 * Maps the call verification state to what the screen shows; the clicks go back to the view model.
 */
fun mapViews(
    state: CallVerificationViewModel.State?,
    context: Context,
    viewModel: CallVerificationViewModel
): CallVerificationBinder.ViewState = CallVerificationBinder.ViewState(
    infoText = context.getString(R.string.call_verification_info, state?.phoneNumber?.formattedPhoneNumber() ?: ""),
    backClickHandler = { viewModel.emitEffect(CallVerificationViewModel.Effect.VerificationReset) },
    repeatCallHandler = { viewModel.makeVerificationCall() },
    repeatEnabled = state?.repeatCallEnabled == true,
    repeatProgressVisible = state?.callStatus is Loading<*>,
    messageVisible = state?.messageVerificationVisible == true,
    messageEnabled = state?.messageVerificationEnabled == true,
    messageClickHandler = {
        viewModel.emitEffect(
            CallVerificationViewModel.Effect.MessageVerification(
                viewModel.screenData.sessionId,
                viewModel.screenData.username,
                viewModel.screenData.phoneNumber,
                viewModel.repeatCallLeft
            )
        )
    }
)
