/*
 * Shows one share row as a labelled checkbox whose checked and enabled states come from the
 * adapter, and sends row taps to a callback that can be replaced.
 */
package app.selvofen

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class ChildShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onClick: (() -> Unit)? = null

    /**
     * One listener lasts for the holder's whole life, so rebinding only swaps onClick; while the
     * callback is null, taps are ignored.
     */
    init {
        itemView.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun bind(name: String, isChecked: Boolean, isEnabled: Boolean) {
        val checkBox = itemView.findViewById<CheckBox>(ViewIds.manualShareChildCheckBox)
        checkBox.text = name
        checkBox.isChecked = isChecked
        checkBox.isEnabled = isEnabled
    }

    fun setOnClick(callback: (() -> Unit)?) {
        onClick = callback
    }
}
