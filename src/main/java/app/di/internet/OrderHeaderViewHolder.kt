/*
 * Fills an order header row with the entry's title and seller id text, with no visibility or click
 * handling.
 */
package app.di.internet

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderHeaderBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class OrderHeaderViewHolder(
    private val binding: OrderHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(state: RaldaRiaActivity.ViewState.Order.OrderEntry.OrderHeader) {
        binding.title.text = state.title
        binding.sellerId.text = state.sellerId
    }
}
