/*
 * Renders one product's detail card inside a RecyclerView: an image carousel, color and memory
 * alternatives, stock counts, promotion logos, accessory groups and a markdown (substandard)
 * section. Callers set listeners inside the lambda given to configure; configure then wires the
 * buttons and copies the image-position and accessory listeners into their adapters. bind fills
 * every section from a Product and stores its id, which bindMarkdownMember later compares against
 * to choose the open-image button's visibility. Clicks leave the holder only through the nullable
 * listener fields, each invoked with ?. so an unset listener turns a click into a no-op.
 */
package injection.screen

import app.accessory.AccessoryGroupAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productdetail2.AlternativeProductColorAdapter
import app.productdetail2.AlternativeProductViewHolder.AlternativeProductColor
import decoration.ItemSpacingDecoration
import gallery.ProductImageAdapter
import app.ui.loadImage
import substandard.SubstandardMemberAdapter
import productdetail.AlternativeProductMemoryAdapter
import productdetail.AlternativeProductMemoryAdapter.MemoryViewHolder.AlternativeProductMemory
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductLabel
import ua.lanlefen.domain.models.network.ProductSpecificationsGroups
import ua.lanlefen.domain.models.network.equalsTo
import ua.lanlefen.domain.models.network.superCrushUrl
import ua.lanlefen.domain.models.network.isCrush
import app.ui.extensions.copyTextToClipboard
import app.ui.extensions.setGone as hide
import app.ui.extensions.setVisible as show
import app.ui.extensions.showToast
import app.ui.extensions.toColorOrNull
import app.util2.PriceFormatter.format as formatPrice
import app.util2.dpToPx

/**
 * Owns one adapter per nested list, created once per holder and reused on every bind, so each bind
 * must overwrite or hide whatever the previous product left behind.
 */
