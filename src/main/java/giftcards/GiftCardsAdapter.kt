/*
 * Shows gift cards in a RecyclerView, one row per card with its id, formatted balance and a remove
 * button. The adapter keeps its own copy of the item states; submitItems swaps in a new list and
 * redraws every row. Each row's button calls the remove callback carried by its item state.
 */
package giftcards

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GiftCardItemBinding
import app.util2.replaceWith

class GiftCardsAdapter : RecyclerView.Adapter<GiftCardsAdapter.ItemViewHolder>() {
    data class ItemViewState(
        val id: String,
        val amount: String,
        val onRemoveClick: () -> Unit,
    )

    private val items = mutableListOf<ItemViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = GiftCardItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Redraws the whole list with no diffing, so every visible row is bound again even when only
     * one card changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(data: List<ItemViewState>) {
        items.replaceWith(data)
        notifyDataSetChanged()
    }

    class ItemViewHolder(private val binding: GiftCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(state: ItemViewState) {
            binding.cardIdTextView.text = state.id
            binding.balanceTextView.text = state.amount
            // The listener is set again on each bind, so a recycled holder calls the current
            // item's callback, not one left from an earlier item.
            binding.removeButton.setOnClickListener {
                state.onRemoveClick()
            }
        }
    }
}
