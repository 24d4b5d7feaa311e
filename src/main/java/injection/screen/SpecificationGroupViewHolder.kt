/*
 * Shows one collapsible group of product specifications in a RecyclerView row. The group name is
 * the header, with an arrow drawable that shows the state. Clicking the header calls only a
 * listener set from outside, and the owner then applies the state through setExpanded. bind
 * rebuilds one child row per value. Values that are web links are underlined, colored, and copy
 * their text to the clipboard when tapped.
 */
package injection.screen

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.copyTextToClipboard
import app.ui.extensions.isWebLink
import app.ui.extensions.setCompoundDrawablesWithBounds
import app.ui.extensions.underline
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Specification
import ua.lanlefen.domain.models.network.valuesInColumn

class SpecificationGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * With no listener set, header clicks do nothing; the holder never toggles itself.
     */
    private var onToggleListener: (() -> Unit)? = null
    private var expanded: Boolean = false

    init {
        // The click handler is attached once because holders are reused; only the listener it
        // calls is swapped.
        view.findViewById<TextView>(ViewIds.specificationsGroupNameTextView).setOnClickListener {
            onToggleListener?.invoke()
        }
    }

    private fun applyExpandedState(isOpened: Boolean) {
        expanded = isOpened
        // The expand icon is shown when the group is open and the collapse icon when it is closed.
        val drawableRes = if (isOpened) R.drawable.ic_arrow_expand else R.drawable.ic_arrow_collapse

        itemView.findViewById<TextView>(ViewIds.specificationsGroupNameTextView).setCompoundDrawablesWithBounds(end = drawableRes)
    }

    private fun setGroupName(groupName: CharSequence) {
        itemView.findViewById<TextView>(ViewIds.specificationsGroupNameTextView).text = groupName
    }

    fun setExpanded(isOpened: Boolean) {
        val valuesLayout = itemView.findViewById<LinearLayout>(ViewIds.specificationValuesLayout)
        // GONE rather than INVISIBLE, so a collapsed group takes no space in the list.
        valuesLayout.visibility = if (isOpened) View.VISIBLE else View.GONE
        applyExpandedState(isOpened)
    }

    fun setOnToggleListener(listener: (() -> Unit)?) {
        onToggleListener = listener
    }

    fun bind(spec: Specification) {
        setGroupName(spec.groupName)
        val inflater = LayoutInflater.from(itemView.context)

        val layoutRes = R.layout.item_specification_child
        // A recycled holder still has the rows from its last bind; without this, rows would pile
        // up.
        itemView.findViewById<LinearLayout>(ViewIds.specificationValuesLayout)
                .let { it.removeAllViews() }
        spec.values
                .map { specsValue ->
                    val childView = inflater.inflate(layoutRes, itemView.findViewById<LinearLayout>(ViewIds.specificationValuesLayout), false)
                    childView.findViewById<TextView>(ViewIds.specificationChildNameTextView).text = specsValue.name

                    // Computed once and used for both the displayed text and the link check.
                    val valuesInColumn = specsValue.valuesInColumn()
                    childView.findViewById<TextView>(ViewIds.valueSpecificationChildTextView).text = valuesInColumn

                    if (valuesInColumn.isWebLink()) {
                        childView.findViewById<TextView>(ViewIds.valueSpecificationChildTextView).underline()
                        childView.findViewById<TextView>(ViewIds.valueSpecificationChildTextView)
                                .setTextColor(ContextCompat.getColor(childView.context, R.color.accent_blue))
                        // Rows are freshly inflated on each bind, so non-link rows never keep a
                        // click listener from an earlier bind.
                        childView.setOnClickListener { copySpecification(valuesInColumn, childView) }
                    }
                    childView
                }.forEach { view ->
                    itemView.findViewById<LinearLayout>(ViewIds.specificationValuesLayout).addView(view)
                }
    }

    private fun copySpecification(valuesInColumn: String, itemView: View) {
        // Copies the text currently shown in the row's value TextView, which bind set to the
        // column string.
        itemView.findViewById<TextView>(ViewIds.valueSpecificationChildTextView).copyTextToClipboard(R.string.general_product_detail_clipboard_label, null)
    }
}
