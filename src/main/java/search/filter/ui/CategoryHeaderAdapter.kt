/*
 * Shows a list of category header rows. Each row is a text label whose selected state mirrors a
 * checked flag, and tapping the row runs the caller's click lambda. Callers push a complete new
 * list through setItems; RecyclerView then inflates rows in onCreateViewHolder and fills them by
 * position in onBindViewHolder.
 */
package search.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.replaceAll as replaceWith
import ua.lanlefen.digitalassistant.R

internal class CategoryHeaderAdapter : RecyclerView.Adapter<CategoryHeaderAdapter.CategoryHeaderViewHolder>() {

    private val items: MutableList<ViewState> = mutableListOf()

    data class ViewState(val text: String, val isChecked: Boolean, val clickHandler: () -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHeaderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter_header_category, parent, false)
        return CategoryHeaderViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryHeaderViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces the whole list and redraws every row, so no per-item change animations run.
     */
    fun setItems(data: List<ViewState>) {
        items.replaceWith(data)
        notifyDataSetChanged()
    }

    internal class CategoryHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(state: ViewState) {
            itemView.findViewById<TextView>(ViewIds.headerCategoryTextView).text = state.text
            // Selection is used instead of a checked state because a plain TextView is not
            // checkable.
            itemView.findViewById<TextView>(ViewIds.headerCategoryTextView).isSelected = state.isChecked
            itemView.setOnClickListener { state.clickHandler() }
        }
    }
}
