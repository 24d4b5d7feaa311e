/*
 * Shows a list of streets in a RecyclerView and reports which street the user tapped. ListAdapter
 * runs the diff on the lists it is given, using DIFF_CALLBACK. Each holder is created once from
 * item_street_choice and then given a fresh click handler every time it is bound.
 */
package fe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Street

class StreetAdapter(
    var itemClickListener: ((Street) -> Unit)? = null
) : ListAdapter<Street, StreetViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: StreetViewHolder, position: Int) {
        // The handler is set again on every bind because holders are reused, so a tap always
        // reports the street bound last. If no listener is set, the tap is ignored.
        val item = getItem(position)
        if (item != null) {
            holder.clickHandler = { itemClickListener?.invoke(item) }
            holder.bind(item)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreetViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_street_choice, parent, false)
        val holder = StreetViewHolder(view)
        return holder
    }
    companion object {

        /**
         * Two streets count as the same row when their ids match. Then equals decides whether to
         * rebind: a street renamed under the same id is updated in place, not removed and
         * re-inserted.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Street> = object : DiffUtil.ItemCallback<Street>() {
            override fun areContentsTheSame(oldItem: Street, newItem: Street): Boolean =
                oldItem == newItem
            override fun areItemsTheSame(oldItem: Street, newItem: Street): Boolean =
                oldItem.id == newItem.id
        }
    }
}
