/*
 * Wraps an already inflated view tree and exposes a toolbar, two checkboxes and five buttons as
 * nullable Kotlin callbacks that the owner assigns after construction. The init block looks up
 * each view by id and installs a platform listener that forwards to whichever callback is set when
 * the event fires. This lets callbacks be set or replaced later, and events are dropped while a
 * callback is null. setFilterState pushes state back into the two checkboxes.
 */
package app.ui.filters

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toolbar
import app.resources.ViewIds

class FilterPanel(private val root: ViewGroup) {

    var firstToggleListener: ((Boolean) -> Unit)? = null
    var secondToggleListener: ((Boolean) -> Unit)? = null
    var toolbarClickListener: (() -> Unit)? = null

    var firstButtonClickListener: (() -> Unit)? = null
    var secondButtonClickListener: (() -> Unit)? = null
    var thirdButtonClickListener: (() -> Unit)? = null
    var fourthButtonClickListener: (() -> Unit)? = null
    var fifthButtonClickListener: (() -> Unit)? = null

    init {
        // Each listener reads its property at event time rather than capturing it, so a callback
        // assigned after init still fires.
        root.findViewById<Toolbar>(ViewIds.toolbar).setOnClickListener { toolbarClickListener?.invoke() }
        root.findViewById<CheckBox>(ViewIds.firstToggle).setOnCheckedChangeListener { _, isChecked ->
            firstToggleListener?.invoke(isChecked)
        }

        root.findViewById<CheckBox>(ViewIds.secondToggle).setOnCheckedChangeListener { _, isChecked ->
            secondToggleListener?.invoke(isChecked)
        }

        root.findViewById<Button>(ViewIds.firstButton).setOnClickListener {
            firstButtonClickListener?.invoke()
        }
        root.findViewById<Button>(ViewIds.secondButton).setOnClickListener {
            secondButtonClickListener?.invoke()
        }
        root.findViewById<Button>(ViewIds.thirdButton).setOnClickListener {
            thirdButtonClickListener?.invoke()
        }
        root.findViewById<Button>(ViewIds.fourthButton).setOnClickListener {
            fourthButtonClickListener?.invoke()
        }
        root.findViewById<Button>(ViewIds.fifthButton).setOnClickListener {
            fifthButtonClickListener?.invoke()
        }
    }

    fun setFilterState(firstToggleState: Boolean, secondToggleState: Boolean, enableSecondToggle: Boolean) {
        // Setting isChecked from code fires the checked-change listeners installed in init when
        // the value actually changes, so the toggle callbacks also run for these updates.
        root.findViewById<CheckBox>(ViewIds.firstToggle).isChecked = firstToggleState

        with(root.findViewById<CheckBox>(ViewIds.secondToggle)) {
            isChecked = secondToggleState
            // Only the second toggle can be disabled; its checked state is still applied even when
            // it is being disabled.
            isEnabled = enableSecondToggle
        }
    }

}
