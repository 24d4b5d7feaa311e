package app.injection.cashconfirm

import android.content.Context
import app.paging.Result
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity
import ua.lanlefen.domain.exception.WrongPaymentStatusException
import ua.lanlefen.domain.models.network.isSecured

/**
 * Maps the view-model state to screen texts, flags and error; each mode reads only its own
 * results, and Cashbox ignores qr.
 */
private fun buildViewState(
    state: CashConfirmViewModel.ViewModelState,
    context: Context
): CashConfirmActivity.ViewState {
    return when (state.mode) {
        is CashConfirmActivity.Mode.CashboxMode -> {
            val (screenHeadline, screenSubtitle) = when {
                // Loading of either request wins over any finished result, so the waiting texts
                // show first.
                state.cashHere is Result.Loading || state.check is Result.Loading ->
                    context.getString(R.string.cash_confirm_waiting) to
                        context.getString(R.string.cash_confirm_check_creating)
                // Any finished cashHere, success or failure, clears the texts; a failure is shown
                // through error instead.
                state.cashHere != null -> null to null
                else ->
                    context.getString(R.string.cash_confirm_attention) to
                        context.getText(R.string.cash_confirm_subtitle)
            }
            val isLoading = state.cashHere is Result.Loading || state.check is Result.Loading
            val showProgressBar = !isLoading
            CashConfirmActivity.ViewState(
                headline = screenHeadline,
                subtitle = screenSubtitle,
                showProgressbar = showProgressBar,
                isPrimaryEnabled = state.cashHere == null,
                showPrintButton = isLoading,
                buttonText = context.getString(R.string.cash_confirm_action),
                error = when {
                    // In Cashbox mode a failure of either request yields the same generic error.
                    state.cashHere is Result.Failure || state.check is Result.Failure -> CashConfirmActivity.ViewState.ViewError(
                        title = context.getString(R.string.cash_confirm_error_title),
                        subtitle = context.getString(R.string.cash_confirm_error_subtitle)
                    )
                    else -> null
                },
                isComfyPayVisible = false,
                isCashHereInfoVisible = state.cashHere == null
            )
        }
        CashConfirmActivity.Mode.SingleMode -> {
            // No texts until the QR code has been loaded
            val (screenHeadline, screenSubtitle) = when {
                // Loading is tested before the non-null branch because a Loading result is itself
                // non-null.
                state.qr is Result.Loading -> {
                    null to null
                }
                state.qr != null -> {
                    when {
                        // cashHere loading is checked before check loading, so the QR waiting text
                        // has priority.
                        state.cashHere is Result.Loading ->
                            context.getString(R.string.cash_confirm_waiting) to
                                context.getString(R.string.cash_confirm_qr_waiting)
                        state.check is Result.Loading ->
                            context.getString(R.string.cash_confirm_waiting) to
                                context.getString(R.string.cash_confirm_check_creating)
                        state.cashHere != null -> null to null
                        else ->
                            context.getString(R.string.cash_confirm_qr_title) to
                                context.getString(R.string.cash_confirm_qr_subtitle)
                    }
                }
                else -> null to null
            }
            // A WrongPaymentStatusException is treated as an already scanned QR: the primary
            // action stays enabled and the error shows no title, only the QR subtitle.
            val isQrAlreadyScanned =
                state.cashHere is Result.Failure && state.cashHere.error is WrongPaymentStatusException
            val isLoading =
                state.cashHere is Result.Loading || state.check is Result.Loading || state.qr is Result.Loading
            val showProgressBar = !isLoading
            // Comfy Pay is offered only when cashHere succeeded and its value is secured.
            CashConfirmActivity.ViewState(
                headline = screenHeadline,
                subtitle = screenSubtitle,
                showProgressbar = showProgressBar,
                isPrimaryEnabled = state.cashHere == null || isQrAlreadyScanned,
                showPrintButton = isLoading,
                buttonText = context.getString(R.string.cash_confirm_action_check),
                error = when {
                    state.cashHere is Result.Failure || state.check is Result.Failure || state.qr is Result.Failure ->
                        CashConfirmActivity.ViewState.ViewError(
                            title = if (!isQrAlreadyScanned) context.getString(R.string.cash_confirm_error_title) else null,
                            subtitle = if (!isQrAlreadyScanned) context.getString(R.string.cash_confirm_error_subtitle) else context.getString(
                                R.string.cash_confirm_qr_subtitle
                            )
                        )
                    else -> null
                },
                isComfyPayVisible = state.cashHere is Result.Success && state.cashHere.value.isSecured(),
                isCashHereInfoVisible = false
            )
        }
    }
}

fun createViewState(
    state: CashConfirmViewModel.ViewModelState,
    context: Context
): CashConfirmActivity.ViewState = buildViewState(state, context)
