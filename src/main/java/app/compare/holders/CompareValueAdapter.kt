/*
 * Shows a reorderable list of strings, one title row per value in list order. setValues replaces
 * the list, and onMove reorders it in place.
 */
package app.compare.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gesture.OnItemMoveListener as ItemMoveListener
import app.ui.extensions.swap as move
import ua.lanlefen.digitalassistant.R

/**
 * ### Adapter of values sorting zone
*/

class CompareValueAdapter : RecyclerView.Adapter<CompareTitleViewHolder>(),
    ItemMoveListener {

    private val values = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompareTitleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_compare_detail_value_product, parent, false)
        return CompareTitleViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: CompareTitleViewHolder, position: Int) {
        viewHolder.setTitle(values[position])
    }

    override fun getItemCount(): Int = values.size

    fun setValues(newItems: List<String>) {
        values.clear()
        values.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Always returns true and redraws every row instead of animating the single move.
     */
    override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
        values.move(fromPosition, toPosition)
        notifyDataSetChanged()
        return true
    }
}
