/*
 * Shows category names as tappable rows. setItems swaps in a new list of ViewState and redraws
 * everything. Each row puts its name into tv_address and runs that state's clickHandler when
 * tapped, so click behaviour travels with the data rather than living in the adapter.
 */
package markdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.CollectionUtils
import kotlinx.android.synthetic.main.item_jaltara_category.view.*
import ua.lanlefen.digitalassistant.R

class MarkdownAdapter(
) : RecyclerView.Adapter<MarkdownAdapter.CategoryViewHolder>() {
    private val items = mutableListOf<ViewState>()

    /**
     * Each call redraws every row, because notifyDataSetChanged gives RecyclerView no per-item
     * changes.
     */
    fun setItems(data: List<ViewState>) {
        CollectionUtils.replaceAll(items, data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_jaltara_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val element = items[position]
        holder.bind(element)
    }


    class CategoryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind(state: ViewState) {
            with(itemView) {
                tv_address.text = state.name
                setOnClickListener { state.clickHandler() }

            }
        }
    }

    data class ViewState(val name: String, val clickHandler: () -> Unit)

}
