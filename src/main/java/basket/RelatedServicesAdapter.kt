package basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity

/** The related services of a basket service, name and price per row. */
class RelatedServicesAdapter :
    ListAdapter<BasketRelatedServiceEntity, RelatedServicesAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_basket_related_service, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(ViewIds.relatedServiceNameTextView).text = item.name
        holder.itemView.findViewById<TextView>(ViewIds.relatedServicePriceTextView).text = PriceFormatter.format(item.price, holder.itemView.context)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private object DiffCallback : DiffUtil.ItemCallback<BasketRelatedServiceEntity>() {
        override fun areItemsTheSame(old: BasketRelatedServiceEntity, new: BasketRelatedServiceEntity) =
            old.relatedServiceId == new.relatedServiceId

        override fun areContentsTheSame(old: BasketRelatedServiceEntity, new: BasketRelatedServiceEntity) = old == new
    }
}
