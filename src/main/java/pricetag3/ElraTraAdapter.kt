/*
 * Shows price-tag history as a vertical list of rows. Each row has a time label and a horizontal
 * strip of product images fed by its own ProductImageAdapter. Callers replace the whole list
 * through setItems, and each ViewHolder hands its row's image URLs to its inner adapter and
 * connects the row click to the ViewState's handler.
 */
package pricetag3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatTime
import app.ui.extensions.replaceAll
import kotlinx.android.synthetic.main.item_price_tag_history.view.*
import ua.lanlefen.digitalassistant.R
import java.util.Date

class ElraTraAdapter : RecyclerView.Adapter<ElraTraAdapter.ViewHolder>() {

    private val items = mutableListOf<ViewState>()

    /**
     * A null time is passed to the time string as an empty argument rather than hiding the label.
     */
    data class ViewState(
            val time: Date?,
            val imageUrls: List<String>,
            val onClickHandler: () -> Unit
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_price_tag_history, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun setItems(data: List<ViewState>) {
        items.replaceAll(data)
        // No per-item diff is computed, so every visible row is rebound after each update.
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Created once per holder and reused across binds, so rebinding a recycled row only swaps
         * its URL list.
         */
        private val productsAdapter = ProductImageAdapter()

        init {
            itemView.list.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = productsAdapter
            }
        }

        fun bind(state: ViewState) {
            val context = itemView.context

            itemView.time.text = context.getString(
                    R.string.price_tag_history_time,
                    state.time?.formatTime() ?: ""
            )

            // Set on every bind so a recycled row fires the current state's handler, not the one
            // it showed before.
            itemView.clicker.setOnClickListener { state.onClickHandler() }

            productsAdapter.setItems(state.imageUrls)
        }
    }

}
