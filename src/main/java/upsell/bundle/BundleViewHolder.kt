/*
 * Binds one bundle card: a nested BundleAdapter shows the items, and each selection it emits is
 * copied into bundleItems. bundleItems drives the total price, the basket button's enabled and
 * checked states, and what a basket click sends. bindBundle stores the basket snapshot and then
 * loads the adapter. A button click hands off to one of two callbacks and swaps the button for a
 * progress bar until the next bind.
 */
package upsell.bundle

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.setGone as hide
import app.util2.replaceWith as replace
import app.ui.extensions.setVisible as show
import app.ui.extensions.formatMoney as toPriceGroupFormattedString
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Bundle
import ua.lanlefen.domain.models.network.BundleItem

class BundleViewHolder(
  rootView: View,
  var onAddToBasketClick: ((id: String, items: List<BundleItem>) -> Unit)? = null,
  var onAddOneMoreToBasketClick: ((id: String, bundleItem: BundleItem, qty: Int) -> Unit)? = null,
) : RecyclerView.ViewHolder(rootView) {

  private val adapter by lazy { BundleAdapter() }
  private val bundleItems = mutableListOf<BundleItem>()
  private val basketItems = mutableListOf<BasketItemCacheEntity>()
  private lateinit var bundleId: String

  init {
    itemView.findViewById<RecyclerView>(ViewIds.bundleRecyclerView).adapter = adapter
    itemView.findViewById<ToggleButton>(ViewIds.bundleBasketButton).setOnClickListener {
      onAddButtonClick()
    }
  }

  /**
   * The total is the sum of each chosen item's group price, and the button is enabled only when
   * every chosen item is available.
   */
  private fun updateTotals() {
    itemView.findViewById<TextView>(ViewIds.bundlePriceTextView).text = itemView.context.getString(
      R.string.label_money_short_format,
      bundleItems.sumOf { it.price.group.toDouble() }.toFloat().toPriceGroupFormattedString()
    )

    itemView.findViewById<ToggleButton>(ViewIds.bundleBasketButton).run {
      isEnabled = bundleItems.all { it.availability }
      isChecked = isBundleInBasket()
    }
  }

  // True when the basket holds exactly the given items, each under its bundle part.
  private fun isBasketMatching(
    basket: List<BasketItemCacheEntity>,
    items: List<BundleItem>
  ): Boolean = items.all { bundleItem ->
    basket.any { basketItem ->
      basketItem.itemId == bundleItem.id && basketItem.bundlePartId == bundleItem.partId
    }
  } && items.size == basket.size

  /**
   * When the current selection already matches the basket, only the main item is sent again, with
   * the basket main entry's qty; both lists need a main entry, since first throws otherwise.
   */
  private fun onAddButtonClick() {
    if (isBundleInBasket()) {
      onAddOneMoreToBasketClick?.let {
        val bundleMainItem = bundleItems.first { it.isMainPart() }
        val basketMainItem = basketItems.first { it.isMainPartEntity() }
        it.invoke(bundleId, bundleMainItem, basketMainItem.qty)
      }
    } else {
      onAddToBasketClick?.invoke(bundleId, bundleItems)
    }
    itemView.findViewById<ProgressBar>(ViewIds.bundleBasketProgressBar).show()
    itemView.findViewById<ToggleButton>(ViewIds.bundleBasketButton).hide()
  }

  fun bindBundle(bundle: Bundle, itemsInBasket: List<BasketItemCacheEntity>) {
    bundleId = bundle.id
    basketItems.clear()
    basketItems.addAll(itemsInBasket)
    adapter.apply {
      // The listener must be set, and basketItems filled, before setItems, because setItems emits
      // at once and updateTotals reads basketItems through isBundleInBasket.
      onBundleChanged = { list ->
        bundleItems.replace(list)
        updateTotals()
      }
      setItems(bundle.items, itemsInBasket.map { it.itemId })
    }
    itemView.findViewById<ProgressBar>(ViewIds.bundleBasketProgressBar).hide()
    itemView.findViewById<ToggleButton>(ViewIds.bundleBasketButton).run {
      show()
      isChecked = isBundleInBasket()
    }
  }

  private fun isBundleInBasket(): Boolean = isBasketMatching(basketItems, bundleItems)

  private fun BasketItemCacheEntity.isMainPartEntity(): Boolean = bundlePartId == 0

}
