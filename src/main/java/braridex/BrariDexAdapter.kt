/*
 * Displays areas as AreaItemHolder rows inflated from item_area_choice, using DiffUtil keyed on
 * area id so updates touch only changed rows. Each bind gives the holder a new lambda over its
 * item, and that lambda reads onItemClick only when tapped. A listener set after rows are bound
 * therefore still reaches them.
 */
package braridex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Area

class BrariDexAdapter(
        private var onItemClick: ((Area) -> Unit)? = null
) : ListAdapter<Area, AreaItemHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Area>() {

            // Rows with the same id count as the same item, so a reordered list moves existing
            // rows instead of recreating them.
            override fun areItemsTheSame(oldItem: Area, newItem: Area): Boolean = oldItem.id == newItem.id

            // Contents are compared by equality, so an area whose name changed under the same id is
            // rebound.
            override fun areContentsTheSame(oldItem: Area, newItem: Area): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: AreaItemHolder, position: Int) {
        getItem(position)?.also { item ->
            holder.setOnClick { onItemClick?.invoke(item) }
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaItemHolder =
            AreaItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_area_choice, parent, false))

    fun getOnItemClick(): ((Area) -> Unit)? = onItemClick

    fun setOnItemClick(onItemClick: ((Area) -> Unit)?) {
        this.onItemClick = onItemClick
    }
}
