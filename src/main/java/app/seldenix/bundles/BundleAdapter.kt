/*
 * Shows bundles in a RecyclerView, with each row bound to the basket items that belong to its
 * bundle. The bundle list comes through ListAdapter's submitList, while basket items come
 * separately through setBasketItems. That method regroups the items by bundleId and redraws only
 * the affected rows. Click listeners are given to each view holder when it is bound, so listeners
 * set later reach rows only when those rows are next bound.
 */
package app.seldenix.bundles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Bundle
import ua.lanlefen.domain.models.network.BundleItem
import upsell.bundle.BundleViewHolder

class BundleAdapter(
    private var onItemAddToBasketClick: ((String, List<BundleItem>) -> Unit)? = null,
    private var onItemAddOneMoreToBasketClick: ((String, BundleItem, Int) -> Unit)? = null
) : ListAdapter<Bundle, BundleViewHolder>(diffCallback) {

    /**
     * Basket items grouped by bundle id. The key can be null for items that have no bundle.
     */
    private val itemsByBundleId = mutableMapOf<String?, List<BasketItemCacheEntity>>()

    /**
     * A bundle with no basket items is bound with an empty list.
     */
    override fun onBindViewHolder(holder: BundleViewHolder, position: Int) {
        getItem(position)?.let { bundle ->
            val bundleItems = itemsByBundleId[bundle.id] ?: emptyList()
            holder.bindBundle(bundle, bundleItems)
            // Listeners are handed over on every bind, so the setters below take effect for a row
            // only after it is bound again.
            holder.onAddToBasketClick = onItemAddToBasketClick
            holder.onAddOneMoreToBasketClick = onItemAddOneMoreToBasketClick
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BundleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_seldenix_bundle, parent, false)
        return BundleViewHolder(view)
    }

    /**
     * Оновлює товари кошика, згруповані за бандлами, та перемальовує рядки бандлів,
     * які мали або мають товари.
     */
    fun setBasketItems(items: List<BasketItemCacheEntity>) {
        // Keys from both the old and the new grouping, so rows whose items were all removed are
        // still redrawn. For example, old items in A and B and new items in B and C redraw A, B
        // and C, and A gets an empty list.
        val touchedBundles = itemsByBundleId + items.groupBy { it.bundleId }

        itemsByBundleId.clear()
        itemsByBundleId.putAll(items.groupBy { it.bundleId })

        // Scans every row, so the cost grows with the list size.
        for (i in 0 until itemCount) {
            val bundleId = getItem(i).id
            if (itemsByBundleId.containsKey(bundleId) || touchedBundles.containsKey(bundleId)) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Redraws only the first row whose id matches. If no row matches, it does nothing.
     */
    fun notifyBundleChanged(bundleId: String) {
        for (i in 0 until itemCount) {
            if (getItem(i).id == bundleId) {
                notifyItemChanged(i)
                return
            }
        }
    }

    /** Встановлює слухача на кнопку "Додати ще". */
    fun setOnAddOneMoreClick(listener: ((String, BundleItem, Int) -> Unit)?) {
        // This does not redraw any rows itself.
        onItemAddOneMoreToBasketClick = listener
    }

    /** Встановлює слухача на кнопку "Додати в кошик". */
    fun setOnAddToBasketClick(listener: ((String, List<BundleItem>) -> Unit)?) {
        onItemAddToBasketClick = listener
    }

    private companion object {
        /**
         * Items count as the same only when the whole Bundle is equal, so any field change is
         * treated as a different item rather than a content change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Bundle>() {
            override fun areItemsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
                return oldItem == newItem
            }

            // Because of the rule above, this returns true whenever DiffUtil asks it.
            override fun areContentsTheSame(oldItem: Bundle, newItem: Bundle): Boolean {
                return areItemsTheSame(oldItem, newItem)
            }
        }
    }
}
