/*
 * Fills a row with the full name and phone number of both the client and the recipient, taking
 * each pair from its own nested object of the entry.
 */
package app.di.internet

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainInfoBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class MainInfoViewHolder(
    private val binding: MainInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(state: RaldaRiaActivity.ViewState.Order.OrderEntry.MainInfo) {
        binding.clientName.text = state.client.fullName
        binding.clientPhone.text = state.client.phoneNumber

        binding.recipientName.text = state.recipient.fullName
        binding.recipientPhone.text = state.recipient.phoneNumber
    }
}
