/*
 * Turns the view-model state of a cash confirmation into the ViewState shown by the confirmation
 * screen, with different rules for cashbox mode and single mode. The public createViewState only
 * delegates to the private buildViewState. There, the Loading, Failure or Success values of
 * finishStatus, checkStatus and createQrStatus decide the texts, which buttons are enabled,
 * whether progress is visible and the error block.
 */
package app.injection.cashconfirm

import android.content.Context
import app.di.qrpayment.QrPaymentViewModel as CashConfirmViewModel
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.cashConfirm.CashConfirmActivity
import ua.lanlefen.domain.exception.WrongPaymentStatusException
import ua.lanlefen.domain.models.network.isSecured

/**
 * Each branch first picks the title and subtitle pair, then derives the flags from the same
 * statuses.
 */
private fun buildViewState(
    state: CashConfirmViewModel.State,
    mode: CashConfirmActivity.Mode,
    context: Context
): CashConfirmActivity.ViewState {
    return when (mode) {
        is CashConfirmActivity.Mode.CashboxMode -> {
            // Loading is tested before a non-null finishStatus, so a running finish shows waiting
            // texts; once finish is done or failed the texts are hidden, e.g. finishStatus Failure
            // with checkStatus null gives null title and subtitle plus the error below.
            val (screenHeadline, screenSubtitle) = when {
                state.finishStatus is Loading || state.checkStatus is Loading ->
                    context.getString(R.string.cash_confirm_waiting) to
                        context.getString(R.string.cash_confirm_check_creating)
                state.finishStatus != null -> null to null
                else ->
                    context.getString(R.string.cash_confirm_attention) to
                        context.getText(R.string.cash_confirm_subtitle)
            }
            // Cancel is disabled exactly while progress is shown.
            val isLoading = state.finishStatus is Loading || state.checkStatus is Loading
            val isCancelEnabled = !isLoading
            CashConfirmActivity.ViewState(
                title = screenHeadline,
                subtitle = screenSubtitle,
                isCancelEnabled = isCancelEnabled,
                isConfirmEnabled = state.finishStatus == null,
                isProgressVisible = isLoading,
                confirmText = context.getString(R.string.cash_confirm_action),
                error = when {
                    state.finishStatus is Failure || state.checkStatus is Failure -> CashConfirmActivity.ViewState.Error(
                        title = context.getString(R.string.cash_confirm_error_title),
                        subtitle = context.getString(R.string.cash_confirm_error_subtitle)
                    )
                    else -> null
                },
                isSecured = false,
                infoVisible = state.finishStatus == null
            )
        }
        CashConfirmActivity.Mode.SingleMode -> {
            // No texts until the QR code has been loaded
            val (screenHeadline, screenSubtitle) = when {
                // A null createQrStatus falls to the else branch and also gives no texts.
                state.createQrStatus is Loading -> {
                    null to null
                }
                state.createQrStatus != null -> {
                    when {
                        // A running finish takes precedence over a running check when both are
                        // loading.
                        state.finishStatus is Loading ->
                            context.getString(R.string.cash_confirm_waiting) to
                                context.getString(R.string.cash_confirm_qr_waiting)
                        state.checkStatus is Loading ->
                            context.getString(R.string.cash_confirm_waiting) to
                                context.getString(R.string.cash_confirm_check_creating)
                        state.finishStatus != null -> null to null
                        else ->
                            context.getString(R.string.cash_confirm_qr_title) to
                                context.getString(R.string.cash_confirm_qr_subtitle)
                    }
                }
                else -> null to null
            }
            // The smart cast to Failure lets the error be inspected; a WrongPaymentStatusException
            // is treated as the QR not yet being usable.
            val isQrAlreadyScanned =
                state.finishStatus is Failure && state.finishStatus.error is WrongPaymentStatusException
            val isLoading =
                state.finishStatus is Loading || state.checkStatus is Loading || state.createQrStatus is Loading
            val isCancelEnabled = !isLoading
            CashConfirmActivity.ViewState(
                title = screenHeadline,
                subtitle = screenSubtitle,
                isCancelEnabled = isCancelEnabled,
                isConfirmEnabled = state.finishStatus == null || isQrAlreadyScanned,
                isProgressVisible = isLoading,
                confirmText = context.getString(R.string.cash_confirm_action_check),
                error = when {
                    // For the WrongPaymentStatusException case the error has no title and repeats
                    // the QR subtitle, so it reads as a prompt rather than a failure.
                    state.finishStatus is Failure || state.checkStatus is Failure || state.createQrStatus is Failure ->
                        CashConfirmActivity.ViewState.Error(
                            title = if (!isQrAlreadyScanned) context.getString(R.string.cash_confirm_error_title) else null,
                            subtitle = if (!isQrAlreadyScanned) context.getString(R.string.cash_confirm_error_subtitle) else context.getString(
                                R.string.cash_confirm_qr_subtitle
                            )
                        )
                    else -> null
                },
                isSecured = state.finishStatus is Success && state.finishStatus.value.isSecured,
                infoVisible = false
            )
        }
    }
}

fun createViewState(
    state: CashConfirmViewModel.State,
    mode: CashConfirmActivity.Mode,
    context: Context
): CashConfirmActivity.ViewState = buildViewState(state, mode, context)
