/*
 * Maps a PaidOrderState to the activity's ViewState by branching on checkStatus. A null status
 * means no check has started; Loading and Failure each choose their own title, subtitle, icon and
 * buttons. Any other non-null status, such as success, falls back to the plain title and the
 * mode-based description.
 */
package app.di.paidorder

import android.content.Context
import app.R
import app.ui.state.Failure
import app.ui.state.Loading
import ua.lanlefen.domain.exception.PaidOrderException
import ua.lanlefen.presentation.paid_order.PaidOrderActivity

internal fun PaidOrderViewModel.PaidOrderState.toViewState(context: Context): PaidOrderActivity.ViewState =
    buildViewState(context)

private fun PaidOrderViewModel.PaidOrderState.buildViewState(context: Context): PaidOrderActivity.ViewState {
    val title = when (checkStatus) {
        is Loading -> R.string.paid_order_title_check_status
        is Failure -> R.string.paid_order_title_error
        else -> R.string.paid_order_title
    }

    val description = when (checkStatus) {
        is Loading -> context.getString(R.string.please_wait)
        is Failure -> {
            val exception = checkStatus.error
            if (exception is PaidOrderException) {
                // The exception's own text is shown, such as the unposted-check message built in
                // pollCheckStatus.
                exception.text
            } else {
                context.getString(R.string.check_error_main)
            }
        }

        else -> when (type) {
            PaidOrderActivity.Mode.Type.ISSUANCE -> context.getString(R.string.paid_order_description_issuance)
            PaidOrderActivity.Mode.Type.CANCEL -> context.getString(R.string.paid_order_description)
            else -> ""
        }
    }

    // Icon rule: null status gives the success icon, Failure the error icon, and every other
    // status none.
    val icon = when {
        checkStatus == null -> R.drawable.d_success
        checkStatus is Loading -> null
        checkStatus !is Failure -> null
        else -> R.drawable.d_error
    }

    // Progress shows only while loading, the action buttons only when no check has started, and
    // the continue button only after a failure.
    return PaidOrderActivity.ViewState(
        icon = icon,
        title = title,
        subtitle = description,
        isProgressVisible = checkStatus is Loading,
        actionsButtonsVisible = checkStatus == null,
        continueButtonVisible = checkStatus is Failure
    )
}
