/*
 * Shows AreaCity items in a RecyclerView through ListAdapter, which diffs each submitted list
 * using the rules in DiffCallback. Each bind gives the row holder a click handler that passes the
 * bound city to onItemClick.
 */
package app.citychoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.AreaCity

class CityChoiceAdapter(
        var onItemClick: ((AreaCity) -> Unit)? = null
) : ListAdapter<AreaCity, CityViewHolder>(DiffCallback) {

    private object DiffCallback : DiffUtil.ItemCallback<AreaCity>() {

        /**
         * Rows are matched by id alone, so a city keeps its row across lists as long as its id
         * stays the same.
         */
        override fun areItemsTheSame(oldItem: AreaCity, newItem: AreaCity): Boolean =
                oldItem.id == newItem.id

        /**
         * Reuses the id check, so a matched row counts as unchanged and is not rebound.
         */
        override fun areContentsTheSame(oldItem: AreaCity, newItem: AreaCity): Boolean =
                areItemsTheSame(oldItem, newItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city_choice, parent, false)

        return CityViewHolder(view)
    }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {

        getItem(position)?.let { city ->
            holder.apply {
                // The lambda reads onItemClick when the row is tapped, not when it is bound, so a
                // handler assigned after binding still fires.
                setOnClick { onItemClick?.invoke(city) }
                bind(city)
            }
        }
    }
}
