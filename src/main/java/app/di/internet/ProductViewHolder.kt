/*
 * Binds a credit entry to a row showing its icon, product name and first payment.
 */
package app.di.internet

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView

import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.Credit as ProductState

import app.databinding.ProductItemBinding

internal class ProductViewHolder(private val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: ProductState) {
        binding.img.setImageDrawable(state.icon)
        binding.product.text = state.productName
        // INVISIBLE rather than GONE keeps the row's layout when there is no first payment.
        binding.firstPaymentLabelTextView.isInvisible = state.firstPayment == null
        binding.paidPrice.text = state.firstPayment
    }
}
