/*
 * Turns the verification screen's data state into the view state for its activity. The selected
 * verification type decides the title string and which of the call or SMS sub-states is built, the
 * other being null. Each sub-state formats the phone number into a string resource and derives its
 * button and progress flags from the load status of sending and checking codes.
 */
package app.presentation.verification

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import mitedor.MiteDorViewModel.DataState as VerificationState
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState.CallVerification as CallVerificationState
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.ViewState.SmsVerification as SmsVerificationState

object MiteDorStateMapper {

    fun mapVerificationState(state: VerificationState, context: Context): ViewState {
        return buildVerificationState(state, context)
    }

    private fun buildVerificationState(state: VerificationState, context: Context): ViewState {
        // mode may be null, and the safe calls below then leave phoneNumber null. The same happens
        // when phoneNumber() or its formatting yields null.
        val verificationMode = state.mode
        return ViewState(
            title = when (state.selectedType) {
                MiteDorActivity.VerificationType.Sms -> context.getString(R.string.message_verification_title)
                MiteDorActivity.VerificationType.Call -> context.getString(R.string.call_verification_title)
                // With no type selected the title is null, and both sub-states below are null too,
                // since each checks for its own type.
                null -> null
            },
            callVerification = when {
                // On the call screen, the option to switch to SMS follows repeatSmsEnabled, while
                // the repeat-call button and its spinner follow the call step's state.
                state.selectedType == MiteDorActivity.VerificationType.Call -> {
                    CallVerificationState(
                        phoneNumber = verificationMode?.phoneNumber()?.formattedPhoneNumber()
                            ?.let { phoneNumber ->
                                context.getString(R.string.call_verification_info, phoneNumber)
                            },
                        isVerifyBySmsEnabled = state.repeatSmsEnabled,
                        isRepeatCallProgressVisible = state.call.sendVerificationStatus is Loading,
                        isRepeatCallEnabled = state.call.repeatCallEnabled
                    )
                }

                else -> null
            },
            smsVerification = when {
                state.selectedType == MiteDorActivity.VerificationType.Sms -> {
                    // Confirm needs exactly 4 code characters and a successful send. Code 1234
                    // after Success enables it, but 123, or a send still Loading, does not, and
                    // Loading also shows the resend spinner.
                    val smsStep = state.sms
                    SmsVerificationState(
                        phoneNumber = verificationMode?.phoneNumber()?.formattedPhoneNumber()
                            ?.let { phoneNumber ->
                                context.getString(
                                    R.string.message_verification_phone_number,
                                    phoneNumber
                                )
                            },
                        isVerifyByCallEnabled = state.call.repeatCallEnabled,
                        isConfirmEnabled = smsStep.code.length == 4 && smsStep.sendVerificationStatus is Success,
                        isConfirmProgressVisible = smsStep.checkVerificationStatus is Loading,
                        isRepeatMessageEnabled = state.repeatSmsEnabled,
                        isRepeatMessageProgressVisible = smsStep.sendVerificationStatus is Loading
                    )
                }

                else -> null
            }
        )
    }
}
