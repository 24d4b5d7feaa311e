/*
 * Supplies the nested bank rows inside each share row, inflating item_share_credit_detail and
 * handing each CreditBank to a CreditBankViewHolder.
 */
package cyvedex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditBank

internal class CreditBanksAdapter : ListAdapter<CreditBank, CreditBankViewHolder>(diffCallback) {

    private companion object {

        val diffCallback = object : DiffUtil.ItemCallback<CreditBank>() {
            // Equality is used for identity, so areContentsTheSame is reached only for equal items
            // and always returns true; a changed bank is diffed as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: CreditBank, newItem: CreditBank): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: CreditBank, newItem: CreditBank): Boolean = areItemsTheSame(oldItem, newItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreditBankViewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_credit_detail, parent, false)
            .let { rootView -> CreditBankViewHolder(rootView) }

    override fun onBindViewHolder(holder: CreditBankViewHolder, position: Int) {
        // Binding is skipped if getItem returns null.
        getItem(position)?.let { item -> holder.bind(item) }
    }
}
