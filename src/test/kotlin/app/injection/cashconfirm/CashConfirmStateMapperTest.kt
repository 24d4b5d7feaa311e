/*
 * Feeds createViewState a QrPaymentViewModel.State in which only the QR result and the cash-here
 * finish result are set, and checks what the cash confirm screen enables. In cashbox mode, with
 * the finish call loading, it expects cancel disabled, progress shown and the waiting title. In
 * single mode, after a successful QR and a finish failure wrapping WrongPaymentStatusException, it
 * expects confirm still enabled, no error title and the QR subtitle as the error's subtitle.
 */
package app.injection.cashconfirm

import app.di.qrpayment.QrPaymentViewModel
import app.ui.state.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.exception.WrongPaymentStatusException

/** Cash confirm: what the screen offers while paying at a cash register and after an already scanned QR. */
@RunWith(RobolectricTestRunner::class)
class CashConfirmStateMapperTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The first argument is an empty string and the last three are null; only the qr and finish
     * positions change between tests.
     */
    private fun state(qr: Result<Unit>?, finish: Result<ua.lanlefen.domain.models.network.CashHereResponse>?) =
        QrPaymentViewModel.State("", qr, finish, null, null, null)

    @Test
    fun cashRegisterPaymentInProgressDisablesCancelAndWaits() {
        // CashboxMode is built with 1; the finish result is loading and the QR result is absent.
        val view = createViewState(state(null, Result.loading()), CashConfirmActivity.Mode.CashboxMode(1), context)
        assertFalse(view.isCancelEnabled)
        assertTrue(view.isProgressVisible)
        assertEquals(context.getString(R.string.cash_confirm_waiting), view.title)
    }

    @Test
    fun alreadyScannedQrKeepsConfirmEnabledAndShowsOnlyTheQrHint() {
        // The finish failure is a WrongPaymentStatusException around an ApiException, the case the
        // mapper is expected to show as a subtitle hint without an error title.
        val scanned = Result.failure<ua.lanlefen.domain.models.network.CashHereResponse>(WrongPaymentStatusException(ApiException("scanned")))
        val view = createViewState(state(Result.success(Unit), scanned), CashConfirmActivity.Mode.SingleMode, context)
        assertTrue(view.isConfirmEnabled)
        assertNull(view.error?.title)
        assertEquals(context.getString(R.string.cash_confirm_qr_subtitle), view.error?.subtitle)
    }
}
