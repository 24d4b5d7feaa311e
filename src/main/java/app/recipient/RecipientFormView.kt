/*
 * Binds a recipient form to Android views: it fills five text fields from either a RecipientData
 * or a Client, exposes each field's edits as Rx streams, and shows the errors and confirm-button
 * state that a caller pushes in. The host registers callbacks through the setOn methods. The
 * toolbar, switch and button listeners are set up at construction and call whatever callback is
 * current at click time, so callbacks may be set or replaced later. Turning the client switch off
 * empties every field through the same path used for binding.
 */
package app.recipient

import android.view.View
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import app.resources.ViewIds
import app.util2.EditTextUtils
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import ua.lanlefen.digitalassistant.domain.model.ui.RecipientData
import ua.lanlefen.domain.models.entity.Client

class RecipientFormView(
    private val rootView: View,
    private val secondaryPhoneVisible: Boolean
) {
    /**
     * Each text change only triggers a re-read of the view, so the emitted value is the mask-free
     * rawText rather than the displayed text. The current value is also emitted on subscription,
     * as textChanges does.
     */
    private val phoneText: Observable<String> = rootView.findViewById<MaskedEditText>(ViewIds.recipientPhoneNumberMaskedEditText).textChanges()
        .map { rootView.findViewById<MaskedEditText>(ViewIds.recipientPhoneNumberMaskedEditText).rawText }

    /**
     * Built the same way as the main phone stream, and it is created even when
     * secondaryPhoneVisible hides this field.
     */
    private val secondaryPhoneText: Observable<String> = rootView.findViewById<MaskedEditText>(ViewIds.recipientSecondaryPhoneNumberMaskedEditText).textChanges()
        .map { rootView.findViewById<MaskedEditText>(ViewIds.recipientSecondaryPhoneNumberMaskedEditText).rawText }

    /**
     * These emit the current text when subscribed to, then each later change; every subscriber
     * gets its own text listener on the view.
     */
    private val surnameText: InitialValueObservable<CharSequence> = rootView.findViewById<AppCompatEditText>(ViewIds.recipientSurnameEditText).textChanges()
    private val nameText: InitialValueObservable<CharSequence> = rootView.findViewById<AppCompatEditText>(ViewIds.recipientNameEditText).textChanges()
    private val patronymicText: InitialValueObservable<CharSequence> = rootView.findViewById<AppCompatEditText>(ViewIds.recipientPatronymicEditText).textChanges()

    /**
     * The callbacks are nullable and called with ?., so a click before a setter runs, or after
     * null is set, does nothing.
     */
    private var onNavigationClick: (() -> Unit)? = null
    private var onClientChecked: (() -> Unit)? = null
    private var onConfirmClick: (() -> Unit)? = null

    private var phoneError: String? = null
    private var surnameError: String? = null
    private var nameError: String? = null

    init {
        // visibility for optional fields
        rootView.findViewById<TextView>(ViewIds.recipientSecondaryPhoneNumberHint).isVisible = secondaryPhoneVisible
        rootView.findViewById<MaskedEditText>(ViewIds.recipientSecondaryPhoneNumberMaskedEditText).isVisible = secondaryPhoneVisible

        // listeners
        rootView.findViewById<Toolbar>(ViewIds.recipientToolbar).setNavigationOnClickListener { onNavigationClick?.invoke() }
        // Only the checked state calls back to the host; unchecking instead clears all five
        // fields, phones included, without notifying it.
        rootView.findViewById<Switch>(ViewIds.recipientIsClientSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) onClientChecked?.invoke() else clearFields() }
        rootView.findViewById<Button>(ViewIds.confirmButton).setOnClickListener { onConfirmClick?.invoke() }
    }

    /**
     * Example: "380501234567" becomes "501234567", while a number without that leading "380" stays
     * as it is.
     */
    fun bindRecipient(recipient: RecipientData) {
        // strip phone prefix if exists
        val phoneNumber = recipient.phone.removePrefix("380")
        // A null secondary phone stays null here and becomes empty text in populateFields.
        val secondaryPhoneNumber = recipient.secondaryPhone?.removePrefix("380")

        populateFields(
            phoneNumber, secondaryPhoneNumber,
            recipient.last, recipient.first, recipient.middle
        )
    }
    /**
     * The secondary phone comes from the caller rather than the Client and is non-null, so that
     * field is always written.
     */
    fun bindClient(client: Client, secondaryPhone: String) {
        // strip phone prefix if exists
        val phoneNumber = client.phoneNumber.value.removePrefix("380")
        val secondaryPhoneNumber = secondaryPhone.removePrefix("380")
        // A null name leaves surname, name and patronymic all empty.
        val name = client.name

        populateFields(
            phoneNumber,
            secondaryPhoneNumber,
            name?.last,
            name?.first,
            name?.middle
        )
    }
    /**
     * The divider is shown and hidden together with the switch.
     */
    fun setClientSwitchVisible(visible: Boolean) {
        rootView.findViewById<Switch>(ViewIds.recipientIsClientSwitch)
            .isVisible = visible
        rootView.findViewById<View>(ViewIds.recipientDivider)
            .isVisible = visible
    }

    /**
     * The message is also kept in phoneError; passing null removes the error shown by the input
     * layout.
     */
    fun setPhoneError(error: String?) {
        phoneError = error
        rootView.findViewById<TextInputLayout>(ViewIds.recipientPhoneNumberInputLayout).error = error
    }
    /**
     * Same pattern as setPhoneError, for the name layout.
     */
    fun setNameError(error: String?) {
        nameError = error
        rootView.findViewById<TextInputLayout>(ViewIds.recipientNameInputLayout).error = error
    }
    /**
     * Same pattern as setPhoneError, for the surname layout.
     */
    fun setSurnameError(error: String?) {
        surnameError = error
        rootView.findViewById<TextInputLayout>(ViewIds.recipientSurnameInputLayout).error = error
    }

    fun setSubmitEnabled(enabled: Boolean) {
        rootView.findViewById<Button>(ViewIds.confirmButton)
            .isEnabled = enabled
    }

    fun setOnNavigationClick(listener: (() -> Unit)?) {
        onNavigationClick = listener
    }
    fun setOnClientChecked(listener: (() -> Unit)?) {
        onClientChecked = listener
    }
    fun setOnConfirmClick(listener: (() -> Unit)?) {
        onConfirmClick = listener
    }

    /**
     * Writes phone, secondary phone, surname, name and patronymic in that order. Each null becomes
     * an empty string, so a null argument clears that field rather than leaving it unchanged.
     */
    private fun populateFields(
        phoneNumber: String?, secondaryPhoneNumber: String?,
        surname: String?, name: String?, patronymic: String?
    ) {
        EditTextUtils.updateText(
            editText = rootView.findViewById<MaskedEditText>(ViewIds.recipientPhoneNumberMaskedEditText),
            text = phoneNumber.orEmpty()
        )
        EditTextUtils.updateText(
            editText = rootView.findViewById<MaskedEditText>(ViewIds.recipientSecondaryPhoneNumberMaskedEditText),
            text = secondaryPhoneNumber.orEmpty()
        )
        EditTextUtils.updateText(
            editText = rootView.findViewById<AppCompatEditText>(ViewIds.recipientSurnameEditText),
            text = surname.orEmpty()
        )
        EditTextUtils.updateText(
            editText = rootView.findViewById<AppCompatEditText>(ViewIds.recipientNameEditText),
            text = name.orEmpty()
        )
        EditTextUtils.updateText(
            editText = rootView.findViewById<AppCompatEditText>(ViewIds.recipientPatronymicEditText),
            text = patronymic.orEmpty()
        )
    }
    private fun clearFields() {
        populateFields(null, null, null, null, null)
    }

    /**
     * Each getter returns the single stream instance built at construction.
     */
    fun getPhoneText(): Observable<String> = phoneText
    fun getSecondaryPhoneText(): Observable<String> = secondaryPhoneText

    fun getSurnameText(): InitialValueObservable<CharSequence> = surnameText
    fun getNameText(): InitialValueObservable<CharSequence> = nameText
    fun getPatronymicText(): InitialValueObservable<CharSequence> = patronymicText
}
