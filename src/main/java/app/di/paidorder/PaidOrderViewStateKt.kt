package app.di.paidorder

import android.content.Context
import app.R
import result.ErrorResult
import result.LoadingState
import ua.lanlefen.domain.exception.PaidOrderException
import ua.lanlefen.presentation.paid_order.PaidOrderActivity

internal fun PaidOrderViewModel.PaidOrderState.toViewState(context: Context): PaidOrderActivity.ViewState =
    buildViewState(context)

private fun PaidOrderViewModel.PaidOrderState.buildViewState(context: Context): PaidOrderActivity.ViewState {
    val title = when (checkStatus) {
        is LoadingState -> R.string.paid_order_title_check_status
        is ErrorResult -> R.string.paid_order_title_error
        else -> R.string.paid_order_title
    }

    // A PaidOrderException carries its own text, which is shown as is. Any other error falls back
    // to the generic message.
    val description = when (checkStatus) {
        is LoadingState -> context.getString(R.string.please_wait)
        is ErrorResult -> {
            val exception = checkStatus.exception
            if (exception is PaidOrderException) {
                exception.errorText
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

    // A null checkStatus, before any polling starts, shows the success icon. Loading and a success
    // result show no icon. Only an error shows the error icon.
    val icon = when {
        checkStatus == null -> R.drawable.d_success
        checkStatus is LoadingState -> null
        checkStatus !is ErrorResult -> null
        else -> R.drawable.d_error
    }

    // Null shows the action buttons, loading shows progress, and an error shows Continue. A
    // success result shows none of them.
    return PaidOrderActivity.ViewState(
        icon = icon,
        title = title,
        description = description,
        isCheckStatusProgressVisible = checkStatus is LoadingState,
        isActionsButtonsVisible = checkStatus == null,
        isContinueButtonVisible = checkStatus is ErrorResult
    )
}
