/*
 * Renders a shopping basket as a RecyclerView of three row kinds (products, bundles and a closing
 * footer), all described by the sealed BasketItem2 state. setItems swaps the whole list,
 * getItemViewType maps each item's subclass to a view type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder hands the item to that holder. The items are
 * data objects that carry click and swipe lambdas, so the holders only show values and forward
 * user actions to those lambdas. A bundle row holds its own nested adapter, which reuses
 * ProductViewHolder with isBundlePart set to true so that products inside a bundle skip the
 * standalone card styling.
 */
package basket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.resources.ViewIds
import app.di.main.BasketServiceAdapter
import app.ui.extensions.replaceAll
import app.ui.extensions.strikeThrough
import app.util2.dpToPx
import di.glide.GlideHelper
import swipe.SwipeListener
import ua.lanlefen.commons.widgets.swipe.SwipeLayout
import ua.lanlefen.digitalassistant.R

/**
 * The view type is derived from each item's subclass at bind time, so there is no separate type
 * list that has to stay in step with the items.
 */
class BasketAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * These values only need to be distinct and to match between getViewType and
     * onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_PRODUCT = 0
        private const val VIEW_TYPE_BUNDLE  = 1
        private const val VIEW_TYPE_FOOTER  = 2
    }

    /**
     * The backing list is indexed directly by adapter position, and only setItems changes it.
     */
    private val items = mutableListOf<BasketItem2>()

    /**
     * This is a when expression over a sealed class, so it must be exhaustive: adding a
     * BasketItem2 subclass will not compile until it gets a view type here and a branch in
     * onCreateViewHolder.
     */
    private fun BasketItem2.getViewType() = when (this) {
        is BasketItem2.Product -> VIEW_TYPE_PRODUCT
        is BasketItem2.Bundle  -> VIEW_TYPE_BUNDLE
        is BasketItem2.Footer  -> VIEW_TYPE_FOOTER
    }

    /**
     * notifyDataSetChanged makes RecyclerView rebind every row, with no per-item diffing or change
     * animations. Because the click lambdas live inside the items, the holders only start calling
     * new handlers after fresh data passes through here.
     */
    fun setItems(data: List<BasketItem2>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    /**
     * Top-level products are created with isBundlePart false, so they get card padding, background
     * and elevation. The else branch is reachable only if getItemViewType returns something other
     * than the three constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_PRODUCT -> {
                val itemView = inflater.inflate(R.layout.item_basket_item_product, parent, false)
                ProductViewHolder(itemView, false)
            }
            VIEW_TYPE_BUNDLE -> {
                val itemView = inflater.inflate(R.layout.item_basket_item_bundle, parent, false)
                BundleViewHolder(itemView)
            }
            VIEW_TYPE_FOOTER -> {
                val itemView = inflater.inflate(R.layout.item_basket_item_footer, parent, false)
                FooterViewHolder(itemView)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Each branch checks the holder type, then safe-casts the item. If they ever disagreed, the
     * row would keep whatever it showed before instead of crashing. Both holder and item come from
     * the same position's view type, so they normally agree.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ProductViewHolder) {
            val state = items[position] as? BasketItem2.Product
            state?.let { holder.bind(it) }
        } else if (holder is BundleViewHolder) {
            val state = items[position] as? BasketItem2.Bundle
            state?.let { holder.bind(it) }
        } else if (holder is FooterViewHolder) {
            val state = items[position] as? BasketItem2.Footer
            state?.let { holder.bind(it) }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getViewType()

    /**
     * The UI state for one basket row. Texts arrive preformatted as strings, and actions are plain
     * lambdas, so the adapter holds no basket logic itself.
     */
    sealed class BasketItem2 {
        // Each nullable text (deliveryDate, crossedOutPrice, message, deliveryClassification)
        // hides its view when null, and a null count hides the quantity controls. The drawable
        // fields are resource ids passed straight to view setters.
        data class Product(
            val id: String,
            val imageUrl: String,
            val deliveryType: String,
            val deliveryDrawable: Int,
            val deliveryTypeDrawable: Int,
            val deliveryDate: String?,
            val name: String,
            val shopRemain: String,
            val shopReserve: String,
            val price: String,
            val crossedOutPrice: String?,
            val clickHandler: () -> Unit,
            val seldenixClickHandler: () -> Unit,
            val deliveryTypeClickHandler: () -> Unit,
            val deleteClickHandler: () -> Unit,
            val services: List<BasketServiceAdapter.ViewState>,
            val isAdditionalBundlePart: Boolean,
            val count: Count?,
            val isFromRaldaRia: Boolean,
            val hasOptimization: Boolean,
            val bundleId: String?,
            val message: String?,
            val onSwipe: () -> Unit,
            val isOnlyForSellingService: Boolean,
            val deliveryClassification: String?
        ) : BasketItem2()

        // A bundle carries one count and one price for the whole set. Its products are drawn by
        // the nested BundleProductAdapter, not by this adapter.
        data class Bundle(
            val count: Count,
            val products: List<Product>,
            val price: String
        ) : BasketItem2()

        // count is shown exactly as given. When progressVisible is true, the product and bundle
        // holders both hide the +/- controls and show a progress bar instead.
        data class Count(
            val count: String,
            val decreaseEnabled: Boolean,
            val increaseEnabled: Boolean,
            val decreaseClickHandler: () -> Unit,
            val increaseClickHandler: () -> Unit,
            val progressVisible: Boolean
        )

        // A footer has no data of its own, only the handlers for its three buttons.
        data class Footer(
            val scannerClickHandler: () -> Unit,
            val searchClickHandler: () -> Unit,
            val packetClickHandler: () -> Unit
        ) : BasketItem2()
    }

    /**
     * This holder serves both top-level rows and rows nested inside a bundle. isBundlePart only
     * affects styling in init, so it is fixed for the holder's lifetime. Each holder creates its
     * own services adapter once and refills it on every bind.
     */
    class ProductViewHolder(itemView: View, isBundlePart: Boolean) : ViewHolder(itemView) {
        private val servicesAdapter = BasketServiceAdapter()

        init {
            // The strike-through is applied once at creation, because the view survives across
            // rebinds and only its text changes.
            itemView.findViewById<TextView>(ViewIds.basketItemCrossedOutPriceTextView)
                .strikeThrough()
            // The services adapter is attached once here. bind only replaces its items.
            itemView.findViewById<RecyclerView>(ViewIds.basketItemServicesRecyclerView)
                .adapter = servicesAdapter
            // Products outside a bundle are drawn as separate cards
            if (!isBundlePart) {
                val vertical = 2.dpToPx()
                val horizontal = 4.dpToPx()
                itemView.setPadding(horizontal, vertical, horizontal, vertical)
                itemView.setBackgroundResource(R.drawable.bg_corners_8dp)
                itemView.elevation = 2.dpToPx().toFloat()
            }
        }

        /**
         * The count handlers forward to the lambdas captured at bind time. The view argument is
         * not used.
         */
        private fun onDecreaseClick(data: BasketItem2.Count, view: View) {
            data.decreaseClickHandler()
        }

        private fun onIncreaseClick(data: BasketItem2.Count, view: View) {
            data.increaseClickHandler()
        }

        private fun onCardClick(state: BasketItem2.Product, view: View) {
            state.clickHandler()
        }

        /**
         * Seldenix, delivery type and delete all reset the swipe offset to 0 after calling the
         * handler, so the row doesn't stay slid open. Card and count clicks leave the offset
         * untouched.
         */
        private fun onSeldenixClick(state: BasketItem2.Product, it: View) {
            state.seldenixClickHandler()
            resetOffset()
        }

        private fun onDeliveryTypeClick(state: BasketItem2.Product, it: View) {
            state.deliveryTypeClickHandler()
            resetOffset()
        }

        private fun onDeleteClick(state: BasketItem2.Product, it: View) {
            state.deleteClickHandler()
            resetOffset()
        }

        /**
         * Holders are recycled between rows, so every conditionally shown view is set both ways on
         * each call; otherwise a previous row's state would leak into this one. The count defaults
         * at the top must run before the count block that overrides them.
         */
        fun bind(state: BasketItem2.Product) {
            // The bundle marker uses INVISIBLE, so it keeps its space in the layout, while the two
            // badges below use GONE and collapse.
            itemView.findViewById<ImageView>(ViewIds.basketIsBundleRightPartImageView).visibility =
                if (state.isAdditionalBundlePart) View.VISIBLE
                else View.INVISIBLE
            itemView.findViewById<AppCompatImageView>(ViewIds.basketItemFromRaldaRiaImageView).visibility =
                if (state.isFromRaldaRia) View.VISIBLE
                else View.GONE
            itemView.findViewById<AppCompatImageView>(ViewIds.basketItemOptimizationImageView).visibility =
                if (state.hasOptimization) View.VISIBLE
                else View.GONE
            itemView.findViewById<TextView>(ViewIds.basketItemIdTextView).text = state.id
            itemView.findViewById<TextView>(ViewIds.basketItemDeliveryTypeLabelTextView).apply {
                text = state.deliveryType
                // The delivery icon is placed on the label's left side; the zeros leave the other
                // sides without a drawable.
                setCompoundDrawablesWithIntrinsicBounds(state.deliveryDrawable, 0, 0, 0)
            }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeliveryTypeButton).setImageResource(state.deliveryTypeDrawable)
            itemView.findViewById<AppCompatTextView>(ViewIds.basketItemDeliveryDateTextView).run {
                text = state.deliveryDate
                isVisible = state.deliveryDate != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemNameTextView).text = state.name
            itemView.findViewById<TextView>(ViewIds.basketItemShopRemainTextView).text = state.shopRemain
            itemView.findViewById<TextView>(ViewIds.basketItemShopReserveTextView).text = state.shopReserve
            itemView.findViewById<TextView>(ViewIds.basketItemPriceTextView).text = state.price
            itemView.findViewById<TextView>(ViewIds.basketItemCrossedOutPriceTextView).run {
                text = state.crossedOutPrice
                isVisible = state.crossedOutPrice != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemInfoMessage).run {
                text = state.message
                isVisible = state.message != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemDeliveryClassificationTextView).run {
                isVisible = state.deliveryClassification != null
                text = state.deliveryClassification
            }
            // Example: a null count hides the group, and since null == true is false the progress
            // bar is hidden too. With progressVisible true, the block below hides the group and
            // shows the bar; with false, it shows the group and hides the bar.
            itemView.findViewById<Group>(ViewIds.basketItemCountGroup).isInvisible = state.count == null
            itemView.findViewById<ProgressBar>(ViewIds.basketItemCountProgressBar).isVisible = state.count?.progressVisible == true
            // The button listeners close over this countState, and rebinding replaces them, so a
            // click always acts on the count from the latest bind.
            state.count?.let { countState ->
                itemView.findViewById<ImageButton>(ViewIds.basketItemDecreaseButton).run {
                    isEnabled = countState.decreaseEnabled
                    setOnClickListener { onDecreaseClick(countState, it) }
                }
                itemView.findViewById<TextView>(ViewIds.basketItemCountTextView).apply {
                    text = countState.count
                }
                itemView.findViewById<ImageButton>(ViewIds.basketItemIncreaseButton).run {
                    isEnabled = countState.increaseEnabled
                    setOnClickListener { onIncreaseClick(countState, it) }
                }
                itemView.findViewById<Group>(ViewIds.basketItemCountGroup).isInvisible = countState.progressVisible
                itemView.findViewById<ProgressBar>(ViewIds.basketItemCountProgressBar).isVisible = countState.progressVisible
            }
            // Every listener is set again on each bind, so it captures the current state rather
            // than that of a row this holder showed earlier.
            itemView.findViewById<ConstraintLayout>(ViewIds.basketItemContainer)
                .setOnClickListener { onCardClick(state, it) }
            itemView.findViewById<ImageButton>(ViewIds.basketItemSeldenixButton)
                .setOnClickListener { onSeldenixClick(state, it) }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeliveryTypeButton)
                .setOnClickListener { onDeliveryTypeClick(state, it) }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeleteButton)
                .setOnClickListener { onDeleteClick(state, it) }
            // Only onSwipe is forwarded, to state.onSwipe. The listener object is replaced on
            // every bind.
            itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).setOnSwipeListener(object : SwipeListener {
                override fun onSwipeStart(layout: SwipeLayout?, flag: Boolean) {//ignore
                }
                override fun onSwipe(layout: SwipeLayout?, flag: Boolean) {
                    state.onSwipe()
                }
                override fun onSwipeEnd(layout: SwipeLayout?, flag: Boolean) {//ignore
                }
                override fun onSwipeCancel(layout: SwipeLayout?, flag: Boolean) {//ignore
                }
            })
            // The services list is hidden when empty, but setItems below still runs with the empty
            // list, so a recycled holder drops its previous services.
            itemView.findViewById<RecyclerView>(ViewIds.basketItemServicesRecyclerView).run {
                this.isVisible = state.services.isNotEmpty()
            }
            servicesAdapter.setItems(state.services)
            // The image is loaded on every bind, and the placeholder drawable is shown until the
            // load finishes.
            GlideHelper
                .getManager(itemView.context)
                .load(state.imageUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(itemView.findViewById<ImageView>(ViewIds.basketItemPhotoImageView))
            // Service-only items show no stock, count or price and can't be swiped away
            if (state.isOnlyForSellingService) {
                itemView.findViewById<TextView>(ViewIds.basketItemShopRemainTextView).isInvisible = true
                itemView.findViewById<TextView>(ViewIds.basketItemShopReserveTextView).isInvisible = true
                itemView.findViewById<Group>(ViewIds.basketItemCountGroup).isInvisible = true
                itemView.findViewById<TextView>(ViewIds.basketItemPriceTextView).isInvisible = true
                itemView.findViewById<TextView>(ViewIds.basketItemCrossedOutPriceTextView).isInvisible = true
                itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).setSwipeEnabled(false)
            } else {
                // This branch undoes hiding a recycled holder may carry from a service-only item.
                // The count group and crossed-out price are not reset here because they were
                // already set earlier in bind from count and crossedOutPrice, which is why this
                // block has to come last.
                itemView.findViewById<TextView>(ViewIds.basketItemShopRemainTextView).isInvisible = false
                itemView.findViewById<TextView>(ViewIds.basketItemShopReserveTextView).isInvisible = false
                itemView.findViewById<TextView>(ViewIds.basketItemPriceTextView).isInvisible = false
                itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).setSwipeEnabled(true)
            }
        }

        /**
         * The SwipeLayout is looked up on every call and its offset set to 0.
         */
        private fun resetOffset() {
            itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).setOffset(0)
        }
    }

    /**
     * Shows one bundle with its shared count controls and a nested list of its products. The
     * nested adapter is created once per holder.
     */
    private class BundleViewHolder(itemView: View) : ViewHolder(itemView) {
        private val productsAdapter = BundleProductAdapter()

        init {
            itemView.findViewById<RecyclerView>(ViewIds.basketBundleProductsRecyclerView).apply {
                adapter = productsAdapter
                // Draws vertical dividers between the products inside the bundle.
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }

        private fun onDecreaseClick(state: BasketItem2.Bundle, it: View) {
            state.count.decreaseClickHandler()
        }

        private fun onIncreaseClick(state: BasketItem2.Bundle, it: View) {
            state.count.increaseClickHandler()
        }

        /**
         * Unlike a product, a bundle's count is never null, so its controls are always bound.
         * progressVisible swaps the count group for the progress bar, the same way as in
         * ProductViewHolder.
         */
        fun bind(state: BasketItem2.Bundle) {
            itemView.findViewById<TextView>(ViewIds.basketBundlePriceTextView).apply {
                text = state.price
            }
            itemView.findViewById<ImageButton>(ViewIds.basketBundleDecreaseButton).run {
                isEnabled = state.count.decreaseEnabled
                setOnClickListener { onDecreaseClick(state, it) }
            }
            itemView.findViewById<TextView>(ViewIds.basketBundleCountTextView).apply {
                text = state.count.count
            }
            itemView.findViewById<ImageButton>(ViewIds.basketBundleIncreaseButton).isEnabled = state.count.increaseEnabled
            itemView.findViewById<ImageButton>(ViewIds.basketBundleIncreaseButton).setOnClickListener { onIncreaseClick(state, it) }
            itemView.findViewById<Group>(ViewIds.basketBundleCountGroup).isInvisible = state.count.progressVisible
            itemView.findViewById<ProgressBar>(ViewIds.basketBundleItemCountProgressBar).isVisible = state.count.progressVisible
            // Rebinds the nested list from this bundle's products, replacing any products from a
            // bundle the holder showed before.
            productsAdapter.setProducts(state.products)
        }

        /**
         * A single-view-type adapter. It always passes isBundlePart true, so nested products get
         * no card padding, background or elevation.
         */
        private class BundleProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {
            private val products = mutableListOf<BasketItem2.Product>()

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
                val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_basket_item_product, parent, false)
                return ProductViewHolder(itemView, true)
            }

            override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
                holder.bind(products[position])
            }

            /**
             * This calls notifyDataSetChanged, so every nested product row is rebound whenever the
             * bundle is bound.
             */
            fun setProducts(data: List<BasketItem2.Product>) {
                products.replaceAll(data)
                notifyDataSetChanged()
            }

            override fun getItemCount() = products.size
        }
    }

    /**
     * The footer has nothing to display; binding only wires its three buttons.
     */
    private class FooterViewHolder(itemView: View) : ViewHolder(itemView) {

        private fun onScannerClick(state: BasketItem2.Footer, view: View) {
            state.scannerClickHandler()
        }

        private fun onSearchClick(state: BasketItem2.Footer, view: View) {
            state.searchClickHandler()
        }

        private fun onPacketClick(state: BasketItem2.Footer, view: View) {
            state.packetClickHandler()
        }

        /**
         * The listeners are replaced on every bind, so they capture the current Footer's lambdas.
         */
        fun bind(state: BasketItem2.Footer) {
            itemView.let { view ->
                view.findViewById<Button>(ViewIds.basketItemFooterScannerButton).setOnClickListener { onScannerClick(state, it) }
                view.findViewById<Button>(ViewIds.basketItemFooterSearchButton).setOnClickListener { onSearchClick(state, it) }
                view.findViewById<Button>(ViewIds.basketItemFooterPacketButton).setOnClickListener { onPacketClick(state, it) }
            }
        }
    }
}
