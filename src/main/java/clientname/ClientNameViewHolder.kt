/*
 * Wraps the three name fields of the client-change form and their input layouts. It gives the
 * fragment change streams for each field, setters that fill a field and place the cursor, and
 * setters for per-field errors. bindClient fills all three fields from a client's name.
 */
package clientname

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.textfield.TextInputLayout
import app.util2.requestKeyboard
import i7.g_2
import ua.lanlefen.domain.models.entity.Client
import app.resources.ViewIds

class ClientNameViewHolder(private val rootView: View) {

    /**
     * The three streams are created once, when the holder is built, and the fragment's
     * combineLatest reads them.
     */
    val firstNameChanges = g_2.a(rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText))

    val lastNameChanges = g_2.a(rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText))

    val middleNameChanges = g_2.a(rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText))

    /**
     * The last-name field takes focus and the keyboard, not the first field.
     */
    init {
        rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText).apply {
            requestKeyboard()
            requestFocus()
        }
    }

    /**
     * A null name leaves the field empty. setSelection(length()) puts the cursor after the text,
     * for example at 4 for "Anna".
     */
    fun setFirstName(firstName: CharSequence?) {
        rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText).apply {
            setText(firstName)
            setSelection(length())
        }
    }

    fun setLastName(lastname: CharSequence?) {
        rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText).apply {
            setText(lastname)
            setSelection(length())
        }
    }

    fun setMiddleName(middleName: CharSequence?) {
        rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText).apply {
            setText(middleName)
            setSelection(length())
        }
    }

    /**
     * The error is set on the TextInputLayout that wraps the field, and null removes a shown
     * error.
     */
    fun showFirstNameError(value: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.firstNameTextInputLayout).error = value
    }

    fun showLastNameError(value: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.lastNameTextInputLayout).error = value
    }

    fun showMiddleNameError(value: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.middleNameTextInputLayout).error = value
    }

    /**
     * If client.name is null, all three fields are set to null and end up empty.
     */
    fun bindClient(client: Client) {
        setFirstName(client.name?.first)
        setLastName(client.name?.last)
        setMiddleName(client.name?.middle)
    }
}
