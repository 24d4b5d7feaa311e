/*
 * Turns a view-model state into the dialog's timer text. It subtracts the elapsed seconds from the
 * countdown, splits the remainder into minutes and seconds, and fills a string resource with them.
 */
package ralbevia.dialog

import android.content.Context
import ralbevia.dialog.RalbeviaClientConfirmationDialog.ViewState
import ua.lanlefen.ralbevia.R

object TimeFormatter {
    fun format(state: RalbeviaClientConfirmationViewModel.State, context: Context): ViewState {
        return formatRemaining(state, context)
    }

    private fun formatRemaining(state: RalbeviaClientConfirmationViewModel.State, context: Context): ViewState {
        // Time left of the 90-second confirmation window
        val remaining = RalbeviaClientConfirmationViewModel.TIMER_COUNTDOWN_SEC - state.seconds
        val minutes: Int = remaining / 60
        val seconds: Int = remaining % 60
        // Pads single digits with a zero: 65 seconds remaining gives minutes 1 and seconds "05",
        // while 75 gives 1 and 15.
        val secondsFormatted = if (seconds > 9) seconds.toShort() else "0$seconds"

        return ViewState(context.getString(R.string.ralbevia_confirmation_time, minutes, secondsFormatted))
    }
}
