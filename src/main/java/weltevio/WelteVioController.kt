/*
 * Wires a RecyclerView to WelteVioAdapter and shows a bank list with the current selection. Call
 * configure first; showBanks then fills the list and scrolls to the chosen row.
 */
package weltevio

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.domain.models.network.CreditBank

class WelteVioController(
    private val recyclerView: RecyclerView,
    var onCreditBankSelected: ((CreditBank?) -> Unit)? = null
) {

    private val adapter by lazy {
        WelteVioAdapter()
    }

    /**
     * The block runs before the callback is copied into the adapter, so a callback set inside it
     * is used. A later reassignment of onCreditBankSelected does not reach the adapter. Each call
     * adds another divider decoration.
     */
    fun configure(block: WelteVioController.() -> Unit): WelteVioController {
        block.invoke(this)
        recyclerView.apply {
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = this@WelteVioController.adapter.apply {
                onItemClick = this@WelteVioController.onCreditBankSelected
            }
        }
        return this
    }

    fun showBanks(banks: List<CreditBank>, selectedBank: CreditBank?) {
        adapter.submitBanks(banks, selectedBank)
        // Scroll to the selected bank, or to the top when no bank is selected
        val index = selectedBank?.let { bank ->
            banks.indexOfFirst { it.id == bank.id } + 1
        } ?: 0
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 20)
    }
}
