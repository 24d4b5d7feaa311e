/*
 * Shows layout-history entries as rows, each with a time label and a horizontal strip of photos
 * drawn by a nested PhotoAdapter. The caller pushes the whole list through setItems, which swaps
 * the contents and redraws every row. Each row passes its click handler down to every photo, so a
 * tap anywhere on the row runs the same action.
 */
package layouthistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

internal class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * clickHandler is shared by the row, its photo strip and every photo in it.
     */
    data class ViewState(val time: String, val photos: List<String>, val clickHandler: (() -> Unit))

    private val items: MutableList<ViewState> = mutableListOf()

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Created once per holder and reused on each bind, so a recycled row only swaps its photo
         * list instead of building a new adapter.
         */
        private val photoAdapter = PhotoAdapter()

        init {
            with(itemView.findViewById<RecyclerView>(ViewIds.itemLayoutHistoryRecyclerView)) {
                adapter = photoAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            }
        }

        fun bind(state: ViewState) {
            itemView.findViewById<TextView>(ViewIds.itemLayoutHistoryTimeTextView).text = state.time
            // Each URL is paired with the row's handler, so tapping a photo acts like tapping the
            // row.
            photoAdapter.setItems(state.photos.map { PhotoAdapter.ViewState(it, state.clickHandler) })
            itemView.setOnClickListener { state.clickHandler.invoke() }
            itemView.findViewById<RecyclerView>(ViewIds.itemLayoutHistoryRecyclerView).setOnClickListener { state.clickHandler.invoke() }
        }
    }

    fun setItems(data: List<ViewState>) {
        items.replaceAll(data)
        // Every row is rebound, whichever entries changed.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_layout_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
