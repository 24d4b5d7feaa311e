/*
 * Drives a view that lists product bundles in a horizontal, snapping list, and takes its progress,
 * empty and error states from StatusViewController. The init block sets the empty image and text,
 * sets up the RecyclerView and forwards the adapter's two clicks to onBundleClick and
 * onBundleItemClick, which the owner assigns after construction. showBundles turns a Result into
 * progress, empty text, list or error. setBundles shows the dot decoration only for more than one
 * bundle. submitItems passes basket items to the adapter, and highlightBundle asks it to refresh
 * one bundle.
 */
package app.seldenix

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.StatusViewController
import app.ui.state.Success
import app.util2.dpToPx
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import decoration.DotIndicatorDecoration
import decoration.EdgeSpacingDecoration
import decoration.ItemSpacingDecoration
import logging.ErrorLogger as Logger
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Bundle
import ua.lanlefen.domain.models.network.BundleItem
import app.seldenix.bundles.BundleAdapter as BundlesAdapter

class BundlesViewHolder(
    private val rootView: View,
) : StatusViewController(rootView) {

    /**
     * Gets the bundle id and its items. It is null until the owner assigns it, and a click before
     * then is dropped by the safe call in init.
     */
    var onBundleClick: ((String, List<BundleItem>) -> Unit)? = null
    /**
     * Gets the bundle id, the clicked item and the position the adapter reports.
     */
    var onBundleItemClick: ((String, BundleItem, Int) -> Unit)? = null

    private val adapter = BundlesAdapter()
    /**
     * A single kept instance, so setBundles can remove exactly the decoration it added; the two
     * colors are read once from the root view's context.
     */
    private val decoration = DotIndicatorDecoration(
        rootView.context.getColor(R.color.stone_gray),
        rootView.context.getColor(R.color.aluminium_gray),
        verticalPosition = DotIndicatorDecoration.VerticalPosition.TOP,
        horizontalPosition = DotIndicatorDecoration.HorizontalPosition.CENTER
    )

    init {
        setEmptyImage(ContextCompat.getDrawable(rootView.context, R.drawable.ic_empty_logo))
        setEmptyText(rootView.context.getString(R.string.bundle_product_detail_label_empty))
        // The list is found by id here and again in setBundles; both lookups must reach the same
        // RecyclerView.
        rootView.findViewById<RecyclerView>(ViewIds.bundlesList).apply {
            setLayoutManager(
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false,
                ),
            )
            // There is 2 dp between items and 12 dp at the list edges, converted to pixels by
            // dpToPx.
            addItemDecoration(ItemSpacingDecoration(2.dpToPx()))
            addItemDecoration(EdgeSpacingDecoration(12.dpToPx()))
            setAdapter(this@BundlesViewHolder.adapter)
            // With START gravity, the list settles so that an item lines up with the start edge
            // after scrolling.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
        }
        adapter.apply {
            // The lambdas read the properties at click time rather than in init, so callbacks
            // assigned after construction still take effect.
            setOnAddToBasketClick { id, items ->
                this@BundlesViewHolder.onBundleClick?.invoke(id, items)
            }
            setOnAddOneMoreClick { id, item, position ->
                this@BundlesViewHolder.onBundleItemClick?.invoke(id, item, position)
            }
        }
    }

    fun submitItems(bundles: List<BasketItemCacheEntity>) {
        adapter.setBasketItems(bundles)
    }

    fun setBundles(value: List<Bundle>) {
        rootView.findViewById<RecyclerView>(ViewIds.bundlesList)
            .apply {
                when {
                    value.size > 1 -> {
                        // Removing first keeps the decoration from stacking on repeated calls. Two
                        // lists of 3 bundles in a row leave one decoration, and a following list
                        // of 1 removes it.
                        removeItemDecoration(decoration)
                        addItemDecoration(decoration)
                    }
                    else -> {
                        removeItemDecoration(decoration)
                    }
                }
            }
        // The list is submitted for every size, including an empty one.
        adapter.submitList(value)
    }

    /** Shows a bundles fetch: progress while it loads, then the bundles (or the empty text), or its error. */
    fun showBundles(state: Result<List<Bundle>>) {
        when (state) {
            is Loading -> {
                // An earlier error and empty text are cleared, so only the progress shows.
                hideError()
                setProgressVisible(true)
                setEmptyVisible(false)
            }
            is Success -> {
                setProgressVisible(false)
                // An empty list shows the empty text, but setBundles still runs and removes the
                // decoration.
                setEmptyVisible(state.value.isEmpty())
                setBundles(state.value)
            }
            is Failure -> {
                // Neither the adapter nor the empty view is touched, so any bundles shown before
                // stay in place behind the error.
                setProgressVisible(false)
                showError(state.error)
                Logger.error(state.error)
            }
        }
    }

    fun highlightBundle(id: String) {
        adapter.notifyBundleChanged(id)
    }

    private companion object
}
