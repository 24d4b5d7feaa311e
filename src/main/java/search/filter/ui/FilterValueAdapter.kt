/*
 * Shows a list of filter values, each row a checkbox labelled with the value name beside a
 * separate count text. The caller supplies every row's text, checked flag and click lambda as a
 * ViewState list through setItems. Binding copies one state onto a recycled row by position, so
 * the stored list alone decides what rows show.
 */
package search.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.replaceAll as replaceWith
import ua.lanlefen.digitalassistant.R

internal class FilterValueAdapter : RecyclerView.Adapter<FilterValueAdapter.FilterValueViewHolder>() {

    private val items: MutableList<ViewState> = mutableListOf()

    data class ViewState(val name: String, val count: String, val isChecked: Boolean, val clickHandler: () -> Unit)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterValueViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_filter_value, parent, false)
        return FilterValueViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterValueViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * This is a full replacement: after this call, every row is rebound from the new list.
     */
    fun setItems(data: List<ViewState>) {
        items.replaceWith(data)
        notifyDataSetChanged()
    }

    internal class FilterValueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(state: ViewState) {
            itemView.findViewById<CheckBox>(ViewIds.filterValueCheckBox).text = state.name
            itemView.findViewById<TextView>(ViewIds.filterValueCountTextView).text = state.count
            itemView.findViewById<CheckBox>(ViewIds.filterValueCheckBox).isChecked = state.isChecked
            // The listener sits on the checkbox itself, which toggles its own tick before the
            // handler runs. The tick only returns to state.isChecked when the row is rebound.
            itemView.findViewById<CheckBox>(ViewIds.filterValueCheckBox).setOnClickListener { state.clickHandler() }
        }
    }
}
