/*
 * Copies a ViewState onto the call verification views under rootView: bindState looks up each view
 * by id and sets its text, visibility, enabled flag and click listener, so every change needs a
 * new state and another bind.
 */
package app.callverify

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds

class CallVerificationBinder(
    private val rootView: View,
) {
    /**
     * Each bind wraps these handlers in fresh click listeners, so only the lambdas of the most
     * recently bound state are called.
     */
    data class ViewState(
        val infoText: String,
        val backClickHandler: () -> Unit,
        val repeatCallHandler: () -> Unit,
        val repeatEnabled: Boolean,
        val repeatProgressVisible: Boolean,
        val messageVisible: Boolean,
        val messageEnabled: Boolean,
        val messageClickHandler: () -> Unit,
    )

    fun bindState(state: ViewState) {
        rootView.apply {
            findViewById<Toolbar>(ViewIds.callVerificationToolbar).setNavigationOnClickListener { state.backClickHandler() }

            findViewById<TextView>(ViewIds.callVerificationInfoText).text = state.infoText

            // With repeatProgressVisible true the bar shows and the repeat button turns INVISIBLE,
            // keeping its space; with false the bar is GONE and the button shows.
            findViewById<ProgressBar>(ViewIds.callVerificationRepeatCallProgressBar).visibility =
                if (state.repeatProgressVisible) View.VISIBLE else View.GONE
            findViewById<Button>(ViewIds.callVerificationRepeatCallButton).isEnabled = state.repeatEnabled
            findViewById<Button>(ViewIds.callVerificationRepeatCallButton).visibility =
                if (state.repeatProgressVisible) View.INVISIBLE else View.VISIBLE
            findViewById<Button>(ViewIds.callVerificationRepeatCallButton).setOnClickListener { state.repeatCallHandler() }

            // GONE drops the message button from layout, yet its enabled flag and listener are
            // still set.
            findViewById<Button>(ViewIds.callVerificationVerifyByMessageButton).visibility =
                if (state.messageVisible) View.VISIBLE else View.GONE
            findViewById<Button>(ViewIds.callVerificationVerifyByMessageButton).isEnabled = state.messageEnabled
            findViewById<Button>(ViewIds.callVerificationVerifyByMessageButton).setOnClickListener { state.messageClickHandler() }
        }
    }
}
