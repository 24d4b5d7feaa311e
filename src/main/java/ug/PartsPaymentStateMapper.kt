/*
 * Turns the view model's three request statuses into the activity's view state: the progress
 * indicator, the status and description texts, and which buttons are enabled.
 */
package ug

import app.paging.Failure
import app.paging.Loading
import app.paging.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.parts_payment.PartsPaymentActivity

fun PartsPaymentViewModel.State.toViewState(): PartsPaymentActivity.ViewState = with(this) {
    val loadable = listOf(
        cancelStatus,
        issueStatus,
        orderStatus
    )
    // Progress shows while any of the three requests is loading; a null status means the request
    // has not started and does not count.
    val isLoading = loadable.any { it is Loading }
    // Status and description texts follow the issue request only
    val (statusId, descriptionId) = when (issueStatus) {
        is Failure -> R.string.parts_payment_status_failure to R.string.parts_payment_description_failure
        is Success -> R.string.parts_payment_status_success to R.string.parts_payment_description_success
        is Loading, null -> R.string.parts_payment_status_progress to R.string.parts_payment_description_progress
    }
    // Repeat is enabled only after a failed issue, while cancel stays enabled unless issue has
    // succeeded, including when it is null, loading or failed.
    val isError = issueStatus is Failure
    // Order is disabled only while an order request is running; null, success and failure all
    // allow another order.
    val isOrderEnabled = orderStatus !is Loading
    val isSuccess = issueStatus is Success

    return@with PartsPaymentActivity.ViewState(
        isProgressVisible = isLoading,
        status = statusId,
        description = descriptionId,
        isRepeatEnabled = isError,
        isCancelEnabled = !isSuccess,
        isOrderEnabled = isOrderEnabled
    )
}
