/*
 * Turns a possibly null VerificationViewModel.State into the view holder's ViewState, with texts,
 * enabled and loading flags, and click lambdas that call back into the view model. A null state
 * yields an empty phone number, no error text, and every flag false except the code-valid flag,
 * which is false only on a wrong-code error.
 */
package verification2

import android.content.Context
import app.ui.state.Loading
import ua.lanlefen.digitalassistant.R
import verification2.MessageVerificationViewHolder.ViewState
import verification2.VerificationViewModel.State as VerificationState
import verification2.VerificationViewModel.ViewEvent.CallVerificationEvent
import verification2.VerificationViewModel.ViewEvent.BackEvent

object MessageVerificationStateMapper {

    fun createState(state: VerificationState?,
                    context: Context,
                    viewModel: VerificationViewModel): ViewState {
        return buildState(state, context, viewModel)
    }

    private fun buildState(state: VerificationState?,
                           context: Context,
                           viewModel: VerificationViewModel): ViewState {

        return ViewState(
                context.getString(R.string.message_verification_phone_number,
                        state?.phoneNumber?.formattedPhoneNumber() ?: ""),
                state?.isWrongVerificationCodeException != true,
                { viewModel.postEvent(BackEvent) },
                { viewModel.makeVerificationMessage() },
                state?.repeatMessageEnabled == true,
                state?.messageStatus is Loading<*>,
                state?.confirmCodeEnabled == true,
                state?.confirmCodeStatus is Loading<*>,
                { viewModel.confirmCode(state?.confirmCode.orEmpty()) },
                if (state?.isWrongVerificationCodeException == true)
                    context.getString(R.string.message_verification_wrong_code)
                else null,
                state?.callVerificationVisible == true,
                state?.callVerificationEnabled == true,
                {
                    // Session data and remaining time are read when the button is clicked, not
                    // when the state is built.
                    viewModel.postEvent(CallVerificationEvent(viewModel.screenData.sessionId,
                            viewModel.screenData.username,
                            viewModel.screenData.phoneNumber,
                            viewModel.getMillisToRepeatMessageLeft()))
                }
        )
    }
}
