/*
 * Drives a client search screen: a masked phone field, scan and clear buttons in a toolbar, a
 * client card with a favorite button, and found or not-found containers. configure first runs the
 * caller's block, so callbacks set inside it are in place, then wires the listeners and opens the
 * keyboard. Each text change switches between the scan and clear buttons and emits the field's raw
 * text on queryRelay; the IME search action emits it too. A favorite tap swaps the button for a
 * progress bar, and bindClient swaps them back while filling the card. Callbacks are nullable, and
 * unset ones are skipped.
 */
package app.clientsearch

import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import androidx.cardview.widget.CardView
import app.ui.extensions.TextChangeListener
import app.util2.PriceFormatter
import app.ui.extensions.setGone as gone
import app.util2.hideKeyboardFromView
import app.ui.extensions.setInvisible as invisible
import app.ui.extensions.setVisible as show
import app.util2.showKeyboard
import io.reactivex.subjects.PublishSubject
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client

class ClientSearchPanel(
        private val rootView: ViewGroup,
        private var onScanClick: (() -> Unit)? = null,
        private var onOpenClientClick: (() -> Unit)? = null,
        private var onChangeFavoritesStatusClick: (() -> Unit)? = null,
        private var onBackClick: (() -> Unit)? = null
) {

    /**
     * Unlike the other callbacks it is not a constructor parameter, so only setOnConfirmClick sets
     * it.
     */
    private var onConfirmClick: (() -> Unit)? = null
    /**
     * Gets a value on every edit and again on the search action, so the same string can arrive
     * twice in a row.
     */
    private val queryRelay: PublishSubject<String> = PublishSubject.create()

    fun bindClient(client: Client) {
        with(rootView) {

            // Uses name?.first; a null or blank value such as "  " falls back to the no-name
            // label.
            val clientName = client.name?.first.takeUnless { it.isNullOrBlank() } ?: context.getString(R.string.label_client_no_name)

            clientName?.let {
                // Avatar shows the first letter of the name
                findViewById<TextView>(R.id.tv_clientNameTextView).text = it.first().toString().toUpperCase()
                findViewById<TextView>(R.id.clientCardName).text = it
            }

            findViewById<TextView>(R.id.clientCardPhone).text = client.phoneNumber.formattedPhoneNumber()

            val availableBalance = client.card?.availableBalance
            // The no-bonus-card text appears both when there is no balance and when the formatter
            // returns null.
            findViewById<TextView>(R.id.clientCardSum).text = if (availableBalance != null)
                PriceFormatter.format(availableBalance, context) ?: context.getString(R.string.client_search_no_bonus_card)
            else
                context.getString(R.string.client_search_no_bonus_card)

            // Showing the button and hiding the progress bar undoes what the favorite click
            // handler set.
            findViewById<ImageButton>(R.id.isFavoriteImageButton).isSelected = client.isFavorite
            findViewById<ImageButton>(R.id.isFavoriteImageButton).show()
            findViewById<ProgressBar>(R.id.isFavoriteProgressBar).invisible()
        }
    }

    /**
     * Exactly one container is visible, and the hidden one is gone, so it takes no space.
     */
    fun setClientFoundVisible(visible: Boolean) {
        with(rootView) {
            if (visible) {
                findViewById<LinearLayout>(R.id.clientFoundContainer).show()
                findViewById<LinearLayout>(R.id.clientNotFoundContainer).gone()
            } else {
                findViewById<LinearLayout>(R.id.clientFoundContainer).gone()
                findViewById<LinearLayout>(R.id.clientNotFoundContainer).show()
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        rootView.findViewById<ProgressBar>(R.id.pb).run { if (visible) show() else gone() }
    }

    /**
     * Returns this panel for chaining. The block runs first so its setters take effect before
     * listeners capture the fields. An empty field starts in scan mode.
     */
    fun configure(block: ClientSearchPanel.() -> Unit) = apply {
        block()
        updateActionButtons(readQuery())

        val query = rootView.findViewById<MaskedEditText>(R.id.phoneQueryMaskedEditText)
        val observer = TextChangeListener()

        // Both steps read rawText again rather than using the changed text passed in.
        observer.setOnTextChanged { c, _, _, _ ->
            updateActionButtons(readQuery())
            queryRelay.onNext(readQuery())
        }


        query.addTextChangedListener(observer)

        // Returns true only for the search action, so other IME actions keep their default
        // handling.
        query.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                queryRelay.onNext(readQuery())
                true
            } else {
                false
            }
        }

        query.showKeyboard()

        // Clearing the field goes through the text watcher above, which switches back to scan
        // mode.
        rootView.findViewById<ImageButton>(R.id.clearImageButton).setOnClickListener { rootView.findViewById<MaskedEditText>(R.id.phoneQueryMaskedEditText).text = null }
        rootView.findViewById<ImageButton>(R.id.scanImageButton).setOnClickListener {
            onScanClick?.invoke()
        }
        // The confirm callback runs before the keyboard is hidden, as with the card button below.
        rootView.findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            onConfirmClick?.invoke()
            rootView.hideKeyboardFromView()
        }
        rootView.findViewById<CardView>(R.id.btnCard).setOnClickListener {
            onOpenClientClick?.invoke()
            rootView.hideKeyboardFromView()
        }

        // Here the keyboard is hidden before the callback runs.
        rootView.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            rootView.findViewById<Toolbar>(R.id.toolbar).hideKeyboardFromView()
            onBackClick?.invoke()
        }

        // Only bindClient restores the button; nothing in this class does it after the callback
        // runs.
        rootView.findViewById<ImageButton>(R.id.isFavoriteImageButton).setOnClickListener {
            rootView.findViewById<ImageButton>(R.id.isFavoriteImageButton).invisible()
            rootView.findViewById<ProgressBar>(R.id.isFavoriteProgressBar).show()
            onChangeFavoritesStatusClick?.invoke()
        }
    }

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    fun setOnChangeFavoritesClick(onChangeFavoritesClick: (() -> Unit)?) {
        this.onChangeFavoritesStatusClick = onChangeFavoritesClick
    }

    fun setOnConfirmClick(onConfirmClick: (() -> Unit)?) {
        this.onConfirmClick = onConfirmClick
    }

    fun setOnOpenClientClick(onOpenClientClick: (() -> Unit)?) {
        this.onOpenClientClick = onOpenClientClick
    }

    fun setOnScanClick(onScanClick: (() -> Unit)?) {
        this.onScanClick = onScanClick
    }

    fun getQueryRelay(): PublishSubject<String> = queryRelay

    private fun readQuery(): String {
        return rootView.findViewById<MaskedEditText>(R.id.phoneQueryMaskedEditText).rawText
    }

    /**
     * Whitespace-only text counts as blank and gives scan mode.
     */
    private fun updateActionButtons(text: CharSequence) {
        showActionButtons(if (text.isBlank()) ActionMode.SCAN else ActionMode.CLEAR)
    }

    /**
     * The buttons are looked up under the toolbar, so they must be inside it.
     */
    private fun showActionButtons(mode: ActionMode) = with(rootView.findViewById<Toolbar>(R.id.toolbar)) {
        when (mode) {
            ActionMode.SCAN -> {
                findViewById<ImageButton>(R.id.scanImageButton).run { show() }
                findViewById<ImageButton>(R.id.clearImageButton).run { gone() }
            }
            ActionMode.CLEAR -> {
                findViewById<ImageButton>(R.id.scanImageButton).run { gone() }
                findViewById<ImageButton>(R.id.clearImageButton).run { show() }
            }
        }
    }

    private enum class ActionMode {
        SCAN, CLEAR
    }

}
