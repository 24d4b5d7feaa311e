/*
 * Shows a share group's header row with its name and an end-side arrow that reflects whether the
 * group's shares are shown, and sends row taps to a callback the adapter replaces on each bind.
 */
package app.selvofen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

class ParentShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private var onClick: (() -> Unit)? = null

    init {
        itemView.setOnClickListener {
            onClick?.invoke()
        }
    }

    fun bind(name: String, isExpanded: Boolean) {
        itemView.findViewById<TextView>(ViewIds.manualShareParentNameTextView).text = name
        // ic_arrow_expand is used when isExpanded is true, otherwise ic_arrow_collapse; it goes in
        // the end slot, so it follows the layout direction.
        val drawableRes =
            if (isExpanded) R.drawable.ic_arrow_expand else R.drawable.ic_arrow_collapse
        itemView.findViewById<TextView>(ViewIds.manualShareParentNameTextView)
            .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    fun setOnClick(callback: (() -> Unit)?) {
        onClick = callback
    }
}
