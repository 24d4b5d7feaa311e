/*
 * Sets the activity result, with an Intent only when a block fills one, then finishes the
 * activity.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent

fun Activity.finishWithResult(resultCode: Int, block: (Intent.() -> Unit)? = null) {
    block?.let { block ->
        val intent = Intent()
        block(intent)
        setResult(resultCode, intent)
    } ?: setResult(resultCode)
    finish()
}
