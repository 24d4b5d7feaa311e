/*
 * Converts dp to pixels with the system display density, truncating toward zero.
 */
package app.util2

import android.content.res.Resources

fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
