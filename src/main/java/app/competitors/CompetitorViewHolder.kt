/*
 * Fills one list row with a competitor's name and price, the price formatted by PriceFormatter and
 * placed into the short money string resource.
 */
package app.competitors

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Competitor

class CompetitorViewHolder(rootView: View) : 
RecyclerView.ViewHolder(rootView) {

    /**
     * Looks up both views by id on every bind rather than holding them.
     */
    fun bind(item: Competitor) {
        itemView.findViewById<TextView>(ViewIds.competitorName).text = item.name
        itemView.findViewById<TextView>(ViewIds.competitorPrice).text =
            itemView.context.getString(R.string.label_money_short_format, PriceFormatter.formatOrNull(item.price))
    }
}
