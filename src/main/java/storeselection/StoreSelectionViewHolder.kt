/*
 * Wraps the inflated store selection layout: it exposes the search field's text stream, owns the
 * list adapter, applies each ViewState and switches between title mode and search mode. Views are
 * looked up by id each time they are used, and nothing is cached beyond the adapter.
 */
package storeselection

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.hideKeyboardFromView
import app.util2.showKeyboard
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges

class StoreSelectionViewHolder(private val root: View) {
    /**
     * Created at construction so the fragment can subscribe to it right away. As an
     * InitialValueObservable, it emits the current text on subscription.
     */
    val searchTextChanges: InitialValueObservable<CharSequence> =
        root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).textChanges()

    /**
     * A single adapter serves this view; each render submits a new list to it.
     */
    private val storeAdapter = StoreAdapter()

    init {
        root.findViewById<RecyclerView>(ViewIds.storeSelectionRecyclerView).adapter = storeAdapter

        // The toggle switches the header between the title and the search field.
        root.findViewById<ToggleButton>(ViewIds.storeSelectionSearchToggleButton)
            .setOnClickListener { onToggleSearch(root, it) }
    }

    fun render(state: ViewState) {
        root.findViewById<ProgressBar>(ViewIds.storeSelectionProgressBar).visibility =
            if (state.isProgressVisible) VISIBLE else GONE
        root.findViewById<ConstraintLayout>(ViewIds.storeSelectionMessageContainer).visibility = when {
            state.isMessageContainerVisible -> VISIBLE
            else -> GONE
        }
        root.findViewById<TextView>(ViewIds.storeSelectionMessageTitleTextView).text = state.messageTitle
        root.findViewById<TextView>(ViewIds.storeSelectionMessageSubtitleTextView).text = state.messageSubtitle
        // A null resource leaves the previous image in place.
        state.imageMessageRes?.let {
            root.findViewById<ImageView>(ViewIds.storeSelectionImageView).setImageResource(it)
        }

        // The listener is replaced on every render, so it always calls the most recent state's
        // callback.
        root.findViewById<Toolbar>(ViewIds.storeSelectionToolbar).setNavigationOnClickListener {
            state.onBackClick()
        }

        // Scrolls to the index computed by the mapper, then hands the new item list to the
        // adapter.
        root.findViewById<RecyclerView>(ViewIds.storeSelectionRecyclerView).scrollToPosition(state.selectedStoreIndex)
        storeAdapter.submitList(state.storeList)
    }

    private fun onToggleSearch(root: View, view: View) {
        // Checked means search mode: the title is hidden, and the search field is shown and
        // focused with the keyboard open.
        if (root.findViewById<ToggleButton>(ViewIds.storeSelectionSearchToggleButton).isChecked) {
            root.findViewById<TextView>(ViewIds.storeSelectionTitleTextView).visibility = GONE
            root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).visibility = VISIBLE
            root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).showKeyboard()
        } else {
            // Clearing the text also emits through searchTextChanges, so after the debounce the
            // fragment calls search(null) and the full list returns.
            root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).setText("")
            with(root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).text) {
                if (this.isBlank()) {
                    root.findViewById<TextView>(ViewIds.storeSelectionTitleTextView).visibility = VISIBLE
                    root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).visibility = GONE
                    root.findViewById<EditText>(ViewIds.storeSelectionSearchEditText).hideKeyboardFromView()
                } else {
                    root.findViewById<ToggleButton>(ViewIds.storeSelectionSearchToggleButton).isChecked = true
                }
            }
        }
    }

    /**
     * A null imageMessageRes keeps the current image, while null title or subtitle clears that
     * text. selectedStoreIndex is -1 when no listed store is selected.
     */
    data class ViewState(
        val isProgressVisible: Boolean,
        val isMessageContainerVisible: Boolean,
        val imageMessageRes: Int?,
        val messageTitle: String?,
        val messageSubtitle: String?,
        val storeList: List<StoreAdapter.Item>,
        val selectedStoreIndex: Int,
        val onBackClick: () -> Unit
    )
}
