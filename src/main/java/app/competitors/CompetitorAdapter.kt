/*
 * Feeds a RecyclerView with Competitor rows. ListAdapter diffs each submitted list against the one
 * it shows using the callback below. onCreateViewHolder inflates item_competitors into a
 * CompetitorViewHolder, and onBindViewHolder hands that holder the Competitor at its position.
 */
package app.competitors

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Competitor

class CompetitorAdapter : ListAdapter<Competitor, CompetitorViewHolder>(diffCallback) {

    companion object {

        /**
         * Both checks rely on Competitor's equals. An edited competitor therefore counts as a
         * different item and is animated as a removal plus an insertion, not as a change in place.
         */
        private val diffCallback: DiffUtil.ItemCallback<Competitor> =
            object : DiffUtil.ItemCallback<Competitor>() {

                override fun areItemsTheSame(oldItem: Competitor, newItem: Competitor): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: Competitor, newItem: Competitor): Boolean =
                    areItemsTheSame(oldItem, newItem)
            }
    }

    override fun onBindViewHolder(holder: CompetitorViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompetitorViewHolder {
        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_competitors, parent, false)

        return CompetitorViewHolder(itemView)
    }
}
