package app.ui.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import logging.logError

/**
 * Hides the soft keyboard from the currently focused view.
 */
fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // With no focused view the keyboard is left as it is.
    currentFocus?.windowToken?.let {
        inputMethodManager?.hideSoftInputFromWindow(it, 0)
    }
}

/**
 * Hides the soft keyboard of the fragment's activity.
 */
fun Fragment.hideKeyboardFromFragment() {
    activity?.hideKeyboard()
}

/**
 * Detects the soft keyboard via the hidden
 * InputMethodManager.getInputMethodWindowVisibleHeight() method;
 * any failure counts as not visible.
 */
fun Activity.isKeyboardVisible(): Boolean {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    return try {
        // This uses reflection on a hidden method. Where it is missing or blocked the call throws
        // and the result is false.
        val methodHeight = InputMethodManager::class.java.getMethod("getInputMethodWindowVisibleHeight")

        // A null manager makes invoke throw, which also yields false.
        val height: Int? = methodHeight.invoke(inputMethodManager) as? Int

        (height ?: 0) > 0
    } catch (e: Throwable) {
        e.logError()
        false
    }
}

/**
 * Checks whether the soft keyboard of the fragment's activity is visible.
 */
fun Fragment.isKeyboardVisibleFragment(): Boolean {
    return activity?.isKeyboardVisible() ?: false
}

fun View.showKeyboard(flags: Int = 0) {
    requestFocus()

    // Focus moves even when context.hasHardwareKeyboard() is true, but then the soft keyboard is
    // not requested.
    if(!context.hasHardwareKeyboard()) {
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, flags)
    }
}

fun View.hideKeyboardFromView() {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // A detached view has no window token, so nothing is hidden.
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.toggleKeyboard() {
    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // This acts on the current input method, not on this view specifically.
    inputMethodManager?.toggleSoftInput(0, 0)
}
