/*
 * Shows search history as a RecyclerView list of an optional title row followed by past queries.
 * setItems swaps the rows and redraws them, and getItemViewType picks the layout for each row.
 * onBindViewHolder wires each query row's click to the callback given to the constructor.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.replaceAll as replace
import ua.lanlefen.digitalassistant.R

class SearchHistoryAdapter(
    private val onItemSearchQueryClick: (query: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SECTION_TITLE = 0
        private const val VIEW_TYPE_SEARCH_QUERY = 1
    }

    /**
     * Rows form a closed set, so the when in getItemViewType needs no else branch.
     */
    sealed class SearchRow {
        object SectionTitleRow : SearchRow()
        data class SearchQueryRow(
            val queryText: String,
            val clickHandler: (() -> Unit)? = null
        ) : SearchRow()
    }

    private val items: MutableList<SearchRow> = mutableListOf()

    override fun getItemViewType(position: Int): Int = items[position].let {
        when (it) {
            is SearchRow.SectionTitleRow -> VIEW_TYPE_SECTION_TITLE
            is SearchRow.SearchQueryRow -> VIEW_TYPE_SEARCH_QUERY
        }
    }

    fun setItems(newItems: List<SearchRow>) {
        items.replace(newItems)
        // Every row is redrawn on each update, because no finer change notification is sent.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            VIEW_TYPE_SECTION_TITLE -> SectionTitleViewHolder(
                inflater.inflate(R.layout.item_overline_title, parent, false)
            )
            VIEW_TYPE_SEARCH_QUERY -> SearchQueryViewHolder(
                inflater.inflate(R.layout.item_search_history, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchQueryViewHolder -> (items[position] as? SearchRow.SearchQueryRow)?.let {
                // Any clickHandler already in the row is replaced by one that calls
                // onItemSearchQueryClick with that row's queryText.
                holder.bind(it.copy(clickHandler = {
                    onItemSearchQueryClick(it.queryText)
                }))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private class SectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private class SearchQueryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SearchRow.SearchQueryRow) {
            itemView.findViewById<TextView>(ViewIds.queryText).text = item.queryText
            // The listener is set on every bind so that a recycled holder does not keep the
            // previous row's handler.
            itemView.setOnClickListener { item.clickHandler?.invoke() }
        }
    }
}
