/*
 * Turns a bank list into filter rows and forwards row clicks. submitBanks builds the rows, always
 * with the all-banks row first, and hands them to ListAdapter's diffing. onBindViewHolder attaches
 * a click lambda that reports the row's bank, or null for the all-banks row, through onItemClick.
 */
package app.creditbank.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditBank

class WelteVioAdapter(
    var onItemClick: ((CreditBank?) -> Unit)? = null
) : ListAdapter<WelteVioAdapter.FilterItem, CreditBankViewHolder>(DIFF_CALLBACK) {

    /**
     * selected sits on the base type, so the view holder can style either kind of row without
     * casting.
     */
    sealed class FilterItem(
        val selected: Boolean
    ) {
        class SelectAllItem(selected: Boolean) : FilterItem(selected)
        class BankItem(
            val bank: CreditBank,
            selected: Boolean
        ) : FilterItem(selected)
    }

    private companion object {
        val DIFF_CALLBACK = ItemDiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FilterItem.SelectAllItem -> 0
            is FilterItem.BankItem -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditBankViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_filter, parent, false)
        return CreditBankViewHolder(view)
    }

    override fun onBindViewHolder(holder: CreditBankViewHolder, position: Int) {
        val item = getItem(position) ?: return
        // Reassigned on every bind because holders are reused across positions; a stale lambda
        // would report the wrong bank.
        holder.onClick = { onItemClick?.invoke((item as? FilterItem.BankItem)?.bank) }
        holder.bind(item)
    }

    fun submitBanks(banks: List<CreditBank>, defaultCreditBank: CreditBank?) {
        val items = mutableListOf<FilterItem>()
        // Example: with a null default, the first row is selected and no bank row is. With a
        // default of id 7, only banks with id 7 are selected, and the first row is not.
        items += FilterItem.SelectAllItem(defaultCreditBank == null)
        items += banks.map { bank -> FilterItem.BankItem(bank, bank.id == defaultCreditBank?.id) }
        submitList(items)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }

}
