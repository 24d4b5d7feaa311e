/*
 * Wraps the root view of the client search dialog. The query field's text is exposed as two
 * streams: the raw text, and the same text reduced to digits. setQuery writes a value back only
 * when it differs from the field. render applies a whole ViewState at once: it sets the title,
 * switches views between VISIBLE and GONE, and attaches fresh click handlers to the buttons. It is
 * meant to run on every new state, so each call replaces the handlers bound by the one before.
 */
package veldarel.clientsearch

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import ua.lanlefen.digitalassistant.R

/**
 * The views of dialog_veldarel_client_search.
 */
class VeldarelClientSearchViewHolder(private val root: View) {

    data class ViewState(
        val setTitle: String,
        val setSearchButtonVisible: Boolean,
        val setClientNotFoundVisible: Boolean,
        val setCreatFlowVisible: Boolean,
        val onFindClicked: () -> Unit,
        val onCloseButtonClicked: () -> Unit,
        val setProgressVisible: Boolean,
        val setClientNotFoundScreenVisible: Boolean,
        val onConfirmButtonClicked: () -> Unit,
        val setSearchExecuteBtnVisible: Boolean,
        val onExecuteBntClick: () -> Unit
    )

    private val query = root.findViewById<EditText>(R.id.veldarelClientSearchQuery)

    /**
     * Gives the text exactly as typed, with any non-digit characters.
     */
    fun queryInputChanges(): Observable<CharSequence> = query.textChanges()

    /**
     * Strips everything but digits, for example "050-123-45-67" becomes "0501234567", which has 10
     * digits.
     */
    fun queryChanges(): Observable<String> = query.textChanges().map { it.toString().filter(Char::isDigit) }

    fun setQuery(query: String?) {
        // A null query counts as empty. Skipping the write when the text already matches stops
        // setText from raising another text change that would echo back through queryInputChanges.
        if (this.query.text.toString() != query.orEmpty()) this.query.setText(query)
    }

    fun render(state: ViewState) {
        root.findViewById<TextView>(R.id.veldarelClientSearchTitle).text = state.setTitle
        show(R.id.veldarelClientSearchFind, state.setSearchButtonVisible).setOnClickListener { state.onFindClicked() }
        show(R.id.veldarelClientSearchNotFoundHint, state.setClientNotFoundVisible)
        // The create button and the confirm button both run onConfirmButtonClicked.
        show(R.id.veldarelClientSearchCreate, state.setCreatFlowVisible).setOnClickListener { state.onConfirmButtonClicked() }
        show(R.id.veldarelClientSearchExecute, state.setSearchExecuteBtnVisible).setOnClickListener { state.onExecuteBntClick() }
        show(R.id.veldarelClientSearchProgress, state.setProgressVisible)
        show(R.id.veldarelClientSearchNotFound, state.setClientNotFoundScreenVisible)
        root.findViewById<View>(R.id.veldarelClientSearchConfirm).setOnClickListener { state.onConfirmButtonClicked() }
        root.findViewById<View>(R.id.veldarelClientSearchClose).setOnClickListener { state.onCloseButtonClicked() }
    }

    /**
     * GONE means a hidden view takes no space. The view is returned so the caller can chain a
     * click listener onto it.
     */
    private fun show(id: Int, visible: Boolean): View =
        root.findViewById<View>(id).apply { visibility = if (visible) View.VISIBLE else View.GONE }
}
