/*
 * Soft-keyboard helpers for Activity, Fragment and View that work through the InputMethodManager
 * system service. The Fragment versions delegate to their host activity, and do nothing or return
 * false when no activity is attached.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import logging.ErrorLogger as Logger

fun Activity.hideKeyboard() {
    // Hiding needs the focused view's window token, so with no focused view nothing happens.
    currentFocus?.windowToken?.let { windowToken ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}

fun View.hideKeyboardFromView() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboardForFragment() {
    activity?.hideKeyboard()
}

fun Activity.isKeyboardVisible(): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    var result = false
    try {
        // Visibility is read by reflection through getInputMethodWindowVisibleHeight. Any thrown
        // error is logged and gives false, and a null or non-Int result counts as height 0, which
        // also gives false.
        val method = InputMethodManager::class.java.getMethod(
            "getInputMethodWindowVisibleHeight"
        )
        result = (method.invoke(imm) as? Int ?: 0) > 0
    } catch (e: Throwable) {
        Logger.logError(e)
    }
    return result
}

fun Fragment.isKeyboardVisibleForFragment(): Boolean {
    return activity?.isKeyboardVisible() ?: false
}

fun View.showKeyboard(flags: Int = 0) {
    requestFocus()
    // The soft input is requested only while no hardware keyboard is connected; focus is
    // requested regardless.
    if (!ConnectivityHelper.hasHardwareKeyboard(context)) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, flags)
    }
}

fun View.toggleKeyboard() {
    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // The call toggles the input method as a whole with zero flags and does not depend on this
    // view.
    imm?.toggleSoftInput(0, 0)
}
