/*
 * Binds a client form layout to reactive text streams and simple setters. The constructor wires
 * the toolbar back arrow and the create button to callbacks, which can be replaced later through
 * the two listener setters. Name and email fields expose raw text-change streams, while the
 * birth-date stream parses the masked input and toggles an error label as a side effect. The
 * bindMode method fills the toolbar phone and, for an existing client, every field, which also
 * pushes those values through the subscribed streams.
 */
package clientcreate

import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import app.ui.extensions.formatDateUkrainian
import app.ui.extensions.hideKeyboardFromView
import app.ui.extensions.parseDate
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import io.reactivex.Observable
import java.util.Date
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.clientCreate.ClientCreateActivity.Mode
import repository.product.ViewIds

class ClientCreateView(
    rootView: ViewGroup,
    private var onBackClick: (() -> Unit)? = null,
    private var onCreateClientClick: (() -> Unit)? = null
) {
    private val rootView = rootView

    init {
        rootView.findViewById<TextInputLayout>(ViewIds.firstNameTextInputLayout)
            .setHint(
                rootView.context.getString(
                    R.string.name_client_change_hint_first_name_not_required
                )
            )
        // The lambda reads the callback property at click time, so a listener set after
        // construction still takes effect.
        rootView.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { onBackClick?.invoke() }
        rootView.findViewById<Button>(ViewIds.createButton)
            .setOnClickListener {
                // The callback runs before the keyboard is hidden, so a handler that moves focus
                // still sees the open keyboard state.
                onCreateClientClick?.invoke()
                rootView.hideKeyboardFromView()
            }
    }

    fun setOnBackClickListener(listener: (() -> Unit)?) {
        onBackClick = listener
    }

     fun setOnCreateClientClickListener(listener: (() -> Unit)?) {
        onCreateClientClick = listener
    }

    /**
     * Each of these streams emits the field's current text on subscription, then every later edit.
     */
    val firstNameChanges: InitialValueObservable<CharSequence> =
        rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText).textChanges()

    val lastNameChanges: InitialValueObservable<CharSequence> =
        rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText).textChanges()

    val middleNameChanges: InitialValueObservable<CharSequence> =
        rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText).textChanges()

    /**
     * Only a complete eight-digit day-month-year entry is parsed, and the date must fall before
     * now. For example, six digits give null without parsing.
     */
    private fun parseBirthDate(mask: String): Date? {
        return mask.takeIf { it.length == 8 }?.let { rawText ->
            rawText.parseDate("ddMMyyyy")?.takeIf { it.before(now) }
        }
    }

    val emailChanges: InitialValueObservable<CharSequence> = rootView.findViewById<AppCompatEditText>(ViewIds.emailTextInputEditText).textChanges()

    /**
     * The mapped value is ignored and the mask's raw digits are read instead. Because the map has
     * a side effect on the error label, each subscriber repeats it.
     */
    val birthDateChanges: Observable<DateWrapper> = rootView.findViewById<MaskedEditText>(ViewIds.birthDateEditText).textChanges().map {
        val rawText = rootView.findViewById<MaskedEditText>(ViewIds.birthDateEditText).rawText
        val date = parseBirthDate(rawText)

         // The error shows only for a full eight digits that fail parsing or are not in the past.
         // Partial input returns null silently, so a user typing "0101" sees no error.
         rootView.findViewById<AppCompatTextView>(ViewIds.errorTextView)
            .isVisible = date == null && rawText.length == 8
        // RxJava 2 cannot emit null, so a missing date travels inside this wrapper.
        DateWrapper(date)
    }

    private fun setBirthDate(date: Date)
    {
        val birthDateEditText = rootView.findViewById<MaskedEditText>(ViewIds.birthDateEditText)
        // Writing digits in the same ddMMyyyy order makes parseBirthDate read back the same day,
        // and the write fires birthDateChanges.
        birthDateEditText.setText(date.formatDateUkrainian("ddMMyyyy"))
    }

     /**
      * A new client only shows its phone number. An existing client also prefills names, email
      * and, when present, the birth date.
      */
     fun bindMode(mode: Mode) = when (mode) {
         is Mode.NewClient -> {
             rootView.findViewById<Toolbar>(ViewIds.toolbar).findViewById<TextView>(ViewIds.clientPhoneTextView).text = mode.phoneNumber.formattedPhoneNumber()
         }

        is Mode.ExistingClient -> {
            val client = mode.client
            val toolbar = rootView.findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.findViewById<TextView>(ViewIds.clientPhoneTextView).text =
                client.phoneNumber.formattedPhoneNumber()
            rootView.findViewById<AppCompatEditText>(ViewIds.lastNameTextInputEditText).setText(client.name?.last)
            rootView.findViewById<AppCompatEditText>(ViewIds.firstNameTextInputEditText).setText(client.name?.first)
            rootView.findViewById<AppCompatEditText>(ViewIds.middleNameTextInputEditText)
                .setText(client.name?.middle)
            rootView.findViewById<AppCompatEditText>(ViewIds.emailTextInputEditText)
                .setText(client.email?.value)
            client.birthDate?.let { setBirthDate(it) }
        }
    }

    /**
     * A null argument leaves the button's enabled state as it was.
     */
    fun setCreateEnabled(enabled: Boolean?) {
        rootView.findViewById<Button>(ViewIds.createButton).let {
            if (enabled != null) {
                it.isEnabled = enabled
            }
        }
    }

    /**
     * Anything but true, null included, hides the progress bar and shows the create button.
     */
    fun setLoading(loading: Boolean?) {
        when (loading) {
            true -> {
                rootView.findViewById<ProgressBar>(ViewIds.creationProgressBar).setVisible()
                rootView.findViewById<Button>(ViewIds.createButton).setInvisible()
            }
            else -> {
                rootView.findViewById<ProgressBar>(ViewIds.creationProgressBar).setInvisible()
                rootView.findViewById<Button>(ViewIds.createButton).setVisible()
            }
        }
    }

    data class DateWrapper(val date: Date?)

    /**
     * Passing null clears the error under the field. The three name setters below work the same
     * way.
     */
    fun setEmailError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.emailTextInputLayout).error = error
    }

    fun setFirstNameError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.firstNameTextInputLayout).error = error
    }

    fun setLastNameError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.lastNameTextInputLayout).error = error
    }

    fun setMiddleNameError(error: CharSequence?) {
        rootView.findViewById<TextInputLayout>(ViewIds.middleNameTextInputLayout).error = error
    }

    companion object {
        /**
         * This value is taken once when the companion is initialised, so every birth-date check
         * compares against that fixed instant rather than the current time.
         */
        private val now = Date()
    }
}
