package app.util2

import android.widget.EditText
import app.ui.extensions.setTextAndMoveCursorToEnd

/**
 * app.ui.extensions' EditTextKt as the views call it by class name: the text is set with the
 * cursor at its end; setTextIfChanged leaves a field that already shows the text alone.
 */
object EditTextUtils {

    fun setText(editText: EditText, text: String?) = editText.setTextAndMoveCursorToEnd(text)

    fun updateText(editText: EditText, text: String?) = editText.setTextAndMoveCursorToEnd(text)

    fun setTextIfChanged(editText: EditText, text: String?) {
        if (editText.text?.toString().orEmpty() != text.orEmpty()) editText.setTextAndMoveCursorToEnd(text)
    }
}
