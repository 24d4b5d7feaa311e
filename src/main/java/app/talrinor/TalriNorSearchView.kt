/*
 * Wraps a search screen's views under one root view. It exposes text-change streams for the ITN
 * field and the phone field, and redraws the screen from a ViewState in render. Each render sets
 * the title and visibilities, then binds the click listeners to that state's handlers, so clicks
 * reach the callbacks of the most recently rendered state. Focus and keyboard follow the flags,
 * and setPhoneNumberText writes into the phone field that phoneNumberChanges observes.
 */
package app.talrinor

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import app.resources.ViewIds
import app.util2.hideKeyboardFromView
import app.util2.showKeyboard
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText

class TalriNorSearchView(root: View) {
    /**
     * A full snapshot of the screen: each Boolean maps to VISIBLE or GONE, and the lambdas become
     * the click handlers once passed to render.
     */
    data class ViewState(
            val title: String?,
            val itnSearchVisible: Boolean,
            val phoneSearchVisible: Boolean,
            val phoneSearchPromptVisible: Boolean,
            val withoutItnClickHandler: () -> Unit,
            val cancelClickHandler: () -> Unit,
            val progressIsVisible: Boolean,
            val notFoundViewVisible: Boolean,
            val createClickHandler: () -> Unit,
            val phoneFromBonusVisible: Boolean,
            val phoneFromBonusHandler: () -> Unit
    )

    private val rootView = root

    /**
     * As an InitialValueObservable, it emits the field's current text when subscribed and then
     * every change; callers wanting only edits can skip the initial value.
     */
    val itnTextChanges: InitialValueObservable<CharSequence> = rootView.findViewById<AppCompatEditText>(ViewIds.talriNorSearchByItnEditText).textChanges()

    // Emits the unmasked phone number on every text change
    val phoneNumberChanges: Observable<String> = rootView.findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).textChanges()
            .map { rootView.findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).rawText }

    /**
     * These helpers ignore the clicked view and call the handler from the state captured when the
     * listener was set.
     */
    private fun onWithoutItnClick(state: ViewState, view: View) = state.withoutItnClickHandler()

    private fun onCancelClick(state: ViewState, view: View) = state.cancelClickHandler()

    private fun onCreateClick(state: ViewState, view: View) = state.createClickHandler()

    private fun onPhoneFromBonusClick(state: ViewState, view: View) = state.phoneFromBonusHandler()

    fun render(state: ViewState) {
        rootView.findViewById<TextView>(ViewIds.talriNorSearchTitleTextView).text = state.title
        rootView.findViewById<Group>(ViewIds.talriNorSearchByItnGroup).visibility = if (state.itnSearchVisible) View.VISIBLE else View.GONE
        rootView.findViewById<Group>(ViewIds.talriNorSearchPhoneGroup).visibility = if (state.phoneSearchVisible) View.VISIBLE else View.GONE
        rootView.findViewById<SwitchCompat>(ViewIds.talriNorPhoneFromBonusCardSwitch).visibility = if (state.phoneFromBonusVisible) View.VISIBLE else View.GONE
        // setOnClickListener replaces the previous listener, so repeated renders swap handlers
        // instead of stacking them.
        rootView.findViewById<SwitchCompat>(ViewIds.talriNorPhoneFromBonusCardSwitch).setOnClickListener { onPhoneFromBonusClick(state, it) }
        rootView.findViewById<TextView>(ViewIds.talriNorSearchByPhoneNumberPromptTextView).visibility = if (state.phoneSearchPromptVisible) View.VISIBLE else View.GONE
        rootView.findViewById<Button>(ViewIds.talriNorSearchWithoutItnButton).setOnClickListener { onWithoutItnClick(state, it) }
        rootView.findViewById<Button>(ViewIds.talriNorSearchCancelButton).setOnClickListener { onCancelClick(state, it) }
        rootView.findViewById<Button>(ViewIds.talriNorSearchCreateButton).setOnClickListener { onCreateClick(state, it) }
        rootView.findViewById<ProgressBar>(ViewIds.talriNorSearchProgressBar).visibility = if (state.progressIsVisible) View.VISIBLE else View.GONE
        rootView.findViewById<Group>(ViewIds.talriNorSearchNotFoundGroup).visibility = if (state.notFoundViewVisible) View.VISIBLE else View.GONE

        // Focus steps run after the visibilities are set. If both search flags are true, the ITN
        // field gets focus and the keyboard first, and then the phone field takes focus.
        if (state.itnSearchVisible) {
            rootView.findViewById<AppCompatEditText>(ViewIds.talriNorSearchByItnEditText).requestFocus()
            rootView.findViewById<AppCompatEditText>(ViewIds.talriNorSearchByItnEditText).showKeyboard()
        }

        if (state.phoneSearchVisible) {
            rootView.findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).requestFocus()
        }

        // This runs last, so with notFoundViewVisible and itnSearchVisible both true, the keyboard
        // shown above is hidden again.
        if (state.notFoundViewVisible) {
            rootView.hideKeyboardFromView()
        }
    }

    /**
     * Setting text programmatically also changes the field, so phoneNumberChanges can emit the new
     * unmasked value.
     */
    fun setPhoneNumberText(value: String) {
        rootView.findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).setText(value)
    }
}
