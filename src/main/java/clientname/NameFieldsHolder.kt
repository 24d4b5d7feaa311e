/*
 * Wraps the three name fields of a layout: it exposes their text-change streams, fills them from a
 * client and shows error texts on their input layouts. Constructing it looks up the fields and
 * moves focus and the keyboard to the last-name field. Each setter finds its view again by id, so
 * the holder keeps only the root view.
 */
package clientname

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.extensions.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import ids.ViewIds
import ua.lanlefen.domain.models.entity.Client

class NameFieldsHolder(private val rootView: View) {

    /**
     * InitialValueObservable emits the field's current text on subscription, then every later
     * change.
     */
    val firstNameChanges: InitialValueObservable<CharSequence>
    val lastNameChanges: InitialValueObservable<CharSequence>
    val middleNameChanges: InitialValueObservable<CharSequence>

    init {
        val firstName = rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText)
        firstNameChanges = firstName.textChanges()

        val lastName = rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText)
        lastNameChanges = lastName.textChanges()

        val middleName = rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText)
        middleNameChanges = middleName.textChanges()

        // Runs at construction, before bindClient fills any text.
        lastName.showKeyboard()
        lastName.requestFocus()
    }

    fun bindClient(client: Client) {
        setFirstName(client.name?.first)
        setLastName(client.name?.last)
        setMiddleName(client.name?.middle)
    }

    private fun setFirstName(firstName: CharSequence?) {
        val editText = rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText)
        editText.setText(firstName)
        // Puts the cursor after the bound text; for "Anna" the selection becomes 4.
        editText.setSelection(editText.length())
    }

    private fun setLastName(lastName: CharSequence?) {
        val editText = rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText)
        editText.setText(lastName)
        editText.setSelection(editText.length())
    }

    private fun setMiddleName(middleName: CharSequence?) {
        val editText = rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText)
        editText.setText(middleName)
        editText.setSelection(editText.length())
    }

    fun setFirstNameError(error: CharSequence?) {
        // A null error removes the message shown under the field.
        rootView.findViewById<TextInputLayout>(ViewIds.firstNameTextInputLayout).error = error
    }

    fun setLastNameError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.lastNameTextInputLayout).error = error
    }

    fun setMiddleNameError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.middleNameTextInputLayout).error = error
    }
}
