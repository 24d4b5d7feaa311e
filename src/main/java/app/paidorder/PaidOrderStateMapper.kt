/*
 * Builds the activity's ViewState from the view model State. It sorts state.result into four
 * cases: null, Loading, Failure, or any other value, and derives the icon, text, top-right
 * indicator and three flags from that case. The text also depends on state.action, but only when
 * the result is neither Loading nor Failure.
 */
package app.paidorder

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import ua.lanlefen.domain.exception.PaidOrderException
import ua.lanlefen.presentation.paid_order.PaidOrderActivity
import ui.PaidOrderIcons
import ui.PaidOrderRes

/**
 * Maps domain-level action state (result) to presentation view state.
 */
internal fun toViewState(state: PaidOrderViewModel.State, context: Context): PaidOrderActivity.ViewState {
    val result = state.result

    // icon
    val icon = when {
        result is Loading -> PaidOrderRes.loadingIcon
        result is Failure -> PaidOrderRes.errorIcon
        else -> PaidOrderRes.defaultIcon
    }

    // text
    val text = when {
        result is Loading -> context.getString(PaidOrderRes.loadingText)
        // This must stay above the generic Failure branch, or a PaidOrderException's own message
        // would be replaced by the generic error text.
        result is Failure && result.error is PaidOrderException -> (result.error as PaidOrderException).text
        result is Failure -> context.getString(PaidOrderRes.errorText)
        // The action-based text is reached only for a null or other non-Loading, non-Failure
        // result; any other action gives an empty string.
        state.action == PaidOrderActivity.Mode.Kind.ISSUANCE -> context.getString(PaidOrderRes.issuanceText)
        state.action == PaidOrderActivity.Mode.Kind.CANCEL -> context.getString(PaidOrderRes.cancelText)
        else -> ""
    }

    // indicator
    val indicator = when {
        result == null -> PaidOrderIcons.placeholder
        result is Loading -> null // hide indicator during loading
        result is Failure -> PaidOrderIcons.check
        else -> null
    }

    // flags
    val isLoading = result is Loading
    // isReady is true only while no result exists, so any other non-null result leaves all three
    // flags false.
    val isReady = result == null
    val isError = result is Failure

    return PaidOrderActivity.ViewState(
        topRightIcon = indicator,
        icon = icon,
        text = text,
        isLoading = isLoading,
        isReady = isReady,
        isError = isError
    )
}
