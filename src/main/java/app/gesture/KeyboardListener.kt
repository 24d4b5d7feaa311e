/*
 * Registers a KeyboardVisibilityListener on a root view's tree observer so that layout passes
 * report soft-keyboard changes, and removes it from that same view.
 */
package app.gesture

import android.app.Activity
import android.view.View

fun Activity.attachKeyboardListener(
        rootView: View,
        listener: (Boolean) -> Unit
): KeyboardVisibilityListener {
    val visibilityListener = KeyboardVisibilityListener(this, rootView, listener)
    with(rootView) {
        viewTreeObserver.addOnGlobalLayoutListener(visibilityListener)
    }
    return visibilityListener
}

/**
 * Pass the instance returned by attachKeyboardListener, or nothing is removed and the callback
 * keeps firing.
 */
fun KeyboardVisibilityListener.detachKeyboardListener() {
    rootView.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
}
