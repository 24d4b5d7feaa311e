/*
 * Shows a basket as a RecyclerView list of three row kinds: single products, bundles that hold
 * several products, and a footer of action buttons. The caller builds a list of BasketItem values,
 * each carrying its own display strings and click lambdas, and passes it to setItems; the adapter
 * keeps that list as its only state and rebuilds every row. getItemViewType maps each item's class
 * to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the
 * item to that holder. A bundle row holds a nested list that reuses the product holder in bundle
 * mode, and user actions go back to the caller through the item's lambdas.
 */
package app.di.main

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

import app.di.main.BasketAdapter.BasketItem.Bundle
import app.di.main.BasketAdapter.BasketItem.Footer
import app.di.main.BasketAdapter.BasketItem.Product
import app.gesture.ImageLoader
import app.ui.extensions.replaceAll
import app.ui.extensions.setCompoundDrawablesWithBounds
import app.ui.extensions.setMargins
import app.ui.extensions.strikeThrough
import app.ui.extensions.toDp

import ids.ViewIds

import swipe.SwipeListener

import ua.lanlefen.commons.widgets.swipe.SwipeLayout
import ua.lanlefen.digitalassistant.R

internal class BasketAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private companion object {

        /**
         * Only these three values are ever returned by getItemViewType; onCreateViewHolder throws
         * for any other value.
         */
        private const val PRODUCT_VIEW_TYPE = 0
        private const val BUNDLE_VIEW_TYPE = 1
        private const val FOOTER_VIEW_TYPE = 2
    }

    /**
     * The adapter's own copy of the rows, filled only through setItems and read by position in
     * every callback.
     */
    private val items = mutableListOf<BasketItem>()

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound from
     * scratch with no diffing; passing an empty list clears the basket.
     */
    fun setItems(data: List<BasketItem>) {
        this.items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The safe casts mean a holder whose position no longer matches its expected item class is
        // skipped rather than crashing; in normal flow getItemViewType keeps holder and item in
        // step.
        when (holder) {
            is ProductViewHolder -> (items[position] as? Product)
                ?.let(holder::bind)
            is BundleViewHolder -> (items[position] as? Bundle)
                ?.let(holder::bind)
            is FooterViewHolder -> (items[position] as? BasketItem.Footer)
                ?.let(holder::bind)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Product rows are inflated with isBundlePart false, so they get the standalone card
        // styling from ProductViewHolder's init; an unknown type fails fast with
        // IllegalArgumentException.
        return when (viewType) {
            PRODUCT_VIEW_TYPE -> ProductViewHolder(
                view = inflater.inflate(R.layout.item_basket_item_product, parent, false),
                isBundlePart = false
            )
            BUNDLE_VIEW_TYPE -> BundleViewHolder(
                view = inflater.inflate(R.layout.item_basket_item_bundle, parent, false)
            )
            FOOTER_VIEW_TYPE -> FooterViewHolder(
                view = inflater.inflate(R.layout.item_basket_item_footer, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when needs no else because BasketItem is sealed; adding a new subclass makes this stop
     * compiling until a view type is assigned here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Product -> PRODUCT_VIEW_TYPE
        is Bundle -> BUNDLE_VIEW_TYPE
        is BasketItem.Footer -> FOOTER_VIEW_TYPE
    }

    /**
     * Count is nested here but does not extend BasketItem, so it can never be a list row on its
     * own.
     */
    sealed class BasketItem {

        /**
         * Quantity state used by both a product (optional) and a bundle (required); count is
         * already formatted text, and progressVisible swaps the stepper controls for a progress
         * bar.
         */
        data class Count(
            val count: String,
            val decreaseEnabled: Boolean,
            val increaseEnabled: Boolean,
            val decreaseClickHandler: () -> Unit,
            val increaseClickHandler: () -> Unit,
            val progressVisible: Boolean
        )

        /**
         * Everything a product row shows, already formatted by the caller; nullable fields such as
         * deliveryDate, crossedOutPrice, message, deliveryClassification and share hide their view
         * when null, and count null hides the stepper.
         */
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
            val services: List<BasketServiceAdapter.ServiceItemState>,
            val isAdditionalBundlePart: Boolean,
            val count: Count?,
            val isFromRaldaRia: Boolean,
            val hasOptimization: Boolean,
            val bundleId: String?,
            val message: String?,
            val onSwipe: () -> Unit,
            val isOnlyForSellingService: Boolean,
            val deliveryClassification: String?,
            val share: String?,
            val onShareClick: () -> Unit
        ) : BasketItem()

        /**
         * A bundle row shows one price and one quantity stepper for the whole group, with its
         * products listed in a nested list.
         */
        data class Bundle(
            val count: Count,
            val products: List<Product>,
            val price: String
        ) : BasketItem()

        /**
         * Only carries three callbacks; the footer has no displayed data.
         */
        data class Footer(
            val scannerClickHandler: () -> Unit,
            val searchClickHandler: () -> Unit,
            val packetClickHandler: () -> Unit
        ) : BasketItem()
    }

    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Listeners are set again on every bind so a recycled footer always calls the current
         * item's handlers.
         */
        fun bind(item: Footer) {
            itemView.findViewById<Button>(ViewIds.basketFooterScannerButton).setOnClickListener {
                item.scannerClickHandler()
            }
            itemView.findViewById<Button>(ViewIds.basketFooterSearchButton).setOnClickListener {
                item.searchClickHandler()
            }
            itemView.findViewById<Button>(ViewIds.basketFooterPacketButton).setOnClickListener {
                item.packetClickHandler()
            }
        }
    }

    private class BundleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each bundle holder owns its own nested adapter, created once and refilled on every bind.
         */
        private val productsAdapter = BundleProductAdapter()

        init {
            // The nested list and its divider are set up once here; adding the decoration inside
            // bind would stack another divider on each rebind.
            itemView.findViewById<RecyclerView>(ViewIds.basketBundleProductsRecyclerView).apply {
                adapter = productsAdapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }

        fun bind(item: Bundle) {
            itemView.findViewById<TextView>(ViewIds.basketBundlePriceTextView).text = item.price
            itemView.findViewById<ImageButton>(ViewIds.basketBundleDecreaseButton).apply {
                isEnabled = item.count.decreaseEnabled
                setOnClickListener {
                    item.count.decreaseClickHandler()
                }
            }
            itemView.findViewById<TextView>(ViewIds.basketBundleCountTextView).text = item.count.count
            itemView.findViewById<ImageButton>(ViewIds.basketBundleIncreaseButton).apply {
                isEnabled = item.count.increaseEnabled
                setOnClickListener {
                    item.count.increaseClickHandler()
                }
            }
            // The stepper group and the progress bar switch places: when progressVisible is true
            // the group turns INVISIBLE (keeping its space) and the bar shows, otherwise the group
            // is visible and the bar is GONE.
            itemView.findViewById<Group>(ViewIds.basketBundleCountGroup).isInvisible = item.count.progressVisible
            itemView.findViewById<ProgressBar>(ViewIds.basketBundleItemCountProgressBar).isVisible = item.count.progressVisible
            // Fully refills the nested list, so a bundle's product rows follow the latest item on
            // each bind.
            productsAdapter.setProducts(item.products)
        }

        /**
         * Inflates the same product layout as top-level rows but with isBundlePart true, so nested
         * products skip the margins, rounded background and elevation.
         */
        private class BundleProductAdapter : RecyclerView.Adapter<ProductViewHolder>() {

            private val products = mutableListOf<Product>()

            fun setProducts(data: List<Product>) {
                this.products.replaceAll(data)
                notifyDataSetChanged()
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
                ProductViewHolder(
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_basket_item_product, parent, false),
                    isBundlePart = true
                )

            override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
                holder.bind(products[position])
            }

            override fun getItemCount(): Int = products.size
        }
    }

    private class ProductViewHolder(view: View, isBundlePart: Boolean) : RecyclerView.ViewHolder(view) {

        private val servicesAdapter = BasketServiceAdapter()

        init {
            // The strike-through style is applied once per view; bind only changes the text and
            // visibility of this view.
            itemView.findViewById<TextView>(ViewIds.basketItemCrossedOutPriceTextView).strikeThrough()
            itemView.findViewById<RecyclerView>(ViewIds.basketItemServicesRecyclerView).adapter = servicesAdapter
            // isBundlePart never changes for a holder, so the card styling is applied once here
            // instead of in bind.
            if (!isBundlePart) {
                itemView.setMargins(
                    left = 4.toDp(),
                    top = 2.toDp(),
                    right = 4.toDp(),
                    bottom = 2.toDp()
                )
                itemView.setBackgroundResource(R.drawable.bg_corners_8dp)
                itemView.elevation = 2.toDp().toFloat()
            }
        }

        fun bind(item: Product) {
            // INVISIBLE rather than GONE keeps the marker's space, so rows with and without it
            // line up.
            itemView.findViewById<ImageView>(ViewIds.basketIsBundleRightPartImageView).visibility = if (item.isAdditionalBundlePart) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            itemView.findViewById<AppCompatImageView>(ViewIds.basketItemFromRaldaRiaImageView).isVisible = item.isFromRaldaRia
            itemView.findViewById<AppCompatImageView>(ViewIds.basketItemOptimizationImageView).isVisible = item.hasOptimization
            itemView.findViewById<TextView>(ViewIds.basketItemIdTextView).text = item.id
            itemView.findViewById<TextView>(ViewIds.basketItemDeliveryTypeLabelTextView).apply {
                text = item.deliveryType
                setCompoundDrawablesWithBounds(drawableStart = item.deliveryDrawable)
            }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeliveryTypeImageButton).setImageResource(item.deliveryTypeDrawable)
            itemView.findViewById<AppCompatTextView>(ViewIds.basketItemDeliveryDateTextView).apply {
                text = item.deliveryDate
                // isVisible false sets GONE, so a missing delivery date takes no space.
                isVisible = item.deliveryDate != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemNameTextView).text = item.name
            itemView.findViewById<TextView>(ViewIds.basketItemShopRemainTextView).text = item.shopRemain
            itemView.findViewById<TextView>(ViewIds.basketItemShopReserveTextView).text = item.shopReserve
            itemView.findViewById<TextView>(ViewIds.basketItemPriceTextView).text = item.price
            itemView.findViewById<TextView>(ViewIds.basketItemCrossedOutPriceTextView).apply {
                text = item.crossedOutPrice
                isVisible = item.crossedOutPrice != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemInfoMessage).apply {
                text = item.message
                isVisible = item.message != null
            }
            itemView.findViewById<TextView>(ViewIds.basketItemDeliveryClassificationTextView).apply {
                isVisible = item.deliveryClassification != null
                text = item.deliveryClassification
            }
            itemView.findViewById<Group>(ViewIds.basketItemCountGroup).apply {
                // Sets the stepper visibility first for the null case: with count null the group
                // is INVISIBLE and the progress bar GONE.
                isInvisible = item.count == null
                itemView.findViewById<ProgressBar>(ViewIds.basketItemCountProgressBar).isVisible = item.count?.progressVisible == true
                // For a non-null count the group visibility is set again below; for example
                // progressVisible true leaves the group invisible and shows the bar, while false
                // shows the group with the current count and enabled states.
                if (item.count != null) {
                    // The local val lets the click lambdas capture this bind's count state rather
                    // than reading the item property later.
                    val countState = item.count
                    itemView.findViewById<ImageButton>(ViewIds.basketItemDecreaseButton).apply {
                        isEnabled = countState.decreaseEnabled
                        setOnClickListener { countState.decreaseClickHandler() }
                    }
                    itemView.findViewById<TextView>(ViewIds.basketItemCountTextView).text = countState.count
                    itemView.findViewById<ImageButton>(ViewIds.basketItemIncreaseButton).apply {
                        isEnabled = countState.increaseEnabled
                        setOnClickListener { countState.increaseClickHandler() }
                    }
                    isInvisible = countState.progressVisible
                    itemView.findViewById<ProgressBar>(ViewIds.basketItemCountProgressBar).isVisible = countState.progressVisible
                }
            }
            // Every listener below is replaced on each bind, so a recycled row never calls the
            // handlers of the product it showed before.
            itemView.findViewById<ConstraintLayout>(ViewIds.basketItemLayout).setOnClickListener { item.clickHandler() }
            itemView.findViewById<ImageButton>(ViewIds.basketItemSeldenixButton).setOnClickListener {
                item.seldenixClickHandler()
                // After each action button the row is slid back to offset 0, so the next item
                // bound to this recycled row starts closed.
                resetSwipe()
            }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeliveryTypeImageButton).setOnClickListener {
                item.deliveryTypeClickHandler()
                resetSwipe()
            }
            itemView.findViewById<ImageButton>(ViewIds.basketItemDeleteButton).setOnClickListener {
                item.deleteClickHandler()
                resetSwipe()
            }
            itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).apply {
                // Only onSwipeTriggered acts; start, end and cancel are ignored.
                onSwipeListener = object : SwipeListener {
                    override fun onSwipeStart(layout: SwipeLayout, byUser: Boolean) {}

                    override fun onSwipeEnd(layout: SwipeLayout, byUser: Boolean) {}

                    override fun onSwipeTriggered(layout: SwipeLayout, byUser: Boolean) {
                        item.onSwipe()
                    }

                    override fun onSwipeCancel(layout: SwipeLayout, byUser: Boolean) {}
                }
                // Service-only items hide stock, count and price and cannot be swiped
                if (item.isOnlyForSellingService) {
                    listOf<View>(
                        itemView.findViewById(ViewIds.basketItemShopRemainTextView),
                        itemView.findViewById(ViewIds.basketItemShopReserveTextView),
                        itemView.findViewById<Group>(ViewIds.basketItemCountGroup),
                        itemView.findViewById(ViewIds.basketItemPriceTextView),
                        itemView.findViewById(ViewIds.basketItemCrossedOutPriceTextView)
                    ).forEach {
                        it.isInvisible = true
                    }
                    swipeEnabled = false
                } else {
                    // Only three views are shown again here because the count group and
                    // crossed-out price already got their visibility from the count and
                    // crossedOutPrice lines earlier in this bind.
                    listOf<View>(
                        itemView.findViewById(ViewIds.basketItemShopRemainTextView),
                        itemView.findViewById(ViewIds.basketItemShopReserveTextView),
                        itemView.findViewById(ViewIds.basketItemPriceTextView)
                    ).forEach {
                        it.isInvisible = false
                    }
                    // Swipe is switched back on here because a recycled view may have had it
                    // turned off for a service-only item.
                    swipeEnabled = true
                }
            }
            // The services list is hidden when empty but still refilled, so the adapter never
            // keeps entries from a previous item.
            itemView.findViewById<RecyclerView>(ViewIds.basketItemServicesRecyclerView).apply {
                isVisible = item.services.isNotEmpty()
                servicesAdapter.setItems(item.services)
            }
            // The image is loaded again on every bind into the same ImageView, using the
            // placeholder drawable from the project resources.
            ImageLoader.with(itemView.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(itemView.findViewById<ImageView>(ViewIds.basketItemImageView))
            // When share is null the whole share layout is GONE; the text view is looked up inside
            // that layout and its click also goes to the item's onShareClick.
            itemView.findViewById<View>(ViewIds.itemBasketShareLayout).apply {
                isVisible = item.share != null
                findViewById<AppCompatTextView>(ViewIds.itemBasketShareTextView).text = item.share
                setOnClickListener {
                    item.onShareClick()
                }
            }
        }

        /**
         * Called from the action button listeners to slide the row back to offset 0.
         */
        private fun resetSwipe() {
            itemView.findViewById<SwipeLayout>(ViewIds.basketItemSwipeLayout).setOffset(0)
        }
    }
}
