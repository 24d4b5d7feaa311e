package qrpayment

import android.content.Context
import app.paging.Failure
import app.paging.Loading
import app.paging.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.qrPayment.QrPaymentActivity
import ua.lanlefen.domain.exception.LiqpayException
import ua.lanlefen.domain.models.network.isSecured

private fun keepQrScreenViewState(state: RenroTixViewModel.PrintOption, context: Context): QrPaymentActivity.ViewState {
    val state: QrPaymentActivity.ViewState.State? = when {
        // Until a finish result exists, only paymentResult drives the confirm screen.
        state.finishResult == null -> {
            QrPaymentActivity.ViewState.State.ConfirmState(
                isSuccess = state.paymentResult is Success,
                isLoading = state.paymentResult is Loading
            )
        }

        // Must stay above the generic Failure branch, or a LiqpayException would show the generic
        // finish error instead of a non-spinning not-paid screen.
        state.finishResult is Failure && state.finishResult.error is LiqpayException -> {
            QrPaymentActivity.ViewState.State.ProgressState(
                isProgress = false,
                title = R.string.qr_payment_not_paid,
                subtitle = R.string.empty
            )
        }

        state.finishResult is Failure -> {
            QrPaymentActivity.ViewState.State.ErrorState(
                title = context.getString(R.string.qr_payment_finish_error_title),
                subtitle = context.getString(R.string.qr_payment_finish_error_subtitle)
            )
        }

        // Checked only after both Failure branches, so a finish failure outranks a check still
        // loading.
        state.finishResult is Loading || state.checkResult is Loading -> {
            QrPaymentActivity.ViewState.State.ProgressState(
                isProgress = true,
                title = R.string.qr_payment_progress_title,
                subtitle = R.string.qr_payment_progress_subtitle
            )
        }

        // Reached only when neither result is Loading.
        state.finishResult is Success && state.finishResult.value.isSecured -> {
            QrPaymentActivity.ViewState.State.ErrorState(
                title = context.getString(R.string.qr_payment_finish_check_error_title),
                subtitle = context.getString(
                    R.string.qr_payment_finish_check_error_subtitle_secure,
                    state.errorCheck ?: ""
                )
            )
        }

        state.checkResult is Failure -> {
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

fun map(state: RenroTixViewModel.PrintOption, context: Context): QrPaymentActivity.ViewState {
    return keepQrScreenViewState(
        state = state, context = context
    )
}
