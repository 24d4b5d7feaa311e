package app.ui.extensions

import android.widget.EditText

//set text and set cursor to end
fun EditText.setTextAndMoveCursorToEnd(text: String?) {
    setText(text)
    getText()?.let {
        // The cursor goes after the last character; null text leaves it at 0.
        setSelection((it.length))
    }

}
