/*
 * Binds the login screen's widgets to a ViewState and exposes both text fields as observable
 * streams. Each render call rewrites every widget from the state, while field errors go through a
 * shared Handler so they appear only after a delay. Pending error posts are cancelled by the next
 * render or by clearCallbacks, which should run before the root view is discarded.
 */
package app.login

import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import app.resources.ViewIds
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import util.setUnderLineColor

class LoginViewHolder(private val root: View) {

    data class ViewState(
        val shop: String?,
        val usernameError: String?,
        val passwordError: String?,
        val enterEnabled: Boolean,
        val enterClickHandler: () -> Unit,
        val shopClickHandler: () -> Unit,
        val commonError: String?,
        val enterProgressVisible: Boolean,
        val version: String,
        val underLineTextInputColor: Int
    )

    /**
     * This handler is tied to the looper of the thread that builds the holder, normally the main
     * thread, so delayed error posts run where widget updates are allowed.
     */
    private val handler = Handler()
    private var expanded: Boolean? = null

    fun setUsername(login: String?)
    {
        root.findViewById<AppCompatEditText>(ViewIds.loginUsernameEditText).setText(login)
    }

    /**
     * Each field has at most one pending error post, kept here so the next render can cancel it
     * before scheduling another.
     */
    private var usernameErrorRunnable: Runnable? = null
    private var passwordErrorRunnable: Runnable? = null

    /**
     * InitialValueObservable emits the field's current text on subscribe and then each change,
     * including text set through setUsername.
     */
    val usernameInput: InitialValueObservable<CharSequence> = root.findViewById<AppCompatEditText>(ViewIds.loginUsernameEditText).textChanges()
    val passwordInput: InitialValueObservable<CharSequence> = root.findViewById<AppCompatEditText>(ViewIds.loginPasswordEditText).textChanges()

    private fun onShopClick(state: ViewState, view: View) { state.shopClickHandler() }
    private fun onEnterClick(state: ViewState, view: View) { state.enterClickHandler() }
    private fun onEnterButtonClick(state: ViewState, view: View) { state.enterClickHandler() }

    fun render(state: ViewState) {

        root.findViewById<TextView>(ViewIds.loginShopNameTextView)
            .run {
                text = state.shop
                setOnClickListener { v -> onShopClick(state, v) }
            }

        // Cancelling first means only the newest error survives: a render at 0 ms with an error
        // and another at 300 ms without one removes the post, so the error never shows and is
        // cleared at once.
        usernameErrorRunnable?.let(handler::removeCallbacks)
        usernameErrorRunnable = root.findViewById<TextInputLayout>(ViewIds.loginUsernameTextInputLayout).let { showErrorDelayed(it, state.usernameError) }
        root.findViewById<AppCompatEditText>(ViewIds.loginUsernameEditText).setUnderLineColor(state.underLineTextInputColor)

        passwordErrorRunnable?.let(handler::removeCallbacks)
        passwordErrorRunnable = root.findViewById<TextInputLayout>(ViewIds.loginPasswordTextInputLayout).let { showErrorDelayed(it, state.passwordError) }
        root.findViewById<AppCompatEditText>(ViewIds.loginPasswordEditText).setUnderLineColor(state.underLineTextInputColor)

        root.findViewById<Button>(ViewIds.loginEnterButton)
            .run {
                isEnabled = state.enterEnabled
                visibility = if (!state.enterProgressVisible) View.VISIBLE else View.GONE
                setOnClickListener { v -> onEnterClick(state, v) }
            }
        root.findViewById<ProgressBar>(ViewIds.loginProgressBar).visibility = if (state.enterProgressVisible) View.VISIBLE else View.GONE
        root.findViewById<Button>(ViewIds.loginEnterButton).setOnClickListener { v -> onEnterButtonClick(state, v) }

        root.findViewById<TextView>(ViewIds.loginErrorTextView)
            .run {
                visibility = if (state.commonError != null) View.VISIBLE else View.GONE
                text = state.commonError
            }

        root.findViewById<TextView>(ViewIds.loginVersionTextView).text = state.version
    }

    /**
     * Null only records the value; true expands the app bar with animation and shows the version
     * line, and false collapses it and hides that line.
     */
    fun setExpanded(expanded: Boolean?) {
        this.expanded = expanded
        expanded?.let {
            root.findViewById<AppBarLayout>(ViewIds.appBar).setExpanded(it, true)
            root.findViewById<TextView>(ViewIds.loginVersionTextView).visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // Posts the error after a delay; without an error the current one is cleared at once
    private fun showErrorDelayed(textInputLayout: TextInputLayout, textError: String?, duration: Long = 600): Runnable? {
        // The posted runnable is returned so render can cancel it; with the default 600 ms the
        // message appears only if no newer render arrives first.
        return if (textError != null) Runnable { setErrorText(textInputLayout, textError) }
            .also { handler.postDelayed(it, duration) }
        else
            null.also { textInputLayout.error = null }
    }

    private fun setErrorText(textInputLayout: TextInputLayout, error: String) {
        textInputLayout.error = error
    }

    /**
     * This drops every pending post on this handler, so no delayed error is written to the layouts
     * after the call.
     */
    fun clearCallbacks() {
        handler.removeCallbacksAndMessages(null)
    }

}
