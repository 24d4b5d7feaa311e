/*
 * Shows an order entry's price string in one text view; each bind replaces the text, so recycled
 * rows keep nothing stale.
 */
package app.di.internet

import androidx.recyclerview.widget.RecyclerView

import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.Price as TextState

import app.databinding.TextItemBinding

internal class TextViewHolder(private val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: TextState) {
        binding.text.text = state.price
    }
}
