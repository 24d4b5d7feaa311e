/*
 * Helpers for delivery screens: getRouter reaches the host activity's router, and
 * createHeaderState turns the view model's current step into the header's title, step label and
 * back action, which calls DeliveryViewModel.onNavigate.
 */
package app.delivery

import android.app.Activity
import android.content.Context
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import app.delivery.DeliveryHeaderView.ViewState
import app.delivery.DeliveryViewModel.State

/**
 * Throws when the activity is not a DeliveryActivity, so callers
 * never receive null.
 */
fun Activity.getRouter(): DeliveryActivity.Navigator {
    if (this is DeliveryActivity) {
        return this.router
    }
    throw ClassCastException("Can not get DeliveryActivity.Router from $this")
}

fun createHeaderState(state: State, context: Context, viewModel: DeliveryViewModel): ViewState {
    // Back goes one step earlier; from FIRST it becomes Start, which onNavigate maps to no step
    // change.
    val nextScreen = when (state.currentStep) {
        DeliveryViewModel.DeliveryStep.FIRST -> DeliveryViewModel.DeliveryNavigation.Start
        DeliveryViewModel.DeliveryStep.SECOND -> DeliveryViewModel.DeliveryNavigation.Back(DeliveryViewModel.DeliveryStep.FIRST)
        DeliveryViewModel.DeliveryStep.THIRD -> DeliveryViewModel.DeliveryNavigation.Back(DeliveryViewModel.DeliveryStep.SECOND)
    }

    val title = when (state.currentStep) {
        DeliveryViewModel.DeliveryStep.FIRST,
        DeliveryViewModel.DeliveryStep.SECOND -> context.getString(R.string.delivery_title_address)
        DeliveryViewModel.DeliveryStep.THIRD -> context.getString(R.string.delivery_title_date_time)
    }
    // Ordinal is zero-based, so THIRD (ordinal 2) shows as step 3 in the formatted string.
    val steps = context.getString(R.string.delivery_step, (state.currentStep.ordinal + 1))
    return ViewState(
        title = title,
        steps = steps,
        backClickHandler = { viewModel.onNavigate(nextScreen) }
    )
}
