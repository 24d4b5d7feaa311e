package verification2

import android.content.Context
import app.ui.state.Loading
import ua.lanlefen.digitalassistant.R
import verification2.MessageVerificationViewHolder.ViewState
import verification2.VerificationViewModel.VerificationState
import verification2.VerificationViewModel.ViewEvent.CallVerificationEvent
import verification2.VerificationViewModel.ViewEvent.ResendCodeEvent

/**
 * Rebuilt from each VerificationState. Listeners capture that state, so the apply click sends the
 * code the state held when it was mapped.
 */
object MessageVerificationStateMapper {

    fun createState(state: VerificationState,
                    context: Context,
                    viewModel: VerificationViewModel): ViewState {
        return with(state) {
            buildState(state, context, viewModel)
        }
    }

    private fun buildState(state: VerificationState,
                           context: Context,
                           viewModel: VerificationViewModel): ViewState {

        // A null phone number fills the placeholder with an empty string. Info text and the
        // wrong-code message never show together, because infoVisible is false exactly when
        // errorCodeMessage is set. Each progress indicator shows only while its status is Loading.
        // Call verification reads screenData and the remaining time at click time, not when the
        // state is mapped.
        return ViewState(
                info = context.getString(R.string.message_verification_phone_number,
                        state.phoneNumber?.formattedPhoneNumber() ?: ""),
                infoVisible = !state.isWrongVerificationCode,
                backClickListener = { viewModel.postEvent(ResendCodeEvent) },
                sendCodeAgainClickListener = { viewModel.repeatMessage() },
                sendCodeAgainEnabled = state.repeatMessageEnabled,
                sendCodeAgainProgressVisible = state.messageStatus is Loading,
                applyCodeEnabled = state.confirmCodeEnabled,
                applyCodeProgressVisible = state.confirmCodeStatus is Loading,
                applyCodeClickListener = { viewModel.confirmCode2(state.confirmCode) },
                errorCodeMessage = if (state.isWrongVerificationCode)
                    context.getString(R.string.message_verification_wrong_code)
                else null,
                callVerificationVisible = state.callVerificationVisible,
                callVerificationEnabled = state.callVerificationEnabled,
                callVerificationClickListener = {
                    viewModel.postEvent(CallVerificationEvent(viewModel.screenData.sessionId,
                            viewModel.screenData.username,
                            viewModel.screenData.phoneNumber,
                            viewModel.millisToCallVerificationLeft()))
                }
        )
    }
}
