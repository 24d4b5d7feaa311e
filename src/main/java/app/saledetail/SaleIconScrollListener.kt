/*
 * Keeps the icon row in step with the paged description list. Whenever the description scroll
 * offset lands exactly on a page boundary, the icon at that page index is centered.
 */
package app.saledetail

import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.ui.extensions.centerItem
import ua.lanlefen.digitalassistant.R

class SaleIconScrollListener(
    private val view: RecyclerView,
    private val widget: SaleDetailWidget,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val scrollOffset = view.computeHorizontalScrollOffset()
        // Only react once a description page has fully snapped into place
        if (scrollOffset % view.width == 0) {
            // With a 1080 px wide list and an offset of 2160, the page index is 2.
            val position = scrollOffset / view.width
            val iconRecyclerView =
                widget.rootViewGroup.findViewById<RecyclerView>(ViewIds.saleIconRecyclerView)
            iconRecyclerView.centerItem(
                position,
                view.resources.getDimension(R.dimen.ic_sale_detail_width).toInt()
            )
        }
    }
}
