/*
 * Binds a client search layout under rootView: it exposes the phone field's text as an Rx stream
 * and redraws the widgets from an immutable ViewState. A caller subscribes to phoneNumberText to
 * drive its search and calls renderState with each new ViewState. The view keeps nothing between
 * renders except rootView, so each call rewrites the title, cancel button, progress bars,
 * not-found text, found-client card and phone input from that state alone. ViewState and its
 * nested ClientInfo carry hand-written equals, hashCode and toString over all their properties,
 * including the click handlers.
 */
package app.valmevo

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.resources.ViewIds
import app.ui.extensions.hideKeyboardFromView
import app.ui.extensions.showKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText

class ClientSearchView(private val rootView: View) {
    class ViewState(
        val phoneSearchVisible: Boolean,
        val cancelClickHandler: () -> Unit,
        val cancelText: String,
        val client: ClientInfo?,
        val progressIsVisible: Boolean,
        val notFoundViewVisible: Boolean,
        val title: String
    ) {
        /**
         * Handlers are compared with !=, which for Kotlin lambdas means reference identity. Two
         * states built from the same data in separate calls are therefore unequal unless they
         * share the same handler instances.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewState) return false

            if (phoneSearchVisible != other.phoneSearchVisible) return false
            if (cancelClickHandler != other.cancelClickHandler) return false
            if (cancelText != other.cancelText) return false
            if (client != other.client) return false
            if (progressIsVisible != other.progressIsVisible) return false
            if (notFoundViewVisible != other.notFoundViewVisible) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Combines the same properties as equals with the usual 31 multiplier, counting booleans
         * as 1 or 0 and null as 0, so states that are equal also hash equally.
         */
        override fun hashCode(): Int {
            var result = if (phoneSearchVisible) 1 else 0
            result = 31 * result + cancelClickHandler.hashCode()
            result = 31 * result + cancelText.hashCode()
            result = 31 * result + (client?.hashCode() ?: 0)
            result = 31 * result + if (progressIsVisible) 1 else 0
            result = 31 * result + if (notFoundViewVisible) 1 else 0
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String =
            "ViewState(phoneSearchVisible=$phoneSearchVisible, cancelClickHandler=$cancelClickHandler, " +
                "cancelText=$cancelText, client=$client, progressIsVisible=$progressIsVisible, " +
                "notFoundViewVisible=$notFoundViewVisible, title=$title)"

        /**
         * Content of the found-client card; the nullable strings are placed into TextViews as
         * given. progressIsVisible drives the card's own progress bar, separately from the
         * dialog-level one.
         */
        class ClientInfo(
            val name: String?,
            val phoneNumber: String?,
            val itn: String?,
            val progressIsVisible: Boolean,
            val clickHandler: () -> Unit
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ClientInfo) return false

                if (name != other.name) return false
                if (phoneNumber != other.phoneNumber) return false
                if (itn != other.itn) return false
                if (progressIsVisible != other.progressIsVisible) return false
                if (clickHandler != other.clickHandler) return false

                return true
            }

            override fun hashCode(): Int {
                var result = name?.hashCode() ?: 0
                result = 31 * result + (phoneNumber?.hashCode() ?: 0)
                result = 31 * result + (itn?.hashCode() ?: 0)
                result = 31 * result + if (progressIsVisible) 1 else 0
                result = 31 * result + clickHandler.hashCode()
                return result
            }

            override fun toString(): String =
                "Client(name=$name, phoneNumber=$phoneNumber, itn=$itn, progressIsVisible=$progressIsVisible, " +
                    "clickHandler=$clickHandler)"
        }
    }

    /**
     * textChanges emits the current text on subscription and again after each edit. The map
     * ignores the emitted CharSequence and re-reads rawText from the MaskedEditText, so
     * subscribers receive rawText rather than the text as displayed.
     */
    val phoneNumberText: Observable<String> = rootView
        .findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText)
        .textChanges()
        .map { rootView.findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).rawText }

    fun renderState(state: ViewState) {
        with(rootView) {
            findViewById<TextView>(ViewIds.talriNorSearchTitleTextView).text = state.title

            findViewById<TextInputLayout>(ViewIds.talriNorSearchByPhoneNumberTextInputLayout).visibility =
                if (state.phoneSearchVisible) View.VISIBLE else View.GONE

            // The listener is replaced on every render, so a click always runs the handler of the
            // most recently rendered state.
            findViewById<Button>(ViewIds.talriNorSearchCancelButton).setOnClickListener { state.cancelClickHandler() }
            findViewById<Button>(ViewIds.talriNorSearchCancelButton).text = state.cancelText

            findViewById<ProgressBar>(ViewIds.talriNorSearchProgressBar).visibility =
                if (state.progressIsVisible) View.VISIBLE else View.GONE

            findViewById<TextView>(ViewIds.talriNorSearchNotFoundTextView).visibility =
                if (state.notFoundViewVisible) View.VISIBLE else View.GONE

            // The name, phone, itn and card listener are written only when a client is present.
            // When it is absent the card is just hidden, so its text views keep the previous
            // client's values until the next client is rendered.
            if (state.client != null) {
                findViewById<CardView>(ViewIds.talriNorSearchFoundCardView).setOnClickListener { state.client.clickHandler() }
                findViewById<TextView>(ViewIds.talriNorSearchFoundNameTextView).text = state.client.name
                findViewById<TextView>(ViewIds.talriNorSearchFoundPhoneNumberTextView).text = state.client.phoneNumber
                findViewById<TextView>(ViewIds.talriNorSearchFoundItnTextView).text = state.client.itn

                findViewById<ProgressBar>(ViewIds.talriNorSearchFoundProgressBar).visibility =
                    if (state.client.progressIsVisible) View.VISIBLE else View.GONE

                findViewById<CardView>(ViewIds.talriNorSearchFoundCardView).visibility = View.VISIBLE
            }
            else {
                findViewById<CardView>(ViewIds.talriNorSearchFoundCardView).visibility = View.GONE
            }

            // The keyboard is hidden as soon as a result, found or not found, is on screen.
            if (state.notFoundViewVisible || state.client != null)
                rootView.hideKeyboardFromView()

            // While phone search is visible, every render refocuses the field and asks for the
            // keyboard again, including repeated renders while a search is in progress.
            if (state.phoneSearchVisible) {
                findViewById<MaskedEditText>(ViewIds.talriNorSearchByPhoneNumberEditText).apply {
                    requestFocus()
                    showKeyboard()
                }
            }
        }
    }
}
