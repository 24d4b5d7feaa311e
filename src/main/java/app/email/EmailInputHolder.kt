/*
 * Wraps the e-mail field: it exposes the field's text changes, sets text with the cursor at the
 * end and shows errors on the surrounding layout. It also focuses the field and raises the
 * keyboard on construction.
 */
package app.email

import android.view.ViewGroup
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import app.util2.showKeyboard
import kotlinx.android.synthetic.main.fragment_client_change_email.view.*

/**
 * Holds the e-mail input; focuses it and shows the keyboard on creation.
 */
class EmailInputHolder(private val rootViewGroup: ViewGroup) {

    // Created before the init block runs, because initializers run in textual order.
    val emailChanges: InitialValueObservable<CharSequence> = rootViewGroup.emailTextInputEditText.textChanges()

    private fun setEmailText(value: CharSequence) {
        rootViewGroup.emailTextInputEditText
                .apply { setText(value) }
                .apply { setSelection(length()) }
    }

    fun setEmail(newEmail: String) {
        setEmailText(newEmail)
    }

    fun showError(value: CharSequence?) {
        rootViewGroup.emailLayout.error = value
    }

    init {

        rootViewGroup.emailTextInputEditText.showKeyboard()
        rootViewGroup.emailTextInputEditText.requestFocus()
    }
}
