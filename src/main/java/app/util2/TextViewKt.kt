package app.util2

import android.view.View
import android.widget.TextView

/**
 * A dialog without a title keeps no room for it.
 */
fun TextView.applyEmptyTitle() {
    visibility = View.GONE
}
