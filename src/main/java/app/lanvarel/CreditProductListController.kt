/*
 * Configures a RecyclerView for the credit product list and scrolls it to the current choice.
 * setup runs the caller's init block, then installs the animator, the divider and the lazily
 * created adapter with the selection callback.
 */
package app.lanvarel

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.domain.models.network.CreditProduct

class CreditProductListController(
    private val rootRecyclerView: RecyclerView,
    private var onCreditProductSelected: ((CreditProduct?) -> Unit)? = null
) {

    private val adapter by lazy(AdapterFactory)

    /**
     * The callback reaches the adapter only here, so it must be set before setup or inside init.
     */
    fun setup(init: CreditProductListController.() -> Unit): CreditProductListController {
        init()
        rootRecyclerView.itemAnimator = DefaultItemAnimator()
        rootRecyclerView.addItemDecoration(DividerItemDecoration(rootRecyclerView.context, DividerItemDecoration.VERTICAL))
        adapter.setOnItemClick(onCreditProductSelected)
        rootRecyclerView.adapter = adapter
        return this
    }

    fun showProducts(creditProducts: List<CreditProduct>, currentCreditProduct: CreditProduct?) {
        adapter.submitProducts(creditProducts, currentCreditProduct)
        // The index is shifted by one for the leading "all" row: a match at 2 scrolls to row 3,
        // and a miss gives -1 + 1 = 0, the "all" row.
        val targetIndex = if (currentCreditProduct != null) {
            creditProducts.indexOfFirst { it.id == currentCreditProduct.id } + 1
        } else {
            0
        }
        // Scrolls only with a LinearLayoutManager, placing the item 20 pixels below the top.
        rootRecyclerView.layoutManager
            ?.let { it as? LinearLayoutManager }
            ?.scrollToPositionWithOffset(targetIndex, 20)
    }

    fun setOnCreditProductSelected(onCreditProductSelected: ((CreditProduct?) -> Unit)?) {
        this.onCreditProductSelected = onCreditProductSelected
    }

    private object AdapterFactory : (() -> CreditProductAdapter) {
        override fun invoke(): CreditProductAdapter {
            return CreditProductAdapter()
        }
    }
}
