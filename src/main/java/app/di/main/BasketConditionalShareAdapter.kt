/*
 * Shows a list of removable text rows in a RecyclerView. setItems stores ViewState entries and
 * forces a full redraw, and onCreateViewHolder inflates one row layout per holder. Each holder's
 * bind copies a state's text and enabled flag onto the row and wires its remove button to that
 * state's callback. The callbacks live in the states, so the adapter holds no click logic of its
 * own.
 */
package app.di.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ids.ViewIds
import ua.lanlefen.digitalassistant.R

class BasketConditionalShareAdapter : RecyclerView.Adapter<BasketConditionalShareAdapter.ConditionalShareViewHolder>() {

    data class ViewState(
        val text: String,
        val isEnabled: Boolean,
        val removeClickHandler: () -> Unit
    )

    class ConditionalShareViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private fun onRemoveClick(data: ViewState, view: View) {
            data.removeClickHandler()
        }

        /**
         * The listener is set again on every bind, so a recycled row always calls the callback of
         * the state it now shows. isEnabled is applied to the text view only, and the remove
         * button stays clickable.
         */
        fun bind(data: ViewState) = with(itemView) {
            findViewById<TextView>(ViewIds.conditionalShareText).text = data.text
            findViewById<TextView>(ViewIds.conditionalShareText).isEnabled = data.isEnabled

            findViewById<ImageButton>(ViewIds.conditionalShareRemoveButton).setOnClickListener { onRemoveClick(data, it) }
        }
    }

    private val items = mutableListOf<ViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionalShareViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_item_conditional_share, parent, false)
        return ConditionalShareViewHolder(view)
    }

    override fun onBindViewHolder(holder: ConditionalShareViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<ViewState>) {
        items.replaceAll(newItems)
        // notifyDataSetChanged rebinds every visible row, with no per-item change animation.
        notifyDataSetChanged()
    }
}
