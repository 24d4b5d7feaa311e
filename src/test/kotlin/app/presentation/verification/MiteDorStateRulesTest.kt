/*
 * Runs MiteDorStateMapper.mapVerificationState over DataState values to check which controls of
 * the SMS and call verification sections are on. The sms helper fixes an SMS verification mode and
 * a call part with no result, varying only the typed code, the send result and the check result.
 * For an SMS state only smsVerification is filled and callVerification is null; for a call state
 * the reverse is expected.
 */
package app.presentation.verification

import org.robolectric.RuntimeEnvironment
import app.ui.state.Result
import mitedor.MiteDorViewModel.DataState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.VerificationMode
import ua.lanlefen.digitalassistant.presentation.screens.miteDor.MiteDorActivity.VerificationType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.MiteDorCodeResponse

/** What the verification screen shows for the state of its SMS and call checks. */
@RunWith(RobolectricTestRunner::class)
class MiteDorStateRulesTest {

    /**
     * Shared by both tests: SMS verification for a fixed phone number, with 1 as the third
     * argument.
     */
    private val mode = VerificationMode.Verification(VerificationType.Sms, PhoneNumber("380671234567"), 1)

    /**
     * The call part has no result and its flag set to true, and repeatSmsEnabled is false in every
     * state this helper builds.
     */
    private fun sms(code: String, sent: Result<MiteDorCodeResponse>?, checked: Result<Unit>? = null) = DataState(
        mode, VerificationType.Sms, DataState.Call(null, true), DataState.Sms(code, sent, checked), repeatSmsEnabled = false)

    private fun map(state: DataState) = MiteDorStateMapper.mapVerificationState(state, RuntimeEnvironment.getApplication())

    @Test
    fun smsCodeIsConfirmableOnlyWithFourDigitsAfterTheCodeWasSent() {
        val sent = Result.success(MiteDorCodeResponse("V1"))
        // Confirm needs both four digits and a successful send: "1234" after success is enabled,
        // "123" is not, and "1234" while sending is loading is not.
        assertTrue(map(sms("1234", sent)).smsVerification!!.isConfirmEnabled)
        assertFalse(map(sms("123", sent)).smsVerification!!.isConfirmEnabled)
        assertFalse(map(sms("1234", Result.loading())).smsVerification!!.isConfirmEnabled)

        // A loading check result shows confirm progress and turns off repeating the message.
        val checking = map(sms("1234", sent, Result.loading())).smsVerification!!
        assertTrue(checking.isConfirmProgressVisible)
        assertFalse(checking.isRepeatMessageEnabled)
        assertNull(map(sms("1234", sent)).callVerification)
    }

    @Test
    fun callSectionShowsProgressWhileTheCallIsRequested() {
        // Call type with the call request loading and repeatSmsEnabled true.
        val state = DataState(mode, VerificationType.Call, DataState.Call(Result.loading(), false),
            DataState.Sms("", null, null), repeatSmsEnabled = true)
        val call = map(state).callVerification!!
        assertTrue(call.isRepeatCallProgressVisible)
        assertFalse(call.isRepeatCallEnabled)
        // Switching to SMS stays allowed while the call request is in progress.
        assertTrue(call.isVerifyBySmsEnabled)
        assertNull(map(state).smsVerification)
    }
}
