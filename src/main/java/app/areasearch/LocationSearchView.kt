/*
 * Wraps a location search layout: it exposes the query field's text changes as an Rx stream, sets
 * the field's hint, and wires the toolbar's back button to hide the keyboard and then call
 * onBackClick. Call configure so that the listener gets installed.
 */
package app.areasearch

import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toolbar
import app.resources.ViewIds
import app.util2.hideKeyboardFromView
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.textChanges

class LocationSearchView(
    private val rootViewGroup: ViewGroup
) {
    val queryText: InitialValueObservable<CharSequence> =
        rootViewGroup.findViewById<EditText>(ViewIds.locationQueryEditText).textChanges()

    var onBackClick: (() -> Unit)? = null

    fun setHint(value: CharSequence) {
        rootViewGroup.findViewById<EditText>(ViewIds.locationQueryEditText).hint = value
    }

    fun configure(init: LocationSearchView.() -> Unit): LocationSearchView {
        init()

        val searchToolbar = rootViewGroup.findViewById<Toolbar>(ViewIds.locationSearchToolbar)

        // onBackClick is read when the click happens, so a value assigned after configure still
        // takes effect.
        searchToolbar.setNavigationOnClickListener {
            searchToolbar.hideKeyboardFromView()
            onBackClick?.invoke()
        }

        return this
    }
}
