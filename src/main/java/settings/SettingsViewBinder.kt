/*
 * Looks up views under the root by id and forwards their click and check-change events to nullable
 * function properties that callers assign after construction. The listeners are attached once in
 * init, and each one reads its property when the event fires. So a callback set or replaced later
 * takes effect without rebinding, and a null callback turns that event into a no-op.
 * setCheckedState pushes state the other way, from the caller into the two check boxes.
 */
package settings

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toolbar
import app.ui.ViewIds

/**
 * Binds the views under the root to listeners.
 */
class SettingsViewBinder(private val root: ViewGroup) {

    var toolbarListener: (() -> Unit)? = null

    var firstCheckListener: ((Boolean) -> Unit)? = null

    var secondCheckListener: ((Boolean) -> Unit)? = null

    var button1Listener: (() -> Unit)? = null

    var button2Listener: (() -> Unit)? = null

    var button3Listener: (() -> Unit)? = null

    var button4Listener: (() -> Unit)? = null

    var button5Listener: (() -> Unit)? = null

    init {

        root.findViewById<Toolbar>(ViewIds.toolbar).setOnClickListener {

            toolbarListener?.invoke()

        }

        // The navigation icon's tap is routed to the same toolbarListener as a tap on the toolbar
        // body, so both reach one callback.
        root.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { toolbarListener?.invoke() }

        root.findViewById<CheckBox>(ViewIds.firstCheckBox).setOnCheckedChangeListener { _, isChecked ->

            firstCheckListener?.invoke(isChecked)

        }

        root.findViewById<CheckBox>(ViewIds.secondCheckBox).setOnCheckedChangeListener { _, isChecked ->

            secondCheckListener?.invoke(isChecked)

        }

        root.findViewById<Button>(ViewIds.firstButton).setOnClickListener {

            button1Listener?.invoke()

        }

        root.findViewById<Button>(ViewIds.secondButton).setOnClickListener {

            button2Listener?.invoke()

        }

        root.findViewById<Button>(ViewIds.thirdButton).setOnClickListener {

            button3Listener?.invoke()

        }

        root.findViewById<Button>(ViewIds.fourthButton).setOnClickListener {

            button4Listener?.invoke()

        }

        root.findViewById<Button>(ViewIds.fifthButton).setOnClickListener {

            button5Listener?.invoke()

        }

    }

    /**
     * Assigning isChecked in code fires the OnCheckedChangeListeners attached in init whenever the
     * value actually changes. Syncing state here can therefore invoke firstCheckListener or
     * secondCheckListener.
     */
    fun setCheckedState(isFirstChecked: Boolean, isSecondChecked: Boolean, isSecondEnabled: Boolean) {

        root.findViewById<CheckBox>(ViewIds.firstCheckBox).isChecked = isFirstChecked

        val secondCheckBox = root.findViewById<CheckBox>(ViewIds.secondCheckBox)

        secondCheckBox.isChecked = isSecondChecked

        secondCheckBox.isEnabled = isSecondEnabled

    }

}
