/*
 * Shows a QR code for a payment tied to one cashbox and reacts to a view model until the payment
 * ends or the user leaves. The caller opens it through start, and onCreate reads the cashbox id
 * back from the same extra and passes it to the view model. onCreate then subscribes to four view
 * model flows on lifecycleScope: state, QR content, finish status and basket clearing. The state
 * flow picks which of three layouts is visible. The screen closes through finishWithResult with
 * RESULT_OK, either directly or after the success screen it opens with request code 1 returns
 * RESULT_OK.
 */
package ua.lanlefen.digitalassistant.presentation.screens.qrPayment

import app.analytics.AnalyticsTracker
import app.analytics.DocumentCompletedEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import logging.ErrorLogger as Logger
import app.di.qrpayment.QrPaymentViewModel as RenroTixViewModel
import qrpayment.map as toQrViewState
import app.binding.QrPaymentBinding as ActivityQrPaymentBinding
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.domain.models.network.getPrinterName
import viewbinding.viewBinding

class QrPaymentActivity : AppCompatActivity() {

    /**
     * A null state fails every is-check in renderState, so all three layouts end up hidden.
     */
    data class ViewState(
        val state: State?
    ) {
        /**
         * Each subtype drives one layout in renderState: ConfirmState the QR layout, ErrorState
         * the error layout, ProgressState the progress layout.
         */
        sealed class State {
            class ConfirmState(
                val confirmEnabled: Boolean,
                val progressVisible: Boolean
            ) : State()

            class ErrorState(val title: String, val subtitle: String) : State()
            class ProgressState(
                val inProgress: Boolean,
                val titleRes: Int,
                val subtitleRes: Int
            ) : State()
        }
    }

