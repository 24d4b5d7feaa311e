/*
 * Wires a RecyclerView to the bank filter adapter and scrolls to the preselected row after each
 * list update.
 */
package app.creditbank.filter

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.domain.models.network.CreditBank

class WelteVioController(
    private val recyclerView: RecyclerView,
    var onCreditBankSelected: ((CreditBank?) -> Unit)? = null
) {

    private val adapter: WelteVioAdapter by lazy {
        WelteVioAdapter()
    }

    /**
     * block runs first, so a callback assigned inside it is copied to the adapter. Assigning
     * onCreditBankSelected after configure returns does not reach the adapter.
     */
    fun configure(block: WelteVioController.() -> Unit): WelteVioController {
        block()
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        adapter.onItemClick = onCreditBankSelected
        recyclerView.adapter = adapter
        return this
    }

    fun showBanks(banks: List<CreditBank>, defaultCreditBank: CreditBank?) {
        adapter.submitBanks(banks, defaultCreditBank)
        val selectedPosition = if (defaultCreditBank != null) {
            // The +1 skips the all-banks row. If no id matches, indexOfFirst gives -1, so the
            // result is 0, the all-banks row.
            banks.indexOfFirst { it.id == defaultCreditBank.id } + 1
        } else {
            0
        }
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedPosition, 20)
    }

}
