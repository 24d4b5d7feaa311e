/*
 * Checks how PaidOrderState maps to the screen's ViewState for the three stages of a paid-order
 * check.
 */
package app.di.paidorder

import org.robolectric.RuntimeEnvironment
import app.ui.state.Result
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.exception.PaidOrderException
import ua.lanlefen.presentation.paid_order.PaidOrderActivity.Mode.Type
import ua.lanlefen.presentation.paid_order.PaidOrderActivity.ViewState

@RunWith(RobolectricTestRunner::class)
class PaidOrderViewStateTest {

    /**
     * Builds the state from a mode type and a check result, and maps it with the application
     * context for text resources.
     */
    private fun state(type: Type, status: Result<Unit>?): ViewState =
        PaidOrderViewModel.PaidOrderState(type, status).toViewState(RuntimeEnvironment.getApplication())

    @Test
    fun `before the check the actions show, while polling only progress, a failed check offers continue with its own text`() {
        val idle = state(Type.ISSUANCE, null)
        // With no result yet, only the action buttons show.
        assertEquals(listOf(true, false, false), listOf(idle.actionsButtonsVisible, idle.isProgressVisible, idle.continueButtonVisible))

        val polling = state(Type.ISSUANCE, Result.loading())
        // While loading, only progress shows and no icon is set.
        assertEquals(listOf(false, true, false), listOf(polling.actionsButtonsVisible, polling.isProgressVisible, polling.continueButtonVisible))
        assertEquals(null, polling.icon)

        val failed = state(Type.CANCEL, Result.error(PaidOrderException("Receipt 7 was not posted")))
        // On error, only the continue button shows, and the subtitle is the exception's own
        // message.
        assertEquals(listOf(false, false, true), listOf(failed.actionsButtonsVisible, failed.isProgressVisible, failed.continueButtonVisible))
        assertEquals("Receipt 7 was not posted", failed.subtitle)
    }
}
