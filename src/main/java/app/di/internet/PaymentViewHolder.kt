/*
 * Shows an order's payment footer for its payment status. Each bind sets the visibility of all
 * four status views from the status type, so at most one shows, then wires buttons only for
 * NotPaid or Paid.
 */
package app.di.internet

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.ui.setOnClickAction as setOnClick

import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus as PaymentState
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus.NotPaid as NotPaidState
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus.Unavailable as NotReadyState
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus.Empty as PaidMarkState
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus.Paid as PaidState

import app.databinding.PaymentItemBinding

internal class PaymentViewHolder(private val binding: PaymentItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: PaymentState) = with(binding) {
        // The Empty status shows only the paid mark, unlike Paid, which shows the footer with
        // issue and cancel actions.
        isPaidTextView.isVisible = state is PaidMarkState
        notReadyTextView.isVisible = state is NotReadyState

        notPaidFooter.isVisible = state is NotPaidState
        (state as? NotPaidState)?.let {
            printOrInternetButton.setImageResource(it.leftButtonIcon)
            printOrInternetButton.setOnClick(it.printOrInternetButtonClick)
            storeButton.setOnClick(it.basketButtonClick)
        }

        paidFooter.isVisible = state is PaidState
        (state as? PaidState)?.let { paid ->
            checkTextView.isVisible = paid.rejectionReason != null
            checkTextView.text = paid.rejectionReason
            takeOrder.isEnabled = paid.isIssuanceEnabled
            // The listeners call the bound state's lambdas, so rebinding with a new state sends
            // taps to the current order.
            takeOrder.setOnClickListener { paid.onIssuanceClick() }
            cancelOrder.setOnClickListener { paid.onRefusalClick() }
            cancelOrder.isEnabled = paid.isCancelEnabled
        }
    }
}
