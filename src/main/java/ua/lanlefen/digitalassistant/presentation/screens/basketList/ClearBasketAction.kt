/*
 * Handles the clear button by telling the activity's view model to clear all baskets and then
 * tracking a ClearBaskets analytics event.
 */
package ua.lanlefen.digitalassistant.presentation.screens.basketList

import app.analytics.AnalyticsTracker
import ua.lanlefen.digitalassistant.presentation.screens.basketList.BasketListActivity.Companion.basketListViewModel

/**
 * Implements Function0<Unit>, so the object itself works as a () -> Unit listener.
 */
internal class ClearBasketAction(
    private val activity: BasketListActivity
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = activity.basketListViewModel
        viewModel.clearBaskets()
        activity.analytic.track(AnalyticsTracker.TitledScreen.ClearBaskets())
    }
}
