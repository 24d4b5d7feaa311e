package app.di.internet

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainInfoBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class MainInfoViewHolder(
    private val binding: MainInfoBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Fills client and recipient names and phones. All four are overwritten on every bind so no
     * stale contact remains.
     */
    fun bind(state: RaldaRiaActivity.ViewState.Order.Item.MainInfo) {
        binding.clientName.text = state.client.name
        binding.clientPhone.text = state.client.phone

        binding.recipientName.text = state.recipient.name
        binding.recipientPhone.text = state.recipient.phone
    }
}
