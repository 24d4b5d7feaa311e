package app.ui.extensions

import android.text.Editable
import android.text.TextWatcher

/**
 * Forwards each TextWatcher call to its lambda when one is set; an unset lambda makes the call a
 * no-op.
 */
class TextChangeListener : TextWatcher {

    private var beforeChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var onChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var afterChanged: ((Editable?) -> Unit)? = null

    /**
     * Passing null stops forwarding text changes.
     */
    fun setOnTextChanged(f: ((CharSequence?, Int, Int, Int) -> Unit)?) {
        onChanged = f
    }

    override fun afterTextChanged(p0: Editable?) {
        afterChanged?.invoke(p0)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        beforeChanged?.invoke(p0, p1, p2, p3)
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        onChanged?.invoke(p0, p1, p2, p3)
    }
}
