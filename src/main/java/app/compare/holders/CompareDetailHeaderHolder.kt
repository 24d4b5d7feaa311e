/*
 * Drives the comparison detail screen: a toolbar, a collapsing app bar, a horizontal strip of
 * product cards and a vertical list of specification groups. Dragging a card moves the same
 * positions in both adapters, and horizontal gestures from scrollController are forwarded to
 * scrollHelper, which is shared with the specification adapter. Vertical scrolling of the
 * specification list is switched off during a horizontal fling and switched back on when the
 * gesture ends. Callers set listeners, call configure to install them, then fill data with
 * bindCategory or bindProducts.
 */
package app.compare.holders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.ToggleButton
import android.widget.Toolbar
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import app.util2.dpToPx
import app.gesture.ItemMoveCallback as ItemTouchCallback
import app.gesture.OnItemMoveListener as ItemMoveListener
import app.gesture.ScrollGestureHandler as ScrollController
import app.gesture.SyncScrollHelper as ScrollHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import decoration.EdgeSpacingDecoration
import decoration.ItemSpacingDecoration
import kotlin.math.abs
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager.ScrollingLinearLayoutManager
import ua.lanlefen.domain.models.entity.CompareDetailProduct
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import ui.comparedetail.CompareDetailAdapter as CompareSpecificationAdapter

/**
 * collapsedIds is handed straight to the specification adapter and is not otherwise used here.
 */
