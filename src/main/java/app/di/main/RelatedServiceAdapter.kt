/*
 * Shows basket related services as name and formatted price rows using ListAdapter. ListAdapter
 * compares each submitted list with the current one through diffCallback and updates only the rows
 * that changed. Rows are matched by relatedServiceId and rebound when their name or price differs,
 * and the holder turns each entity into text.
 */
package app.di.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatMoney
import ids.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity

internal class RelatedServiceAdapter : ListAdapter<BasketRelatedServiceEntity, RelatedServiceAdapter.RelatedServiceViewHolder>(diffCallback) {

    /**
     * The callback is declared in the companion so that it already exists when it is passed to the
     * superclass constructor.
     */
    private companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<BasketRelatedServiceEntity>() {

            override fun areItemsTheSame(
                oldItem: BasketRelatedServiceEntity,
                newItem: BasketRelatedServiceEntity
            ): Boolean {
                // Identity rests on the id alone, so the same service at a new position is handled
                // as a move rather than as a remove plus an insert.
                return oldItem.relatedServiceId == newItem.relatedServiceId
            }

            override fun areContentsTheSame(
                oldItem: BasketRelatedServiceEntity,
                newItem: BasketRelatedServiceEntity
            ): Boolean {
                // Contents match when the id, name and price all match, so a new name or price
                // under the same relatedServiceId is rebound by a diff.
                return areItemsTheSame(oldItem, newItem) &&
                    oldItem.name == newItem.name &&
                    oldItem.price == newItem.price
            }
        }
    }

    class RelatedServiceViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        fun bind(entity: BasketRelatedServiceEntity) = with(itemView) {
            findViewById<TextView>(ViewIds.relatedServiceName).text = entity.name
            // The price goes through toFloat and formatMoney and is then placed into the
            // label_money_short_format resource, so the shown text depends on that format string.
            findViewById<TextView>(ViewIds.relatedServicePrice).text = context.getString(
                R.string.label_money_short_format,
                entity.price.toFloat().formatMoney()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_related_service, parent, false)
        return RelatedServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RelatedServiceViewHolder, position: Int) =
        holder.bind(getItem(position))
}
