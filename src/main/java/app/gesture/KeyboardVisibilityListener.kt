/*
 * On each global layout pass, measures how much of the screen height lies outside the visible
 * window frame. The listener is called with true or false only when that shown/hidden verdict
 * flips.
 */
package app.gesture

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.delegate.weak

class KeyboardVisibilityListener(
        activity: Activity,
        val rootView: View,
        private val listener: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Read as nullable through the weak delegate; when it yields null, layout passes are ignored.
     */
    private val activityWeak: Activity? by weak(activity)
    private val visibleRect = Rect()
    /**
     * Starts as false, so no callback fires until the keyboard first appears.
     */
    private var keyboardShown: Boolean = false

    override fun onGlobalLayout() {
        activityWeak?.let { activity ->
            val contentView = activity.window.findViewById<View>(android.R.id.content)
            contentView.getWindowVisibleDisplayFrame(visibleRect)
            val screenHeight = contentView.rootView.height
            // For example, with a 2000 px screen and a 1400 px visible frame, 600 px are hidden;
            // that exceeds 300 px, so the keyboard counts as shown.
            val keypadHeight = screenHeight - visibleRect.height()
            // The keyboard counts as shown when it covers more than 15% of the screen height.
            val newKeyboardShown = keypadHeight > screenHeight * 0.15f
            if (newKeyboardShown != keyboardShown) {
                keyboardShown = newKeyboardShown
                listener(keyboardShown)
            }
        }
    }

    private companion object
}
