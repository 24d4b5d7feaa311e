/*
 * Lists named categories and runs a callback when one is tapped. Each ViewState carries its
 * display name and its own click handler, so the adapter itself holds no click logic. bind sets
 * the name and a listener that invokes the handler of the state bound to that row. setItems
 * replaces the whole list and redraws every row.
 */
package app.jaltara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ua.lanlefen.digitalassistant.R

class JaltaraCategoryAdapter : RecyclerView.Adapter<JaltaraCategoryAdapter.CategoryHolder>() {

    private val items = mutableListOf<ViewState>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jaltara_category, parent, false)
        return CategoryHolder(view)
    }

    fun setItems(items: List<ViewState>) {
        this.items.replaceAll(items)
        this.notifyDataSetChanged()
    }

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(state: ViewState) {
            itemView.findViewById<TextView>(R.id.categoryName).text = state.getName()
            // A new listener is set on every bind, so a recycled view always calls the handler of
            // the state it currently shows.
            itemView.setOnClickListener { onItemClicked(state, it) }
        }

        companion object {
            private fun onItemClicked(state: ViewState, view: View) {
                state.getClickHandler().invoke()
            }
        }
    }

    data class ViewState(
        private val name: String,
        private val clickHandler: () -> Unit
    ) {
        fun getName(): String = name
        fun getClickHandler(): () -> Unit = clickHandler
    }
}
