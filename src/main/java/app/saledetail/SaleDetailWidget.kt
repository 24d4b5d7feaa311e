/*
 * Wires a sale-detail screen onto an existing view tree: an arc header, a circular row of sale
 * icons, and a paged horizontal list of descriptions, with setSales feeding the same ProductLabel
 * list to both. Tapping an icon scrolls the descriptions to that index and centers the icon.
 * Swiping the descriptions centers the matching icon through SaleIconScrollListener. Views are
 * found by id, so the tree must already contain them when the widget is built.
 */
package app.saledetail

import android.view.ViewGroup
import android.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.res.ViewIds
import decoration.EdgeSpacingDecoration as EdgeItemDecoration
import decoration.ItemSpacingDecoration as SpaceItemDecoration
import app.ui.extensions.centerItem
import app.ui.extensions.toDp
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.ArcView
import ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager.CircularLayoutManager
import ua.lanlefen.domain.models.network.ProductLabel

class SaleDetailWidget(internal val rootViewGroup: ViewGroup) {

    /**
     * Each adapter is built by its factory object on first access, which happens during init.
     */
    private val iconAdapter by lazy(IconAdapterFactory)
    private val descriptionAdapter by lazy(DescriptionAdapterFactory)

    init {
        val screenWidth = with(rootViewGroup.resources.displayMetrics) { widthPixels }
        // The arc's radius equals the screen width in pixels, so a 1080 px screen gives a radius
        // of 1080f.
        rootViewGroup.findViewById<ArcView>(ViewIds.arcView).radius = screenWidth.toFloat()
        rootViewGroup.findViewById<RecyclerView>(ViewIds.saleIconRecyclerView).apply {
            layoutManager = CircularLayoutManager(
                context = rootView.context,
                width = screenWidth,
                height = 64.toDp()
            )
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            // Half the screen width is passed as both edge values, 540 px each on a 1080 px
            // screen.
            addItemDecoration(EdgeItemDecoration(screenWidth / 2, screenWidth / 2))
            addItemDecoration(
                SpaceItemDecoration(
                    12.toDp(),
                    12.toDp()
                )
            )

            iconAdapter.notifyDataSetChanged()
            // The listener gets the tapped icon's adapter index. That is also the description page
            // index, because both adapters hold the same list.
            iconAdapter.setOnItemClick {
                rootViewGroup.findViewById<RecyclerView>(ViewIds.saleDescriptionRecyclerView).smoothScrollToPosition(it)
                rootViewGroup.findViewById<RecyclerView>(ViewIds.saleIconRecyclerView).centerItem(
                    it,
                    resources.getDimension(R.dimen.ic_sale_detail_width).toInt()
                )
            }
            adapter = iconAdapter
        }

        rootViewGroup.findViewById<RecyclerView>(ViewIds.saleDescriptionRecyclerView).apply {
            layoutManager = LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            addOnScrollListener(SaleIconScrollListener(this, this@SaleDetailWidget))
            adapter = descriptionAdapter
            // Snapping leaves the list resting on whole pages, which is the state
            // SaleIconScrollListener waits for before it moves the icons.
            PagerSnapHelper().attachToRecyclerView(this)
        }
    }

    fun setSales(sales: List<ProductLabel>) {
        iconAdapter.submitList(sales)
        descriptionAdapter.submitList(sales)
    }

    /**
     * The toolbar listener reads onBackClick on each click, so a callback set inside block, or set
     * later, still takes effect.
     */
    fun configure(block: SaleDetailWidget.() -> Unit): SaleDetailWidget {
        block()
        rootViewGroup.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            onBackClick?.invoke()
        }
        return this@SaleDetailWidget
    }

    private var onBackClick: (() -> Unit)? = null

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }
}
