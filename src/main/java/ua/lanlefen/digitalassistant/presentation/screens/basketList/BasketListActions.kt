package ua.lanlefen.digitalassistant.presentation.screens.basketList

import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity.Companion.basketListViewModel
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity.Companion.openInteractionAlert
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/** A saved basket tapped: the interaction alert; a basket with a client loses it when selected. */
internal class BasketClickAction(private val activity: BasketListActivity) : (BasketCacheEntity) -> Unit {
    override fun invoke(basket: BasketCacheEntity) = activity.openInteractionAlert(basket, basket.clientId != null)
}

/** The active basket tapped: its client is unlinked. */
internal class ActiveBasketClickAction(private val activity: BasketListActivity) : (BasketCacheEntity) -> Unit {
    override fun invoke(basket: BasketCacheEntity) = activity.basketListViewModel.unlinkClient(basket)
}

/** Close: back to the basket. */
internal class CloseAction(private val activity: BasketListActivity) : () -> Unit {
    override fun invoke() = activity.finish()
}