    companion object Starter {
        /**
         * The same key is written by start and read by onCreate, and the value must be stored as
         * an Int.
         */
        private val extrasKey = ".extras.cashbox"

        /**
         * The screen is launched for a result, so the caller learns it closed through RESULT_OK
         * from finishWithResult.
         */
        fun start(activity: Activity, requestCode: Int, cashboxId: Int) {
            val intent = Intent(activity, QrPaymentActivity::class.java).apply {
                putExtra(extrasKey, cashboxId)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: RenroTixViewModel

    private val binding by viewBinding(ActivityQrPaymentBinding::inflate)

    /**
     * Back is swallowed, so the user leaves through the cancel or close buttons, or the screen
     * closes from the basket-cleared or success-result paths.
     */
    override fun onBackPressed() {
        // ignore
    }

    /**
     * Confirm on the QR layout and check on the progress layout both call viewModel.confirm, so a
     * retry repeats the confirm request.
     */
    private fun bindListeners(binding: ActivityQrPaymentBinding) = with(binding) {
        qrLayout.confirmButton.setOnClickListener { onConfirmClicked(it) }

        finishErrorLayout.confirmButton.setOnClickListener { onCancelClicked(it) }

        progressLayout.checkButton.setOnClickListener { onRetryClicked(it) }
        progressLayout.cancelButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        viewModel.confirm()
    }

    private fun onCancelClicked(view: View) {
        finishWithResult()
    }

    private fun onRetryClicked(view: View) {
        viewModel.confirm()
    }

    private fun onCloseClicked(view: View) {
        // Close finishes the screen, the same as the cancel button.
        finishWithResult()
    }

    /**
     * Cancel, close, basket clearing and a successful document all report RESULT_OK, so the caller
     * cannot tell them apart by result code.
     */
    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun observeCancel(viewModel: RenroTixViewModel) {
        viewModel.observeBasketCleared().onEach { finishWithResult() }
            .launchIn(lifecycleScope)
    }

    /**
     * Each finish status logs a completion event and opens the success screen with request code 1,
     * which onActivityResult waits for. The invoice date is passed only when isCheckPdfAvailable
     * is true; a null postedDetails makes the phone, register id and date arguments all null.
     */
    private fun observeNavigation(viewModel: RenroTixViewModel) {
        viewModel.observeFinishStatus().onEach { response ->
            analytic.track(DocumentCompletedEvent())
            SuccessfulDocumentActivity.startForQrCheckResult(
                this,
                response.check.number,
                response.check.printedOnDc,
                response.check.postedDetails?.phoneCheckSendTo,
                response.check.postedDetails?.cashRegisterId,
                response.check.invoiceDate.takeIf { response.check.postedDetails?.isCheckPdfAvailable == true },
                response.getPrinterName(),
                1
            )
        }.launchIn(lifecycleScope)
    }

    /**
     * The bitmap is square, with its side set to the image view's current width. If encoding
     * throws, the view is hidden and the error is logged, so a bad value does not stop later
     * emissions.
     */
    private fun observeQr(viewModel: RenroTixViewModel) {
        viewModel.observeQrCode().onEach { qr ->
            val qrImageView = binding.qrLayout.qrImageView
            try {
                qrImageView.isVisible = true
                val width = qrImageView.width
                val encoder = BarcodeEncoder()
                val bitmap = encoder.encodeBitmap(qr, BarcodeFormat.QR_CODE, width, width)
                binding.qrLayout.qrImageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                qrImageView.isVisible = false
                Logger.error(e)
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * flowOn moves the upstream mapping to Dispatchers.Default, while renderState still runs in
     * lifecycleScope's context.
     */
    private fun observeState(viewModel: RenroTixViewModel) {
        viewModel.observeState()
            .map { toQrViewState(it, this) }
            .flowOn(Dispatchers.Default)
            .onEach(::renderState)
            .launchIn(lifecycleScope)
    }

    /**
     * Three separate checks each show their layout only for a matching type and hide it otherwise.
     * For example, ProgressState(inProgress = true) shows the spinner, hides the image, disables
     * both buttons and hides the QR and error layouts.
     */
    private fun renderState(viewState: ViewState) = binding.run {
        val state = viewState.state
        when (state) {
            is ViewState.State.ConfirmState -> {
                qrLayout.root.isVisible = true
                qrLayout.confirmButton.isEnabled = state.confirmEnabled
                qrLayout.progressBar.isVisible = state.progressVisible
            }
            else -> {
                qrLayout.root.isVisible = false
                qrLayout.confirmButton.isEnabled = false
                qrLayout.progressBar.isVisible = false
            }
        }

        when (state) {
            is ViewState.State.ErrorState -> {
                finishErrorLayout.root.isVisible = true
                finishErrorLayout.titleTextView.text = state.title
                finishErrorLayout.subtitleTextView.text = state.subtitle
            }
            else -> {
                finishErrorLayout.root.isVisible = false
            }
        }

        when (state) {
            is ViewState.State.ProgressState -> {
                progressLayout.root.isVisible = true
                progressLayout.imageView.isVisible = !state.inProgress
                progressLayout.progressBar.isVisible = state.inProgress
                progressLayout.titleTextView.setText(state.titleRes)
                progressLayout.subtitleTextView.setText(state.subtitleRes)
                progressLayout.cancelButton.isEnabled = !state.inProgress
                progressLayout.checkButton.isEnabled = !state.inProgress
            }
            else -> {
                progressLayout.root.isVisible = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used in observeNavigation, so an OK result from the
        // success screen also closes this screen.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory and analytic are set before
        // they are used.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // A missing extra throws IllegalArgumentException here, before the state check after it
        // runs.
        require(extras?.containsKey(extrasKey) == true) { "Value with key $extrasKey not found." }
        check(requireNotNull(extras).containsKey(extrasKey)) { "Value with key $extrasKey not found." }
        // A value stored under the key that is not an Int becomes null and makes requireNotNull
        // throw.
        val cashbox = requireNotNull(extras.get(extrasKey) as? Int)

        viewModel = ViewModelProvider(this, viewModelFactory).get()
        // The cashbox id reaches the view model before any of the flows below are collected.
        viewModel.setPendingId(cashbox)

        bindListeners(binding)

        observeState(viewModel)
        observeNavigation(viewModel)
        observeCancel(viewModel)
        observeQr(viewModel)
    }
}
