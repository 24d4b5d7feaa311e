/*
 * Turns the QR payment view model's state into the screen's view state by picking one screen mode
 * from the finish, create and check statuses. The public map forwards to a private function whose
 * when-branches are tested from top to bottom, so the first match wins and branch order sets
 * priority. If no branch matches, the view state holds null.
 */
package qrpayment

import android.content.Context
import app.di.qrpayment.QrPaymentViewModel as RenroTixViewModel
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity
import ua.lanlefen.domain.exception.LiqpayException
import ua.lanlefen.domain.models.network.isSecured

private fun keepQrScreenViewState(state: RenroTixViewModel.State, context: Context): QrPaymentActivity.ViewState {
    val state: QrPaymentActivity.ViewState.State? = when {
        // Until a finish status exists, the confirm screen shows: confirm is enabled only after QR
        // creation succeeds, and progress shows only while creation is loading.
        state.finishStatus == null -> {
            QrPaymentActivity.ViewState.State.ConfirmState(
                confirmEnabled = state.createQrStatus is Success,
                progressVisible = state.createQrStatus is Loading
            )
        }

        // This must stay above the general Failure branch, so a LiqpayException shows a not-paid
        // screen without a spinner instead of the error screen.
        state.finishStatus is Failure && state.finishStatus.error is LiqpayException -> {
            QrPaymentActivity.ViewState.State.ProgressState(
                inProgress = false,
                titleRes = R.string.qr_payment_not_paid,
                subtitleRes = R.string.empty
            )
        }

        state.finishStatus is Failure -> {
            QrPaymentActivity.ViewState.State.ErrorState(
                title = context.getString(R.string.qr_payment_finish_error_title),
                subtitle = context.getString(R.string.qr_payment_finish_error_subtitle)
            )
        }

        // A pending check takes priority over the secured and check-failure branches below.
        state.finishStatus is Loading || state.checkStatus is Loading -> {
            QrPaymentActivity.ViewState.State.ProgressState(
                inProgress = true,
                titleRes = R.string.qr_payment_progress_title,
                subtitleRes = R.string.qr_payment_progress_subtitle
            )
        }

        // A secured successful finish always shows a check error, with errorCheck in the subtitle,
        // or an empty string when it is null.
        state.finishStatus is Success && state.finishStatus.value.isSecured -> {
            QrPaymentActivity.ViewState.State.ErrorState(
                title = context.getString(R.string.qr_payment_finish_check_error_title),
                subtitle = context.getString(
                    R.string.qr_payment_finish_check_error_subtitle_secure,
                    state.errorCheck ?: ""
                )
            )
        }

        // Both errorCheck and error fill the subtitle, each replaced by an empty string when null.
        state.checkStatus is Failure -> {
            QrPaymentActivity.ViewState.State.ErrorState(
                title = context.getString(R.string.qr_payment_finish_check_error_title),
                subtitle = context.getString(
                    R.string.qr_payment_finish_check_error_subtitle,
                    state.errorCheck ?: "", state.error ?: ""
                )
            )
        }

        else -> null
    }

    return QrPaymentActivity.ViewState(state)
}

fun map(state: RenroTixViewModel.State, context: Context): QrPaymentActivity.ViewState {
    return keepQrScreenViewState(
        state = state, context = context
    )
}