class ProductDetailViewHolder2(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * These four are read when the click happens, not when configure runs, so replacing one later
     * still takes effect on the next tap.
     */
    private var primaryClickListener: (() -> Unit)? = null
    private var secondaryClickListener: (() -> Unit)? = null
    private var tertiaryClickListener: (() -> Unit)? = null
    private var categoryClickListener: (() -> Unit)? = null

    /**
     * Copied into imageAdapter only inside configure; setting it after configure does not reach
     * the adapter.
     */
    private var imagePositionListener: ((position: Int) -> Unit)? = null
    private var promotionsClickListener: (() -> Unit)? = null
    /**
     * Color and memory listeners receive the id of the alternative item taken from the matching
     * specification group, captured per item in buildColorItems and buildMemoryItems.
     */
    private var colorClickListener: ((String) -> Unit)? = null
    private var memoryClickListener: ((String) -> Unit)? = null
    /**
     * Receives an item id either from the origin link in mainProductTextView or from the currently
     * selected markdown member.
     */
    private var markdownIdClickListener: ((String) -> Unit)? = null
    private var accessoryClickListener: ((Accessory) -> Unit)? = null

    private val imageAdapter = ProductImageAdapter()
    private val colorAdapter = AlternativeProductColorAdapter()
    private val memoryAdapter = AlternativeProductMemoryAdapter()
    private val accessoriesAdapter = AccessoryGroupAdapter()
    /**
     * Tapping a member in this adapter calls back into onMarkdownMemberSelected, which rebinds
     * description, price, selection and the open-image button.
     */
    private val markdownAdapter = SubstandardMemberAdapter(::onMarkdownMemberSelected)

    /**
     * Last values written by the show...Quantity methods; each bind overwrites all three.
     */
    private var shopQuantity: Int = 0
    private var reserveShopQuantity: Int = 0
    private var distributionCenterQuantity: Int = 0
    /**
     * Null until the first bind; bind sets it before bindMarkdownGroup runs, because
     * bindMarkdownMember compares member ids against it.
     */
    private var productId: String? = null

    /**
     * List setup happens once per holder; orientation, decorations and adapters stay fixed while
     * bind only swaps the data.
     */
    init {
        itemView.findViewById<RecyclerView>(R.id.productImagesRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            adapter = imageAdapter

            // Snaps the scrolled list so an item settles against the leading edge; the color and
            // memory lists below do the same.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }

        itemView.findViewById<RecyclerView>(R.id.availableColorsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()

            // Adds 8dp before and after each color swatch, so neighbouring swatches end up 16dp
            // apart.
            addItemDecoration(
                ItemSpacingDecoration(
                    beforeOffset = 8.dpToPx(),
                    afterOffset = 8.dpToPx()
                )
            )

            adapter = colorAdapter

            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }

        itemView.findViewById<RecyclerView>(R.id.availableMemoryRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                ItemSpacingDecoration(
                    beforeOffset = 8.dpToPx(),
                    afterOffset = 8.dpToPx()
                )
            )
            adapter = memoryAdapter

            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }

        // Accessory groups get a vertical divider between rows; the layout manager is not set in
        // this block.
        itemView.findViewById<RecyclerView>(R.id.accessoriesGroupsRecyclerView).apply {
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
            adapter = accessoriesAdapter
        }
    }

    private fun onTertiaryButtonClick(view: View) {
        tertiaryClickListener?.invoke()
    }

    private fun onSecondaryButtonClick(view: View) {
        secondaryClickListener?.invoke()
    }

    private fun onPrimaryButtonClick(view: View) {
        primaryClickListener?.invoke()
    }

    /**
     * Copies the text of the vendor code view and shows a toast once copied; returning true
     * consumes the long press so no plain click follows.
     */
    private fun onIdLongClick(productId: TextView, view:  View): Boolean {
        productId.copyTextToClipboard(R.string.general_product_detail_clipboard_label) {
            productId.context.showToast(R.string.clipboard_copy_toast_text)
        }
        return true
    }

    /**
     * The first parameter is itemView, so the name is looked up from the root rather than taken
     * from the clicked view.
     */
    private fun onNameLongClick(view: View, clickedView: View): Boolean {
        val productName = view.findViewById<TextView>(R.id.productNameTextView)
        productName.copyTextToClipboard(R.string.general_product_detail_clipboard_product_label) {
            view.context.showToast(R.string.clipboard_copy_toast_text)
        }
        return true
    }

    private fun onCategoryClick(view: View) {
        categoryClickListener?.invoke()
    }

    private fun onPromotionsClick(view: View) {
        promotionsClickListener?.invoke()
    }

    /**
     * Hides the whole markdown section for a null or empty group and returns early, which also
     * guarantees that members.first() below has an element to take.
     */
    private fun bindMarkdownGroup(
        group: Product.SubstandardGroup?,
        productId: String,
    ) {
        with(itemView.findViewById<View>(R.id.markdownLayout)) {
            if ( group == null || group.members.isEmpty()) {
                visibility = View.GONE
                return
            }
            visibility = View.VISIBLE

            // no link to the origin when it is the shown product itself
            val originalFromOtherId = group.originItemId
                .takeIf { it != productId }
            // The origin link shows only when the origin id is non-null and differs from the shown
            // product; its click forwards nothing when the id is null.
            with(findViewById<TextView>(R.id.mainProductTextView)) {
                text = context.getString(R.string.markdown_main_product, originalFromOtherId)
                visibility = originalFromOtherId?.let { View.VISIBLE } ?: View.GONE
                setOnClickListener { onMainProductClick(originalFromOtherId, it) }
            }

            with(findViewById<RecyclerView>(R.id.markdownRecyclerView)) {
                adapter = markdownAdapter
            }

            findViewById<View>(R.id.openProductImageButton)
                .setOnClickListener(::onOpenProductImageClick)

            // The member list is submitted before one member is picked, so setSelectedMember in
            // bindMarkdownMember marks an item the adapter already holds.
            markdownAdapter.submitMembers(group.members)

            // Prefers the member that is the shown product and falls back to the first one; with
            // members A and B and productId B, B is selected, while with productId C, A is.
            val selectedMember = group.members.find { it.itemId == productId }
                ?: group.members.first()

            bindMarkdownMember(selectedMember)
        }
    }

    private fun onMainProductClick(originalFromOtherId: String?, view: View) {
        originalFromOtherId?.let {
            markdownIdClickListener?.invoke(it)
        }
    }

    /**
     * Opens the member selected in the adapter by passing its item id to markdownIdClickListener;
     * nothing happens if no member is selected.
     */
    private fun onOpenProductImageClick(button: View) {
        markdownAdapter.getSelectedMember()?.let {
            markdownIdClickListener?.invoke(it.itemId)
        }
    }

    private fun onMarkdownMemberSelected(member: Product.SubstandardGroup.Member) {
        bindMarkdownMember(member)
    }

    /**
     * Numbers above maxThreshold are replaced by the greater-than resource formatted with the
     * threshold: 5 with the default 3 uses that resource with 3, while 2 becomes "2"; either text
     * is then wrapped in the short quantity format.
     */
    private fun formatQuantity(
        quantity: Int,
        maxThreshold: Int = 3
    ): String {
        val quantityText = if (quantity > maxThreshold) {
            itemContext.getString(R.string.label_greater_number_format, maxThreshold)
        } else {
            quantity.toString()
        }

        return itemContext.getString(R.string.label_quantity_short_string_format, quantityText)
    }

    /**
     * Called on the first bind and again on every member tap, so every field this section shows is
     * rewritten here.
     */
    private fun bindMarkdownMember(member: Product.SubstandardGroup.Member) {
        with (itemView.findViewById<View>(R.id.markdownLayout)) {
            findViewById<AppCompatTextView>(R.id.productDescriptionTextView).text =
                member.description

            findViewById<TextView>(R.id.priceTextView).text =
                formatPrice(member.price, itemView.context)

            markdownAdapter.setSelectedMember(member)

            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when the selection switches to the shown product.
            findViewById<View>(R.id.openProductImageButton).visibility =
                if (member.itemId == productId) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Shop and reserve counts are shown exactly, whereas the distribution center count goes
     * through formatQuantity's cap; isSelected is true only for positive counts, letting
     * state-list resources style empty stock differently.
     */
    private fun showReserveShopQuantity(quantity: Int) {
        reserveShopQuantity = quantity

        with(itemView.findViewById<TextView>(R.id.shopReserveLabel)) {
            text = context.getString(R.string.label_quantity_short_string_format, quantity.toString())
            isSelected = quantity > 0
        }
    }

    private fun showShopQuantity(quantity: Int) {
        shopQuantity = quantity
        with(itemView.findViewById<TextView>(R.id.shopLabel)) {
            text = context.getString(R.string.label_quantity_short_string_format, quantity.toString())
            isSelected = quantity > 0
        }
    }

    /**
     * For example, 0 gives the short format of "0" with isSelected false, and 10 is shown through
     * the greater-than-3 text.
     */
    private fun showDistributionCenterQuantity(quantity: Int) {
        distributionCenterQuantity = quantity
        with(itemView.findViewById<TextView>(R.id.distributionCenterLabel)) {
            text = formatQuantity(quantity)
            isSelected = quantity > 0
        }
    }

    /**
     * Takes the first specification group whose name matches COLOR, keeps only items whose color
     * string parses, and returns null when there is no group or no item list. An item with an
     * unparsable color is dropped instead of being shown blank.
     */
    private fun buildColorItems(detailedProduct: Product): List<AlternativeProductColor>? {
        return detailedProduct.groupsBySpecifications?.find { specification ->
            ProductSpecificationsGroups.COLOR.equalsTo(specification.name)
        }?.items?.filter { item ->
            item.color?.toColorOrNull() != null
        }?.map { productItem ->
            AlternativeProductColor(
                color = productItem.color?.toColorOrNull(),
                clickHandler = { colorClickListener?.invoke(productItem.id) }
            )
        }
    }

    /**
     * Unlike colors, no memory item is filtered out: text "128 ГБ" becomes "128GB", and a null
     * text gives a null size.
     */
    private fun buildMemoryItems(detailedProduct: Product): List<AlternativeProductMemory>? {
        return detailedProduct.groupsBySpecifications?.find { specification ->
            ProductSpecificationsGroups.MEMORY.equalsTo(specification.name)
        }?.items?.map { productItem ->
            AlternativeProductMemory(
                size = productItem.text?.replace(" ГБ", "GB"),
                clickHandler = { memoryClickListener?.invoke(productItem.id) }
            )
        }
    }

    /**
     * Clears the container first because recycled holders bind repeatedly, then adds at most five
     * logos from the first five labels, each wrapping its width to the container's full height
     * with 2dp side margins.
     */
    private fun showPromotionLogos(
        container: LinearLayout,
        labels: List<ProductLabel>
    ) {
        container.removeAllViews()

        val urls = labels.take(5).map { it.avatarUrl }
        val views = urls.map { url ->
            ImageView(itemContext).apply {
                adjustViewBounds = true
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    leftMargin = 2.dpToPx()
                    rightMargin = 2.dpToPx()
                }
                loadImage(url)
            }
        }

        views.forEach(container::addView)
    }

    /**
     * Runs the configurator against this holder first, so listener setters called inside it are in
     * place before the image-position and accessory listeners are copied into their adapters.
     */
    fun configure(
        configurator: ProductDetailViewHolder2.() -> Unit,
    ) {
        configurator()

        itemView.findViewById<Button>(R.id.contactWithSellerButton).setOnClickListener(::onPrimaryButtonClick)
        itemView.findViewById<Button>(R.id.buyOnlineButton).setOnClickListener(::onSecondaryButtonClick)
        itemView.findViewById<ImageButton>(R.id.callSellerButton).setOnClickListener(::onTertiaryButtonClick)

        itemView.findViewById<Button>(R.id.categoryButton)
            .setOnClickListener(::onCategoryClick)

        itemView.findViewById<LinearLayout>(R.id.promotionLogosLinearLayout)
            .setOnClickListener(::onPromotionsClick)

        imageAdapter.setImagePositionListener(imagePositionListener)
        accessoriesAdapter.itemClickListener = accessoryClickListener
    }

    /**
     * Rewrites every section of the card for the given product; the accessory groups are passed
     * separately from the product.
     */
    fun bind(
        product: Product,
        accessoriesGroups: List<Accessory>
    ) {
        productId = product.id

        imageAdapter.submitList(product.images?.otherUrls)

        val colorItems = buildColorItems(product)
        val memoryItems = buildMemoryItems(product)

        // An empty or missing list is not submitted, so the adapter keeps its previous items;
        // colorsGroup is hidden below in that case.
        if (!colorItems.isNullOrEmpty()) {
            colorAdapter.submitList(colorItems)
        }

        if (!memoryItems.isNullOrEmpty()) {
            memoryAdapter.setItems(memoryItems)
        }

        itemView.findViewById<TextView>(R.id.productVendorCodeTextView).apply {
            text = product.id
            setOnLongClickListener { onIdLongClick(this, it) }
        }

        itemView.findViewById<Group>(R.id.colorsGroup).visibility =
            if (!colorItems.isNullOrEmpty()) View.VISIBLE else View.GONE

        itemView.findViewById<Group>(R.id.memoryGroup).visibility =
            if (!memoryItems.isNullOrEmpty()) View.VISIBLE else View.GONE

        itemView.findViewById<TextView>(R.id.productVendorTextView).apply {
            text = product.brand
        }

        itemView.findViewById<Button>(R.id.categoryButton).apply {
            text = product.category?.name
        }

        itemView.findViewById<TextView>(R.id.productNameTextView).apply {
            text = product.name
            setOnLongClickListener {
                onNameLongClick(itemView, it)
            }
        }

        // A missing reserve counts as 0, which shows "0" and clears the selected state.
        showShopQuantity(product.availability.shop)
        showDistributionCenterQuantity(product.availability.distributionCenter)
        showReserveShopQuantity(product.reserve?.shop ?: 0)

        // The carousel is hidden when there are no extra image URLs; the adapter was given that
        // same possibly null list above.
        itemView.findViewById<RecyclerView>(R.id.productImagesRecyclerView)
            .visibility =
                if (!product.images?.otherUrls.isNullOrEmpty()) View.VISIBLE else View.GONE

        val promotionsLayout = itemView.findViewById<LinearLayout>(R.id.promotionLogosLinearLayout)
        showPromotionLogos(promotionsLayout, product.labels ?: emptyList())

        // The accessory title and its list are shown or hidden together, based on whether any
        // groups were passed.
        accessoriesAdapter.setAccessoryGroups(accessoriesGroups)
        if (accessoriesGroups.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.accessoriesGroupsTextView).show()
            itemView.findViewById<RecyclerView>(R.id.accessoriesGroupsRecyclerView).show()
        } else {
            itemView.findViewById<TextView>(R.id.accessoriesGroupsTextView).hide()
            itemView.findViewById<RecyclerView>(R.id.accessoriesGroupsRecyclerView).hide()
        }

        // INVISIBLE keeps the badge's space reserved whether or not the product is a crush.
        itemView.findViewById<AppCompatImageView>(R.id.crushImageView).apply {
            visibility = if (product.isCrush()) View.VISIBLE else View.INVISIBLE
        }

        // A non-null superCrushUrl both reveals the badge and loads its image; otherwise the badge
        // becomes INVISIBLE, so a recycled holder never keeps the previous product's badge.
        product.superCrushUrl?.let { superCrushUrl ->
            itemView.findViewById<AppCompatImageView>(R.id.superCrushImageView)
                .apply { visibility = View.VISIBLE; loadImage(superCrushUrl) }
        } ?: run {
            itemView.findViewById<AppCompatImageView>(R.id.superCrushImageView).visibility = View.INVISIBLE
        }

        // Runs last, after productId was stored at the top of bind, since bindMarkdownMember reads
        // that field.
        bindMarkdownGroup(product.substandardGroup, productId = product.id)
    }

    /**
     * Resolved on each access from itemView.
     */
    private val itemContext get() = itemView.context

    /**
     * These setters only store the listener; the image-position and accessory listeners take
     * effect only if set before configure runs.
     */
    fun setPrimaryClickListener(primaryClickListener: (() -> Unit)?) { this.primaryClickListener = primaryClickListener }
    fun setSecondaryClickListener(secondaryClick: (() -> Unit)?) { this.secondaryClickListener = secondaryClick }
    fun setTertiaryClickListener(tertiaryClick: (() -> Unit)?) { this.tertiaryClickListener = tertiaryClick }
    fun setCategoryClickListener(categoryClickListener: (() -> Unit)?) { this.categoryClickListener = categoryClickListener }
    fun setImagePositionListener(imagePositionListener: ((position: Int) -> Unit)?) { this.imagePositionListener = imagePositionListener }
    fun setPromotionsClickListener(promotionsClickListener: (() -> Unit)?) { this.promotionsClickListener = promotionsClickListener }
    fun setColorClickListener(colorClickListener: ((String) -> Unit)?) { this.colorClickListener = colorClickListener }
    fun setMemoryClickListener(memoryClickListener: ((String) -> Unit)?) { this.memoryClickListener = memoryClickListener }
    fun setMarkdownIdClickListener(markdownIdClickListener: ((String) -> Unit)?) { this.markdownIdClickListener = markdownIdClickListener }
    fun setAccessoryClickListener(accessoryClickListener: ((Accessory) -> Unit)?) { this.accessoryClickListener = accessoryClickListener }

    /**
     * Return the current color and memory listeners, which can be null if never set.
     */
    fun getColorClickListener() = colorClickListener
    fun getMemoryClickListener() = memoryClickListener

    private companion object
}
