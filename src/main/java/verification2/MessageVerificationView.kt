/*
 * Binds a code-verification screen's widgets to an immutable ViewState and streams the code
 * field's raw text back out. Each render call looks up views by id, copies text, error, enabled
 * and visibility flags from the state, and sets new click listeners that call the state's handler
 * lambdas. A caller drives the screen by building a fresh ViewState and calling render again.
 * Typed input flows the other way through rawTextObservable.
 */
package verification2

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.resources.ViewIds
import com.jakewharton.rxbinding3.widget.textChanges
import app.util2.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText

class MessageVerificationViewHolder(private val rootView: View) {

    /**
     * The clicked view is ignored; the lambda comes from the ViewState captured when render last
     * set this listener, so clicks always reach the newest state's handlers.
     */
    private fun handleBackClick(viewState: ViewState, view: View) {
        viewState.backClickHandler()
    }

    private fun handleRepeatClick(viewState: ViewState, view: View) {
        viewState.repeatMessageHandler()
    }

    private fun handleConfirmClick(viewState: ViewState, view: View) {
        viewState.confirmCodeHandler()
    }

    private fun handleCallClick(viewState: ViewState, view: View) {
        viewState.callClickHandler()
    }

    /**
     * textChanges emits the current text on subscribe and then on each edit; the map re-reads the
     * widget's rawText rather than using the emitted masked characters.
     */
    val rawTextObservable: Observable<String> = rootView.findViewById<MaskedEditText>(ViewIds.messageVerificationMaskedEditText)
            .textChanges()
            .map { rootView.findViewById<MaskedEditText>(ViewIds.messageVerificationMaskedEditText).rawText }

    fun render(viewState: ViewState) {
        rootView.findViewById<Toolbar>(ViewIds.messageVerificationToolbar).setOnClickListener { handleBackClick(viewState, it) }

        rootView.findViewById<TextView>(ViewIds.messageVerificationPhoneNumberTextView).text = viewState.infoText
        rootView.findViewById<TextView>(ViewIds.messageVerificationPhoneNumberTextView).visibility = if (viewState.isInfoTextVisible) View.VISIBLE else View.GONE

        // A null errorCodeMessage clears any error shown on the layout.
        rootView.findViewById<TextInputLayout>(ViewIds.messageVerificationTextInputLayout).error = viewState.errorCodeMessage

        // This runs on every render, so each state update moves focus back to the code field and
        // reopens the keyboard.
        rootView.findViewById<MaskedEditText>(ViewIds.messageVerificationMaskedEditText).run {
            requestFocus()
            showKeyboard()
        }

        rootView.findViewById<Button>(ViewIds.messageVerificationConfirmButton).isEnabled = viewState.isConfirmEnabled
        // The button turns INVISIBLE rather than GONE so it keeps its layout space while the
        // progress bar shows; with isConfirmProgressVisible true, the button hides and the bar
        // appears.
        rootView.findViewById<Button>(ViewIds.messageVerificationConfirmButton).visibility = if (viewState.isConfirmProgressVisible) View.INVISIBLE else View.VISIBLE
        rootView.findViewById<Button>(ViewIds.messageVerificationConfirmButton).setOnClickListener { handleConfirmClick(viewState, it) }
        rootView.findViewById<ProgressBar>(ViewIds.messageVerificationConfirmProgressBar).visibility = if (viewState.isConfirmProgressVisible) View.VISIBLE else View.GONE

        rootView.findViewById<Button>(ViewIds.messageVerificationRepeatMessageButton).isEnabled = viewState.isRepeatEnabled
        rootView.findViewById<Button>(ViewIds.messageVerificationRepeatMessageButton).visibility = if (viewState.isRepeatProgressVisible) View.INVISIBLE else View.VISIBLE
        rootView.findViewById<Button>(ViewIds.messageVerificationRepeatMessageButton).setOnClickListener { handleRepeatClick(viewState, it) }
        rootView.findViewById<ProgressBar>(ViewIds.messageVerificationRepeatMessageProgressBar).visibility = if (viewState.isRepeatProgressVisible) View.VISIBLE else View.GONE

        rootView.findViewById<Button>(ViewIds.messageVerificationVerifyByCallButton).isEnabled = viewState.isCallEnabled
        // This button uses GONE, so it frees its space when hidden; enabled and visible are set
        // independently.
        rootView.findViewById<Button>(ViewIds.messageVerificationVerifyByCallButton).visibility = if (viewState.isCallVisible) View.VISIBLE else View.GONE
        rootView.findViewById<Button>(ViewIds.messageVerificationVerifyByCallButton).setOnClickListener { handleCallClick(viewState, it) }

    }

    /**
     * Being a data class, equality also compares the three handler lambdas, which match only when
     * they are the same instances.
     */
    data class ViewState(
            val infoText: String,
            val isInfoTextVisible: Boolean,
            val backClickHandler: () -> Unit,
            val repeatMessageHandler: () -> Unit,
            val isRepeatEnabled: Boolean,
            val isRepeatProgressVisible: Boolean,
            val isConfirmEnabled: Boolean,
            val isConfirmProgressVisible: Boolean,
            val confirmCodeHandler: () -> Unit,
            val errorCodeMessage: String?,
            val isCallVisible: Boolean,
            val isCallEnabled: Boolean,
            val callClickHandler: () -> Unit)

}
