package app.ui.extensions

import android.content.res.Resources

/**
 * Converts a value in dp to pixels using the system display density.
 */
fun Int.toDp(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
