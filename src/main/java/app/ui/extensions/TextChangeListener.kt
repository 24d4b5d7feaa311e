/*
 * Adapts the TextWatcher interface to optional lambdas. Each override forwards its arguments to
 * the matching lambda, or does nothing when that lambda is null.
 */
package app.ui.extensions

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener : TextWatcher {

    private var beforeChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var onChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterChanged: ((Editable?) -> Unit)? = null

    /**
     * Only the on-changed handler can be set from outside; passing null stops forwarding.
     */
    fun setOnTextChanged(f: ((CharSequence?, Int, Int, Int) -> Unit)?) {
        onChanged = f
    }

    override fun afterTextChanged(s: Editable?) {
        afterChanged?.invoke(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        beforeChanged?.invoke(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onChanged?.invoke(s, start, before, count)
    }
}
