/*
 * Feeds the bank filter list: submitBanks turns banks and the current choice into rows, with an
 * all-banks row first. Clicks come back as a CreditBank, or as null for the all-banks row, which
 * matches submitBanks treating a null selection as all banks.
 */
package weltevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditBank

class WelteVioAdapter(
    var onItemClick: ((CreditBank?) -> Unit)? = null
) : ListAdapter<WelteVioAdapter.FilterItem, CreditBankViewHolder>(diffCallback) {

    /**
     * Row kinds get different view types, but onCreateViewHolder ignores the type and inflates the
     * same layout for both.
     */
    private fun viewTypeOf(item: FilterItem): Int = when (item) {
        is FilterItem.AllBanksItem -> 0
        is FilterItem.BankItem -> 1
    }

    override fun onBindViewHolder(holder: CreditBankViewHolder, i: Int) {
        getItem(i)?.let { item ->
            holder.onClick = { dispatchItemClick(item) }
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditBankViewHolder {
        return CreditBankViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_filter, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        val o = getItem(position)
        return viewTypeOf(o)
    }

    /**
     * For banks A (id 1) and B (id 2) with B selected, the list is all-banks (unselected), A
     * (unselected), B (selected); if the selected id matches no bank, no row is selected.
     */
    fun submitBanks(banks: List<CreditBank>, selectedBank: CreditBank?) {
        submitList(
            buildList {
                add(FilterItem.AllBanksItem(selectedBank == null))
                addAll(banks.map { bank ->
                    FilterItem.BankItem(bank, bank.id == selectedBank?.id)
                })
            }
        )
    }

    /**
     * Mapping the all-banks row to null lets the receiver pass the result straight back to
     * submitBanks as selectedBank.
     */
    private fun dispatchItemClick(item: FilterItem) {
        onItemClick?.invoke(
            when (item) {
                is FilterItem.BankItem -> item.bank
                is FilterItem.AllBanksItem -> null
            }
        )
    }

    sealed class FilterItem(val isSelected: Boolean) {
        class BankItem(val bank: CreditBank, isSelected: Boolean) : FilterItem(isSelected)
        class AllBanksItem(isSelected: Boolean) : FilterItem(isSelected)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FilterItem>() {
            override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
