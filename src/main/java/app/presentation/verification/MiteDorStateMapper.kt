package app.presentation.verification

import android.content.Context
import mitedor.VerificationState
import results.CreditApproval
import results.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState.CallVerificationState
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState.SmsVerificationState

/**
 * Stateless; all text is resolved through the passed context, so the strings follow that context's
 * resources.
 */
object MiteDorStateMapper {

    fun mapVerificationState(state: VerificationState, context: Context): ViewState {
        return buildVerificationState(state, context)
    }

    private fun buildVerificationState(state: VerificationState, context: Context): ViewState {
        val verificationMode = state.mode()
        return ViewState(
            title = when (state.type()) {
                MiteDorActivity.VerificationType.Sms -> context.getString(R.string.message_verification_title)
                MiteDorActivity.VerificationType.Call -> context.getString(R.string.call_verification_title)
                // No verification type yet means no title.
                null -> null
            },
            callState = when {
                // Only the state matching the current type is built; the other one stays null.
                state.type() == MiteDorActivity.VerificationType.Call -> {
                    val callStep = state.callStep()
                    CallVerificationState(
                        phoneNumber = verificationMode?.getPhoneNumber()?.formattedPhoneNumber()
                            ?.let { phoneNumber ->
                                context.getString(R.string.call_verification_info, phoneNumber)
                            },
                        isVerifyActionEnabled = state.isActionEnabled(),
                        showLimitExceededError = callStep.result() is CreditApproval,
                        showProgressBar = callStep.isEnabled()
                    )
                }

                else -> null
            },
            smsState = when {
                state.type() == MiteDorActivity.VerificationType.Sms -> {
                    val smsStep = state.smsStep()
                    val callStep = state.callStep()
                    val code = smsStep.code()
                    val repeatResult = smsStep.repeatResult()
                    SmsVerificationState(
                        phoneNumber = verificationMode?.getPhoneNumber()?.formattedPhoneNumber()
                            ?.let { phoneNumber ->
                                context.getString(
                                    R.string.message_verification_phone_number,
                                    phoneNumber
                                )
                            },
                        isInProgress = callStep.isEnabled(),
                        isConfirmActionEnabled = code.length == 4 && repeatResult is Success,
                        showVerificationError = smsStep.confirmResult() is CreditApproval,
                        isRepeatActionEnabled = state.isActionEnabled(),
                        showSmsError = repeatResult is CreditApproval
                    )
                }

                else -> null
            }
        )
    }
}
