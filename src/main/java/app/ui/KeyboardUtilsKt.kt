package app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Extension function to hide keyboard if it's shown.
 */
fun Activity.hideKeyboard() {
    // With no focused view there is no window token, so nothing happens.
    currentFocus?.windowToken?.let { windowToken ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * Extension function to show keyboard with flags
 */
fun View.showKeyboard(flags: Int = 0) {
    requestFocus()
    // The soft keyboard is requested only when the configuration reports no hardware keys.
    if (!context.hasSoftKeyboard()) {
        val imm = if (this@showKeyboard.context != null) this@showKeyboard.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager else null
        imm?.showSoftInput(this@showKeyboard, flags)
    }
}

/**
 * Private extension function that returns true when the configuration reports a keyboard type other than none
 */
private fun Context.hasSoftKeyboard(): Boolean {
    return this.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS
}
