package app.ui

import android.view.View

/**
 * Extension function that runs the given action on each click.
 */
fun View.setOnClickAction(action: () -> Unit) {
    // This replaces any click listener already set on the view.
    setOnClickListener {
        action()
    }
}
