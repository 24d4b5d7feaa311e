/*
 * Wraps the share-list layout: it owns the RecyclerView adapter, the search toggle and field, the
 * applied-count badge and the apply button with its progress indicator. The host sets callbacks
 * inside setup's block, and setup then attaches them to the adapter, toolbar and button. Text
 * typed into the search field is exposed as an observable for the host to consume.
 */
package app.selvofen

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.util2.hideKeyboardFromView
import app.util2.showKeyboard
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.SelvoFenGroup

class SelvoFenViewHolder(private val root: View) {
    /**
     * Being an InitialValueObservable, it emits the field's current text when subscribed, not only
     * later edits.
     */
    val searchText: InitialValueObservable<CharSequence> =
        root.findViewById<EditText>(R.id.selvoFenSearchEditText).textChanges()
    private val adapter = SelvoFenAdapter()
    private var applyCallback: (() -> Unit)? = null
    private var navigationCallback: (() -> Unit)? = null
    private var searchCallback: ((String) -> Unit)? = null

    init {
        root.findViewById<RecyclerView>(R.id.list).also { list ->
            list.adapter = adapter
            list.itemAnimator = DefaultItemAnimator()
        }
        root.findViewById<ToggleButton>(R.id.search_toggle)
            .setOnCheckedChangeListener { _, isChecked ->
                root.findViewById<TextView>(R.id.selvoFenTitleTextView).visibility =
                    if (isChecked) View.GONE else View.VISIBLE
                root.findViewById<EditText>(R.id.selvoFenSearchEditText).visibility =
                    if (isChecked) View.VISIBLE else View.GONE
                // Clearing the text on close pushes an empty value through searchText, which the
                // fragment turns into a null search that resets the filter.
                if (isChecked) {
                    root.findViewById<EditText>(R.id.selvoFenSearchEditText).showKeyboard()
                } else {
                    root.findViewById<EditText>(R.id.selvoFenSearchEditText).setText("")
                    root.findViewById<EditText>(R.id.selvoFenSearchEditText).hideKeyboardFromView()
                }
            }
    }

    private fun updateAppliedCount(count: Int) {
        // The group is hidden at zero. With three selected ids it is shown and the label is
        // formatted with 3.
        root.findViewById<Group>(R.id.appliedSharesGroup).visibility =
            if (count > 0) View.VISIBLE else View.GONE
        root.findViewById<TextView>(R.id.applied_count).text =
            root.context.getString(R.string.label_quantity_short_format, count)
    }

    fun setApplying(isLoading: Boolean) {
        root.findViewById<ProgressBar>(R.id.applyingProgressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift while
        // the progress bar shows.
        root.findViewById<Button>(R.id.applySelvoFenButton).visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    fun showShares(shares: List<SelvoFenGroup>, shareIds: List<String>) {
        adapter.setData(shares, shareIds)
        updateAppliedCount(shareIds.size)
    }

    fun setApplyListener(callback: () -> Unit) {
        applyCallback = callback
    }

    fun setNavigationListener(callback: () -> Unit) {
        navigationCallback = callback
    }

    fun setSearchListener(callback: (String) -> Unit) {
        searchCallback = callback
    }

    fun setup(init: SelvoFenViewHolder.() -> Unit): SelvoFenViewHolder {
        // The block must run first: the next line copies searchCallback into the adapter once, so
        // a search listener set after setup never reaches it.
        apply { init(this) }
        adapter.onSelectionChanged = searchCallback
        // The callbacks are read at click time through the nullable fields, so an unset listener
        // makes the click do nothing.
        root.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            navigationCallback?.invoke()
        }
        root.findViewById<Button>(R.id.applySelvoFenButton).setOnClickListener {
            applyCallback?.invoke()
        }
        return this
    }
}
