/*
 * Drives a product-detail screen made of a RecyclerView fed by ProductDetailAdapter, a DragLayout
 * wrapped around it, and two TextViews for motivation amounts. Callers assign the callback
 * properties, directly or through the setters, inside the lambda passed to configure, which then
 * copies them into the adapter once. Availability-info and photo clicks are not forwarded as
 * callbacks but emitted on clickSubject and positionSubject. A scroll listener keeps a running
 * scroll offset whose setter turns the DragLayout's swipe on only while the list is back at its
 * start.
 */
package injection.screen

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController
import app.ui.extensions.DragListener as DragLayoutListener
import app.ui.extensions.formatMoney as formatPrice
import ua.lanlefen.commons.widgets.DragLayout
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory
import ua.lanlefen.domain.models.network.Specification
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ProductDetailViewHolder(private val rootView: View) : StatusViewController(rootView) {

    /**
     * Lazy, but first touched in init, so the adapter exists as soon as the holder is built.
     */
    private val adapter by lazy { ProductDetailAdapter() }
    internal var onRetryClick: (() -> Unit)? = null
    internal var onRefreshClick: (() -> Unit)? = null
    internal var onCategoryClick: ((SearchCategory) -> Unit)? = null
    internal var onAddToCartClick: (() -> Unit)? = null
    internal var onShareClick: ((String) -> Unit)? = null
    internal var onLinkClick: ((String) -> Unit)? = null
    internal var onCodeClick: ((String) -> Unit)? = null
    internal var onAccessoryClick: ((Accessory) -> Unit)? = null
    internal var onBuyClick: (() -> Unit)? = null

    init {
        with(rootView.findViewById<RecyclerView>(R.id.screen_content)) {
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = this@ProductDetailViewHolder.adapter
        }
        // After a fling the layout is snapped back through Handler.post, so the reset runs on a
        // later pass of this thread's looper, not inside the fling callback.
        rootView.findViewById<DragLayout>(R.id.detailSwipeLayout).setDragListener(DragLayoutListener().apply {
            setOnDragFling { layout, _, _ ->
                Handler().post {
                    layout.resetPosition(true, false)
                }
            }
        })

        rootView.findViewById<RecyclerView>(R.id.screen_content)
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // dy is signed, so scrolling down 120 and back up 120 returns the total to
                        // 0 and swipe is enabled again.
                        scrollOffset += dy
                    }
                }
            )
    }

    /**
     * The initial 0L writes the backing field without calling the setter, so the DragLayout keeps
     * its own swipe state until the first scroll event.
     */
    var scrollOffset: Long = 0L
        set(value) {
            field = value
            updateSwipeEnabled(value)
        }

    /**
     * PublishSubject reaches only current subscribers, so availability-info clicks made before a
     * subscription are lost.
     */
    val clickSubject: PublishSubject<Unit> by lazy { PublishSubject.create<Unit>() }
    /**
     * BehaviorSubject replays the last photo position to each new subscriber.
     */
    val positionSubject: BehaviorSubject<Int> by lazy { BehaviorSubject.create<Int>() }


    /**
     * Callbacks are read only here, after init runs; any assigned later never reach the adapter.
     * Returns this for chaining.
     */
    fun configure(init: ProductDetailViewHolder.() -> Unit) = apply {
        this.init()
        adapter.apply {
            onItemAvailabilityClick = onRetryClick
            onItemComparePricesClick = onRefreshClick
            onItemAvailabilityInfoClick = {
                clickSubject.onNext(Unit)
            }
            onItemCategoryClick = onCategoryClick
            onItemPhotoClick = { position ->
                positionSubject.onNext(position)
            }
            onItemSaleClick = onAddToCartClick
            onItemColorClick = onShareClick
            onItemMemoryClick = onLinkClick
            onItemMarkdownClick = onCodeClick
            onItemAccessoryGroupClick = onAccessoryClick
        }
    }

    /**
     * Both motivation fields get the same error string.
     */
    fun showErrorMessage() {
        val message = rootView.context.getString(R.string.motivation_error_text)
        rootView.findViewById<TextView>(R.id.item_motivation_primary).text = message
        rootView.findViewById<TextView>(R.id.item_motivation_premium).text = message
    }

    /**
     * Both amounts go through the formatPrice extension before display.
     */
    fun showMotivation(motivation: MotivationResponse) {
        rootView.findViewById<TextView>(R.id.item_motivation_primary).text = motivation.primary.formatPrice()
        rootView.findViewById<TextView>(R.id.item_motivation_premium).text = motivation.premium.formatPrice()
    }

    fun bindProduct(product: Product, items: List<Specification>, accessoriesGroups: List<Accessory>) {
        adapter.bindProduct(product, items, accessoriesGroups)
    }

    // Свайп доступен только когда список прокручен к началу
    private fun updateSwipeEnabled(value: Long) {
        // Zero or any negative offset enables swipe; any positive offset disables it.
        rootView.findViewById<DragLayout>(R.id.detailSwipeLayout)
            .setSwipeEnabled(value <= 0L)
    }

    /**
     * Every setter below only stores the callback, so it takes effect in the adapter only if
     * called before or inside configure.
     */
    fun setOnLinkClick(onLinkClick: ((String) -> Unit)?) {
        this.onLinkClick = onLinkClick
    }

    fun setOnAddToCartClick(onAddToCartClick: (() -> Unit)?) {
        this.onAddToCartClick = onAddToCartClick
    }

    fun setOnBuyClick(onBuyClick: (() -> Unit)?) {
        this.onBuyClick = onBuyClick
    }

    fun setOnAccessoryClick(onAccessoryClick: ((Accessory) -> Unit)?) {
        this.onAccessoryClick = onAccessoryClick
    }

    fun setOnRetryClick(onRetryClick: (() -> Unit)?) {
        this.onRetryClick = onRetryClick
    }

    fun setOnCategoryClick(onCategoryClick: ((SearchCategory) -> Unit)?) {
        this.onCategoryClick = onCategoryClick
    }

    fun setOnShareClick(onShareClick: ((String) -> Unit)?) {
        this.onShareClick = onShareClick
    }

    fun setOnRefreshClick(onRefreshClick: (() -> Unit)?) {
        this.onRefreshClick = onRefreshClick
    }

    fun setOnCodeClick(onCodeClick: ((String) -> Unit)?) {
        this.onCodeClick = onCodeClick
    }
}
