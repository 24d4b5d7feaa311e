/*
 * Turns a form screen's widgets into a stream of TalriNorAction values and draws a ViewState back
 * onto those widgets. The init block subscribes each widget's change stream (toolbar navigation,
 * text fields, radio group), maps it to an action and passes it to actionHandler, while the apply
 * button calls onNext directly. render copies field text into the widgets only when
 * isRefreshingEditingFields is set, and schedules delayed error messages for four fields. It keeps
 * each pending error timer's Disposable so the next render or dispose can cancel it; the init
 * subscriptions are not kept.
 */
package talrinor

import io.reactivex.subjects.BehaviorSubject
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.Disposable
import com.google.android.material.textfield.TextInputLayout
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.BirthDate
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.FirstName
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.IdentificationNumber
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.IdentificationValidation
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.LastName
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.MiddleName
import talrinor.TalriNorView.TalriNorAction.FieldChanged.FieldValue.PhoneNumber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.resources.ViewIds
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest
import app.util2.EditTextUtils

/**
 * Every widget is looked up through root by id each time it is used, so root must contain all of
 * them; actions arrive on whatever thread their source emits on, except the back click, which is
 * moved to the main thread.
 */
class TalriNorView(
    private val root: View,
    private val actionHandler: Observer<TalriNorAction>
) {

    /**
     * Pending delayed-error timer for the field; render replaces it on every call, and it stays
     * null while that field has no error.
     */
    private var lastNameSubscription: Disposable? = null
    private var firstNameSubscription: Disposable? = null
    private var middleNameSubscription: Disposable? = null
    private var identificationNumberSubscription: Disposable? = null

    init {
        // throttleLast lets through only the last click in each 500 ms window, so taps at 0 ms and
        // 100 ms produce one BackClick near 500 ms.
        root.findViewById<Toolbar>(ViewIds.newTalriNorToolbar)
            .navigationClicks()
            .bindThrottledField(this) {
                TalriNorAction.BackClick
            }
        // RxBinding's textChanges also emits the current text on subscription, so each text field
        // sends one FieldChanged as soon as the view is built.
        root.findViewById<AppCompatEditText>(ViewIds.newTalriNorLastNameTextEditText)
            .textChanges()
            .bindField(this) { TalriNorAction.FieldChanged(LastName(it.toString())) }
        root.findViewById<AppCompatEditText>(ViewIds.newTalriNorFirstNameTextEditText)
            .textChanges()
            .bindField(this) { TalriNorAction.FieldChanged(FirstName(it.toString())) }
        root.findViewById<AppCompatEditText>(ViewIds.newTalriNorMiddleNameTextEditText)
            .textChanges()
            .bindField(this) { TalriNorAction.FieldChanged(MiddleName(it.toString())) }
        // The emitted text is ignored, and the widget's rawText is read again and sent in its
        // place.
        root.findViewById<MaskedEditText>(ViewIds.newTalriNorPhoneNumberEditText)
            .textChanges()
            .map { root.findViewById<MaskedEditText>(ViewIds.newTalriNorPhoneNumberEditText).rawText }
            .bindField(this) { TalriNorAction.FieldChanged(PhoneNumber(it.toString())) }
        // An id outside the three mapped buttons, including -1 when none is checked, makes
        // radioIdToValidationType throw inside map, which ends this stream with onError on
        // actionHandler.
        root.findViewById<RadioGroup>(ViewIds.talriNorIdentificationNumberRadioGroup)
            .checkedChanges()
            .map { radioButtonId -> radioIdToValidationType(radioButtonId) }
            .bindField(this) {
                TalriNorAction.FieldChanged(IdentificationValidation(it))
            }
        root.findViewById<AppCompatEditText>(ViewIds.newTalriNorIdentificationNumberTextEditText)
            .textChanges()
            .bindField(this) {
                TalriNorAction.FieldChanged(IdentificationNumber(it.toString()))
            }
        root.findViewById<MaskedEditText>(ViewIds.newTalriNorBirthDateEditText)
            .textChanges()
            .bindField(this) {
                // The text from textChanges is not used; rawText is read from the widget at the
                // time of each change.
                val value = root.findViewById<MaskedEditText>(ViewIds.newTalriNorBirthDateEditText)
                    .rawText
                TalriNorAction.FieldChanged(BirthDate(value))
            }
        // Sent with no throttling or deduplication, so every click reaches actionHandler.
        root.findViewById<Button>(ViewIds.newTalriNorApplyButton)
            .setOnClickListener { actionHandler.onNext(TalriNorAction.ApplyClick) }
    }

    /**
     * FieldChanged and its values are data classes, so distinctUntilChanged compares them by value
     * and drops an action equal to the one just before it, such as the echo of render writing back
     * the same text. subscribe(Observer) returns Unit, so nothing is kept to dispose.
     */
    private fun <T> Observable<T>.bindField(
        view: TalriNorView,
        action: (it: T) -> TalriNorAction
    ) {
        this.map { action.invoke(it) }
            .distinctUntilChanged()
            .subscribe(view.actionHandler)
    }

    /**
     * Unlike bindField, there is no distinctUntilChanged, so repeated identical actions still pass
     * once per window.
     */
    private fun <T> Observable<T>.bindThrottledField(
        view: TalriNorView,
        delayMs: Long = 500,
        action: (it: T) -> TalriNorAction
    ) {
        // throttleLast runs its timer on a background scheduler by default, which is why observeOn
        // switches back to the main thread before the action is built.
        this
            .throttleLast(delayMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map { action.invoke(it) }
            .subscribe(view.actionHandler)
    }

    // Shows the error after the delay; a null error is cleared at once.
    private fun TextInputLayout.setErrorWithDelay(text: String?, delayMs: Long = 500): Disposable? {
        // The subject holds a single value and never completes; delay moves that value by delayMs
        // onto a background scheduler, and post returns to the UI thread before error is set.
        // Disposing the result before it fires means the error is never shown.
        if (text != null) {
            return BehaviorSubject.create<String>()
                .apply { onNext(text) }
                .delay(delayMs, TimeUnit.MILLISECONDS)
                .subscribe { post { error = text } }
        }
        // Returning null leaves the caller with nothing to cancel.
        this.error = null
        return null
    }

    /**
     * Exact inverse of validationTypeToRadioId for the three known buttons.
     */
    private fun radioIdToValidationType(radioId: Int) = when (radioId) {
        R.id.talriNorIdentificationNumberWithCheckRadioGroup ->
            ClientUpdateInfoRequest.IdentificationNumberValidationType.STANDARD
        R.id.talriNorIdentificationNumberWithoutCheckRadioGroup ->
            ClientUpdateInfoRequest.IdentificationNumberValidationType.ACCORDING_TO_DOCUMENTS
        R.id.talriNorNoIdentificationNumberRadioGroup ->
            ClientUpdateInfoRequest.IdentificationNumberValidationType.REJECTION
        else -> throw IllegalArgumentException("Unknown radiobutton id $radioId")
    }

    /**
     * Exhaustive over the enum with no else, so adding an enum value stops this from compiling
     * until a button is mapped.
     */
    private fun validationTypeToRadioId(validationType: ClientUpdateInfoRequest.IdentificationNumberValidationType) =
        when (validationType) {
            ClientUpdateInfoRequest.IdentificationNumberValidationType.STANDARD ->
                R.id.talriNorIdentificationNumberWithCheckRadioGroup
            ClientUpdateInfoRequest.IdentificationNumberValidationType.ACCORDING_TO_DOCUMENTS ->
                R.id.talriNorIdentificationNumberWithoutCheckRadioGroup
            ClientUpdateInfoRequest.IdentificationNumberValidationType.REJECTION ->
                R.id.talriNorNoIdentificationNumberRadioGroup
        }

    /**
     * Cancels only the pending error timers; a post already queued after its delay still runs.
     */
    fun dispose() = listOf(
        lastNameSubscription,
        firstNameSubscription,
        middleNameSubscription,
        identificationNumberSubscription
    ).forEach { it?.dispose() }

    fun render(state: ViewState) {
        // When the flag is false the widgets keep what the user typed. Writing text here fires
        // textChanges and checkedChanges again, so actions go back to actionHandler unless they
        // equal the last one sent.
        if (state.isRefreshingEditingFields) {
            EditTextUtils.setTextIfChanged(
                root.findViewById<AppCompatEditText>(ViewIds.newTalriNorLastNameTextEditText), state.lastName
            )
            root.findViewById<AppCompatEditText>(ViewIds.newTalriNorFirstNameTextEditText).setText(state.firstName)
            root.findViewById<AppCompatEditText>(ViewIds.newTalriNorMiddleNameTextEditText).setText(state.middleName)
            root.findViewById<MaskedEditText>(ViewIds.newTalriNorPhoneNumberEditText).setText(state.phone)
            root.findViewById<RadioGroup>(ViewIds.talriNorIdentificationNumberRadioGroup).check(
                validationTypeToRadioId(state.identificationValidationType)
            )
            root.findViewById<AppCompatEditText>(ViewIds.newTalriNorIdentificationNumberTextEditText)
                .setText(state.identificationNumber)
            root.findViewById<MaskedEditText>(ViewIds.newTalriNorBirthDateEditText).setText(state.birthDate)
        }

        // Dispose before replacing: if one state sets error "X" and a second state 200 ms later
        // has null, the null clears at once and "X" is not shown at 500 ms.
        lastNameSubscription?.dispose()
        lastNameSubscription = root
            .findViewById<TextInputLayout>(ViewIds.newTalriNorLastNameTextInputLayout)
            .setErrorWithDelay(state.lastNameError)

        firstNameSubscription?.dispose()
        firstNameSubscription = root
            .findViewById<TextInputLayout>(ViewIds.newTalriNorFirstNameTextInputLayout)
            .setErrorWithDelay(state.firstNameError)

        middleNameSubscription?.dispose()
        middleNameSubscription = root
            .findViewById<TextInputLayout>(ViewIds.newTalriNorMiddleNameTextInputLayout)
            .setErrorWithDelay(state.middleNameError)

        identificationNumberSubscription?.dispose()
        identificationNumberSubscription = root
            .findViewById<TextInputLayout>(ViewIds.newTalriNorIdentificationNumberTextInputLayout)
            .setErrorWithDelay(state.identificationNumberError)

        // The birth date error is applied immediately, without the delay used for the other
        // fields.
        root.findViewById<TextInputLayout>(ViewIds.newTalriNorBirthDateTextInputLayout).error =
            state.birthDateError

        // GONE removes the layout from the screen's layout, so the fields below it move up.
        root.findViewById<TextInputLayout>(ViewIds.newTalriNorIdentificationNumberTextInputLayout).visibility =
            when (state.identificationNumberIsVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }

        root.findViewById<Button>(ViewIds.newTalriNorApplyButton).apply {
            isEnabled = state.isApplyEnabled
            // INVISIBLE keeps the button's space while the progress bar is shown, so the layout
            // does not shift.
            visibility = if (state.isApplyProgressVisible) View.INVISIBLE else View.VISIBLE
        }
        // Shown exactly when the button is hidden, and GONE otherwise.
        root.findViewById<ProgressBar>(ViewIds.newTalriNorApplyProgressBar).visibility =
            when (state.isApplyProgressVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }

    /**
     * The nullable error fields mean no error; birthDate alone among the texts may be null.
     */
    data class ViewState(
        val lastName: String,
        val lastNameError: String?,
        val firstName: String,
        val firstNameError: String?,
        val middleName: String,
        val middleNameError: String?,
        val birthDate: String?,
        val birthDateError: String?,
        val phone: String,
        val identificationValidationType: ClientUpdateInfoRequest.IdentificationNumberValidationType,
        val identificationNumber: String,
        val identificationNumberError: String?,
        val identificationNumberIsVisible: Boolean,
        val isApplyEnabled: Boolean,
        val isApplyProgressVisible: Boolean,
        val isRefreshingEditingFields: Boolean
    )

    sealed class TalriNorAction {
        object BackClick : TalriNorAction()
        object ApplyClick : TalriNorAction()
        /**
         * A single action type carries every field edit; value equality of the nested classes is
         * what bindField's deduplication relies on.
         */
        data class FieldChanged(val field: FieldValue) : TalriNorAction() {
            sealed class FieldValue {
                data class LastName(val value: String) : FieldValue()
                data class FirstName(val value: String) : FieldValue()
                data class MiddleName(val value: String) : FieldValue()
                data class PhoneNumber(val value: String) : FieldValue()
                data class IdentificationValidation(
                    val value: ClientUpdateInfoRequest.IdentificationNumberValidationType
                ) : FieldValue()
                data class IdentificationNumber(val value: String) : FieldValue()
                data class BirthDate(val value: String) : FieldValue()
            }
        }
    }
}
