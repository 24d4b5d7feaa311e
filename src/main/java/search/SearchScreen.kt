/*
 * Drives the search screen's query field, result list, history list, toolbar and scan and clear
 * buttons. It builds on the empty, progress and error handling inherited from
 * StatusViewController. The constructor wires both RecyclerViews and the empty view once and
 * creates queryChanges, which callers read through getQueryChanges to follow the typed query.
 * render is then called with each ViewState. It pushes the lists and flags into the views and
 * re-attaches every listener, so clicks reach the callbacks of the latest state.
 */
package search

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import bounce.BounceDecorator
import app.ui.extensions.showKeyboard
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.digitalassistant.R

class SearchScreen(private val root: ViewGroup) :
    StatusViewController(root) {

    private val productAdapter = SearchAdapter()
    /**
     * Tapping a history entry writes it into the query field through setQuery, so the change also
     * appears on queryChanges.
     */
    private val historyAdapter = SearchHistoryAdapter { setQuery(it) }

    /**
     * Assigned once in init; rxbinding's InitialValueObservable emits the field's current text on
     * subscribe, then each change, including those made by setQuery.
     */
    private val queryChanges: InitialValueObservable<CharSequence>

    init {
        with(root) {
            val editText = findViewById<EditText>(ViewIds.searchEditText)
            queryChanges = editText.textChanges()

            findViewById<RecyclerView>(ViewIds.searchResultRecyclerView).apply {
                itemAnimator = DefaultItemAnimator()
                adapter = productAdapter
                BounceDecorator.attach(this)
            }

            findViewById<RecyclerView>(ViewIds.searchHistoryRecyclerView).apply {
                itemAnimator = DefaultItemAnimator()
                adapter = historyAdapter
                BounceDecorator.attach(this)
            }

            // getEmptyView may return null, and then both lookups are skipped; these set the empty
            // state's icon and text once.
            getEmptyView()?.findViewById<ImageView>(ViewIds.emptyImageView)
                ?.setImageResource(R.drawable.ic_empty_search_logo)

            getEmptyView()?.findViewById<TextView>(ViewIds.emptyTextView)
                ?.setText(R.string.label_found_nothing)
        }
    }

    /**
     * Each call replaces the listeners, which capture this state, so a click always uses the
     * newest callbacks; showKeyboard also runs on every render.
     */
    fun render(state: ViewState) {
        with(root) {
            val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
            toolbar.setNavigationOnClickListener { onNavigationClick(state, it) }

            val clearIb = findViewById<ImageButton>(ViewIds.clearSearchImageButton)
            clearIb.setOnClickListener {
                onClearClick(
                    this@SearchScreen,
                    state,
                    it
                )
            }

            val scanIb = findViewById<ImageButton>(ViewIds.scanImageButton)
            scanIb.setOnClickListener { onScanClick(state, it) }

            val editText = findViewById<EditText>(ViewIds.searchEditText)
            editText.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(
                    state,
                    v,
                    actionId,
                    event
                )
            }
            editText.showKeyboard()

            setEmptyVisible(state.isListsEmpty)
            setProgressVisible(state.isProgressVisible)

            productAdapter.setData(state.listSearchResult)
            historyAdapter.setItems(state.listSearchHistory)

            // error is a val of a data class, so the null check smart-casts it for showError.
            if (state.error != null) showError(state.error) else hideError()

            // Only one list is visible at a time: isSearchHistoryRecyclerVisible true shows
            // history and hides results. The scan and clear buttons swap the same way on
            // isScanButtonVisible.
            findViewById<RecyclerView>(ViewIds.searchHistoryRecyclerView).visibility =
                if (state.isSearchHistoryRecyclerVisible) View.VISIBLE else View.GONE

            findViewById<RecyclerView>(ViewIds.searchResultRecyclerView).visibility =
                if (!state.isSearchHistoryRecyclerVisible) View.VISIBLE else View.GONE
            scanIb.visibility = if (state.isScanButtonVisible) View.VISIBLE else View.GONE
            clearIb.visibility = if (state.isScanButtonVisible) View.GONE else View.VISIBLE
        }
    }

    private fun onNavigationClick(state: ViewState, view: View) {
        state.onBackClick.invoke()
    }

    /**
     * The field is already empty when onClearQuery runs, because setText(null) leaves empty text.
     */
    private fun onClearClick(screen: SearchScreen, state: ViewState, it: View) {
        screen.setQuery(null)
        state.onClearQuery.invoke()
    }

    private fun onScanClick(state: ViewState, view: View) {
        state.onScanClick.invoke()
    }

    fun getQueryChanges() = queryChanges

    /**
     * Selecting at the text length puts the cursor after the last character, or at 0 when the
     * query is null.
     */
    fun setQuery(query: CharSequence?) {
        val editText = root.findViewById<EditText>(ViewIds.searchEditText)
        editText.setText(query)
        editText.setSelection(editText.length())
    }

    private fun onEditorAction(
        state: ViewState,
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the search action is consumed, even when onSearchClick is null; any other action
        // returns false, so the EditText's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            state.onSearchClick?.invoke()
            return true
        }
        return false
    }

    /**
     * render reads every field on each call and keeps this instance only inside the listeners it
     * sets.
     */
    data class ViewState(
        val isScanButtonVisible: Boolean,
        val isSearchHistoryRecyclerVisible: Boolean,

        val isListsEmpty: Boolean,
        val isProgressVisible: Boolean,

        val listSearchResult: List<SearchAdapter.SearchRow>,
        val listSearchHistory: List<SearchHistoryAdapter.SearchRow>,

        val error: Throwable?,

        val onScanClick: () -> Unit,
        val onBackClick: () -> Unit,
        val onSearchClick: (() -> Unit)?,
        val onClearQuery: () -> Unit
    )
}
