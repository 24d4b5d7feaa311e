/*
 * Binds one ordered product to a row: text fields, an image loaded with a fallback drawable, a
 * nested services list, and optional cell, remains, reserve and marker labels whose visibility
 * depends on whether each value is null.
 */
package app.di.internet

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load

import ua.lanlefen.digitalassistant.R

import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.Product as OrderItemState

import app.databinding.OrderItemBinding

internal class OrderItemViewHolder(private val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * One services adapter per holder, attached once in init and refilled on every bind, so
     * recycled rows reuse it.
     */
    private val adapter = ProductInfoAdapter()

    init {
        binding.services.adapter = adapter
    }

    fun bind(state: OrderItemState) = with(binding) {
        orderID.text = state.id
        desc.text = state.name
        price.text = state.price
        imageView.load(state.imageUrl) {
            placeholder(R.drawable.background_img)
            error(R.drawable.background_img)
        }
        count.text = state.count
        adapter.setItems(state.services)
        dividerView.isInvisible = state.services.isNullOrEmpty()

        cellIdTextView.text = state.cell
        cellIdTextView.isVisible = state.cell != null

        remainsTextView.text = state.remains
        remainsTextView.isInvisible = state.remains == null
        reserveTextView.text = state.reserve
        reserveTextView.isInvisible = state.reserve == null

        // Visibility is set outside the null-checked block, so a recycled row with no marker hides
        // the previous row's marker.
        markerTextView.isVisible = state.marker != null
        state.marker?.let {
            markerTextView.text = it.text
            markerTextView.backgroundTintList = ContextCompat.getColorStateList(root.context, it.color)
        }
    }
}
