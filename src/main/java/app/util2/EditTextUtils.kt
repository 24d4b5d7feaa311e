package app.util2

import android.widget.EditText

/** Text changes of input fields made by code, not by the user. */
object EditTextUtils {

    /** Puts the text in the field unless it already holds it, with the cursor at its end. */
    fun updateText(editText: EditText, text: String) {
        if (editText.text.toString() == text) return
        editText.setText(text)
        editText.setSelection(text.length)
    }
}
