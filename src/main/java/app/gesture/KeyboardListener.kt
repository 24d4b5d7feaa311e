package app.gesture

import android.app.Activity
import android.view.View

fun Activity.attachKeyboardListener(
        rootView: View,
        listener: (Boolean) -> Unit
): KeyboardVisibilityListener {
    val listener = KeyboardVisibilityListener(this, rootView, listener)
    with(rootView) {
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
    return listener
}

fun KeyboardVisibilityListener.detachKeyboardListener() {
    rootView.viewTreeObserver
            .removeOnGlobalLayoutListener(this)
}