class CompareDetailHeaderHolder(
    private val rootView: View,
    collapsedIds: MutableList<String>
) :  StatusViewController(rootView) {

    private var onNavigateClickListener: (() -> Unit)? = null
    private var onDeleteClickListener: (() -> Unit)? = null
    private var removeListener: ((CompareDetailProduct) -> Unit)? = null
    private var clickListener:((CompareDetailProduct) -> Unit)? = null
    private val scrollHelper = ScrollHelper()
    /**
     * context is a getter over rootView, so using it here, before its declaration, is valid.
     */
    private val scrollController = ScrollController(context)
    private val layoutManager = ScrollingLinearLayoutManager(context, RecyclerView.VERTICAL, false)
    /**
     * Created without listeners; configure copies them in later.
     */
    private val productAdapter = CompareDetailAdapter()
    private val specificationAdapter = CompareSpecificationAdapter(
        scrollHelper, scrollController, collapsedIds
    )
    private val context: Context
        get() = rootView.context

    /**
     * The switch is looked up on every read rather than cached.
     */
    private val isSwitchChecked: Boolean
        get() = rootView.findViewById<SwitchCompat>(ViewIds.itemCompareHeaderSwitch).isChecked

    private fun setHeaderChecked(isChecked: Boolean) {
        rootView.findViewById<SwitchCompat>(ViewIds.itemCompareHeaderSwitch).isChecked = isChecked
    }
    private fun setToggleEnabled(isEnabled: Boolean) {
        rootView.findViewById<SwitchCompat>(ViewIds.itemCompareHeaderSwitch).isEnabled = isEnabled
    }
    private fun setScrollEnabled(isEnabled: Boolean) {
        layoutManager.setScrollEnabled(isEnabled)
    }
    /**
     * Clears the adapter of the compareDetailRecyclerView list, which holds specificationAdapter,
     * not the product strip.
     */
    fun detachProductAdapter() {
        rootView.findViewById<RecyclerView>(ViewIds.compareDetailRecyclerView).adapter = null
    }
    fun isExpandToggled(): Boolean = rootView.findViewById<ToggleButton>(ViewIds.itemCompareHeaderExpandToggleButton).isChecked

    /**
     * Setting isChecked does not fire the toggle's click listener, so this updates state and icon
     * without calling setExpanded again.
     */
    fun setAllGroupsExpanded(isExpanded: Boolean) {
        val toggleButton = rootView.findViewById<ToggleButton>(ViewIds.itemCompareHeaderExpandToggleButton)
        toggleButton.isChecked = isExpanded
        updateToggleIcon(toggleButton, toggleButton.isChecked)
    }

    // Public method to set listener
    fun setOnNavigateClick(listener: (() -> Unit)?) {
        onNavigateClickListener = listener
    }

    fun setOnItemClick(listener: ((CompareDetailProduct) -> Unit)?){
        clickListener = listener
    }

    fun setOnDeleteClick(listener: (() -> Unit)?) {
        onDeleteClickListener = listener
    }

    fun setOnItemRemoveClick(listener: ((CompareDetailProduct) -> Unit)?){
        removeListener = listener
    }

    init {
        rootView.findViewById<Toolbar>(ViewIds.compareDetailToolbar).apply {
            menu?.clear()
            inflateMenu(R.menu.compare_detail)
        }
        // verticalOffset runs from 0 down to -totalScrollRange, so for example an offset of -75
        // with a range of 150 gives 0.5.
        rootView.findViewById<AppBarLayout>(ViewIds.compareDetailAppBarLayout).addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val range = appBarLayout.totalScrollRange
                val elevation = abs(verticalOffset).toFloat() / range
                updateElevation(elevation)
            }
        )

        rootView.findViewById<RecyclerView>(ViewIds.itemCompareHeaderRecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            scrollToPosition(0)
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            // Adds 16dp at both ends of the strip and 12dp between cards.
            addItemDecoration(EdgeSpacingDecoration(16.dpToPx(), 16.dpToPx()))
            addItemDecoration(ItemSpacingDecoration(12.dpToPx()))
            adapter = productAdapter

            scrollHelper.attach(this)
            // Snaps the strip so a card settles against the start edge.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            // Both adapters move the same indices so the specification columns stay lined up with
            // the cards; with && the specification adapter moves only if the product adapter
            // returns true, which it always does.
            val moveListener = object : ItemMoveListener {
                override fun onMove(fromPosition: Int, toPosition: Int): Boolean {
                    return productAdapter.onMove(fromPosition, toPosition) &&
                            specificationAdapter.onMove(fromPosition, toPosition)
                }
            }
            val callback = ItemTouchCallback(moveListener)
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this)
        }
        // Fires on programmatic changes too, including the reset in bindProducts.
        rootView.findViewById<SwitchCompat>(ViewIds.itemCompareHeaderSwitch).setOnCheckedChangeListener { _, isChecked ->
            specificationAdapter.setAllExpanded(isChecked)
        }
        // The flag is true when every group is collapsed, which leaves the toggle unchecked.
        specificationAdapter.setOnCollapsedGroupsCountChange { allCollapsed ->
            setAllGroupsExpanded(!allCollapsed)
        }
        // On click the toggle has already flipped, so its new checked state is applied.
        rootView.findViewById<ToggleButton>(ViewIds.itemCompareHeaderExpandToggleButton).setOnClickListener {
            setExpanded(isExpandToggled())
        }
        rootView.findViewById<RecyclerView>(ViewIds.compareDetailRecyclerView).apply {
            layoutManager = this@CompareDetailHeaderHolder.layoutManager
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            // Each view type gets a pool of at least 5, so a reported size of 3 becomes 5 while 8
            // stays 8.
            specificationAdapter.setOnViewCacheChange { viewType, size ->
                this@apply.recycledViewPool.setMaxRecycledViews(
                    viewType,
                    size.coerceAtLeast(5)
                )
            }
            adapter = specificationAdapter
        }
        // Vertical scrolling stays off until gestureEndListener runs; dx is truncated to whole
        // pixels.
        scrollController.horizontalFlingCallback = { dx ->
            setScrollEnabled(false)
            scrollHelper.scrollFirstView(dx.toInt(), 0)
        }

        scrollController.horizontalScrollCallback = { dx ->
            scrollHelper.scrollAllBy(dx.toInt(), 0)
        }
        scrollController.gestureEndListener = {
            setScrollEnabled(true)
            scrollHelper.triggerFirstView()
        }
    }
    private fun updateElevation(elevation: Float) {
        productAdapter.setElevation(elevation)
    }
    /**
     * Replaces only the end (index 2) drawable and keeps the other three; getOrNull guards a
     * shorter array.
     */
    private fun updateToggleIcon(toggleButton: CompoundButton, isExpanded: Boolean) {
        val drawable = if (isExpanded) {
            ContextCompat.getDrawable(toggleButton.context, R.drawable.ic_arrow_collapse)
        } else {
            ContextCompat.getDrawable(toggleButton.context, R.drawable.ic_arrow_expand)
        }
        toggleButton.setCompoundDrawablesWithIntrinsicBounds(
            toggleButton.compoundDrawables.getOrNull(0),
            toggleButton.compoundDrawables.getOrNull(1),
            drawable,
            toggleButton.compoundDrawables.getOrNull(3)
        )
    }
    /**
     * The specification adapter receives the inverse flag, since it takes a collapsed state.
     */
    private fun setExpanded(isExpanded: Boolean) {
        val toggleButton = rootView.findViewById<ToggleButton>(ViewIds.itemCompareHeaderExpandToggleButton)
        updateToggleIcon(toggleButton, isExpanded)
        specificationAdapter.setAllCollapsed(!isExpanded)
    }

    /**
     * Shows products without specifications, so the switch stays disabled.
     */
    fun bindCategory(data: ComparisonCategoryWithProducts) {
        setTitle(data.categoryName)
        setToggleEnabled(false)
        productAdapter.setItems(data.products)
    }

    /**
     * The switch is enabled only for two or more products; with zero or one, a checked switch is
     * unchecked, which also collapses every group through its listener.
     */
    fun bindProducts(data: ProductsWithSpecifications) {
        setTitle(data.categoryName)
        setToggleEnabled(data.products.size > 1)
        if (data.products.size <= 1 && isSwitchChecked) {
            setHeaderChecked(false)
        }
        productAdapter.setItems(data.products)
        specificationAdapter.setSpecifications(data.specificationGroups)
        // Called after the new data so the scroll helper starts from a reset state.
        scrollHelper.resetLayoutManagers()
    }

    /**
     * init runs first so listeners it sets are the ones copied into the product adapter; item
     * listeners set after configure never reach it, while navigate and delete listeners are read
     * at click time.
     */
    fun configure(init: CompareDetailHeaderHolder.() -> Unit): CompareDetailHeaderHolder {
        init(this)
        rootView.findViewById<Toolbar>(ViewIds.compareDetailToolbar).setNavigationOnClickListener {
            onNavigateClickListener?.invoke()
        }
        rootView.findViewById<Toolbar>(ViewIds.compareDetailToolbar).setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.deleteMenuItem -> {
                    onDeleteClickListener?.invoke()
                    true
                }
                else -> false
            }
        }
        productAdapter.removeListener = removeListener
        productAdapter.clickListener = clickListener
        return this
    }

    fun setTitle(title: CharSequence?) {
        rootView.findViewById<Toolbar>(ViewIds.compareDetailToolbar).title = title
    }

    private companion object
}
