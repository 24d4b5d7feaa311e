/*
 * Runs a cash confirmation screen that reads a Mode from the launching intent, gets its view model
 * from the injected factory, and then wires the buttons and three flows. State updates are mapped
 * to ViewState off the main thread and drawn into the binding. QR strings are encoded into
 * bitmaps. A finish event tracks analytics and opens the success screen with request code 1; when
 * that screen returns RESULT_OK, this screen closes too. The mode must be set before setupViews
 * and the collectors run, since both read it.
 */
package ua.lanlefen.digitalassistant.presentation.screens.cashConfirm

import app.analytics.AnalyticsTracker
import app.analytics.DocumentCompletedEvent
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import app.di.qrpayment.QrPaymentViewModel as CashConfirmViewModel
import app.injection.cashconfirm.createViewState as mapToViewState
import com.google.zxing.BarcodeFormat.QR_CODE
import com.journeyapps.barcodescanner.BarcodeEncoder
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import logging.ErrorLogger as Logger
import ua.lanlefen.digitalassistant.R
import app.binding.CashConfirmBinding as ActivityCashConfirmBinding
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import viewbinding.viewBinding

class CashConfirmActivity : AppCompatActivity() {

    /**
     * Back does nothing here, so the screen closes only through closeScreen: from cancel, from the
     * understand button, or after the success screen returns OK.
     */
    override fun onBackPressed() {
        //Do nothing
    }

    /**
     * Parcelable so the mode can travel in the "extras.mode" intent extra. SingleMode is a single
     * object, so the != check in setupViews compares against that one instance.
     */
    sealed interface Mode : Parcelable {
        @Parcelize object SingleMode : Mode
        @Parcelize class CashboxMode(val cashbox: Int) : Mode
    }

    @Inject
    lateinit var analytic: AnalyticsTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityCashConfirmBinding::inflate)
    private lateinit var viewModel: CashConfirmViewModel
    /**
     * Assigned once in onCreate from the intent and read later by setupViews and by the state
     * mapping.
     */
    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // A null bundle or a missing key throws IllegalArgumentException before anything else
        // runs.
        require(extras?.containsKey("extras.mode") == true) { "Value with key extras.mode not found." }
        // requireNotNull lets the following lines treat extras as non-null.
        requireNotNull(extras)
        check(extras.containsKey("extras.mode")) { "Value with key extras.mode not found." }
        // A value of any other type becomes null through as?, and requireNotNull then throws.
        mode = requireNotNull(extras.get("extras.mode") as? Mode)
        // Only CashboxMode then hands its cashbox number to setPendingId; SingleMode skips that
        // call.
        viewModel = ViewModelProvider(this, viewModelFactory).get()
        (mode as? Mode.CashboxMode)?.let { viewModel.setPendingId(it.cashbox) }
        setupViews()
        collectState()
        collectNavigation()
        collectQr()
    }

    private fun setupViews() = with(binding) {
        // The QR image is hidden for CashboxMode; in SingleMode collectQr shows it or hides it
        // later.
        qrImageView.isGone = mode != Mode.SingleMode
        cancelButton.setOnClickListener { closeScreen() }
        confirmButton.setOnClickListener { viewModel.confirm() }
        paymentSecureContainer.understandButton.setOnClickListener { closeScreen() }
        // These are the default error texts; renderState replaces them whenever a ViewState
        // carries an Error.
        errorContainer.textTextView.setText(R.string.cash_confirm_error_title)
        errorContainer.subtextTextView.setText(R.string.cash_confirm_error_subtitle)
    }

    private fun closeScreen() {
        // If the view model has not approved, no result is set, so the caller gets the default
        // canceled result.
        if (viewModel.isApproved) setResult(Activity.RESULT_OK)
        finish()
    }

    private fun collectNavigation() {
        viewModel.observeFinishStatus().onEach {
            analytic.track(DocumentCompletedEvent())
            SuccessfulDocumentActivity.startForCheckResult(
                activity = this,
                checkNumber = it.check.number,
                // request code answered in onActivityResult
                resultRequestId = 1,
            )
        }.launchIn(lifecycleScope)
    }

    private fun collectState() {
        // flowOn moves only the upstream mapping to Dispatchers.Default; the rendering in onEach
        // runs in lifecycleScope.
        val mapped = viewModel
            .observeState()
            .map { mapToViewState(it, mode, this@CashConfirmActivity) }
            .flowOn(Dispatchers.Default)
            .onEach { it.renderState() }

        mapped.launchIn(lifecycleScope)
    }

    private fun collectQr() {
        viewModel.observeQrCode().onEach {
            try {
                // The bitmap is a square sized to the view's current width. Any exception during
                // encoding hides the image and is logged, and the flow keeps collecting.
                val width = binding.qrImageView.width
                binding.qrImageView.isVisible = true
                val bitmap = BarcodeEncoder().encodeBitmap(it, QR_CODE, width, width)
                binding.qrImageView.setImageBitmap(bitmap)
            } catch (e: Exception) {
                binding.qrImageView.isGone = true
                Logger.d(e)
            }
        }.launchIn(lifecycleScope)
    }

    private fun ViewState.renderState() = with(binding) {
        titleTextView.text = title
        subtitleTextView.text = subtitle
        infoImageView.isGone = infoVisible.not()
        progressBar.isGone = isProgressVisible.not()
        cancelButton.isEnabled = isCancelEnabled
        confirmButton.isEnabled = isConfirmEnabled
        confirmButton.text = confirmText
        // The error container is visible only when error is non-null.
        errorContainer.root.isVisible = error != null
        paymentSecureContainer.root.isVisible = isSecured
        error?.let {
            errorContainer.textTextView.text = it.title
            errorContainer.subtextTextView.text = it.subtitle
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 matches the resultRequestId passed in collectNavigation.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            closeScreen()
        }
    }

    data class ViewState(
        val title: String?,
        val subtitle: CharSequence?,
        val isCancelEnabled: Boolean,
        val isConfirmEnabled: Boolean,
        val isProgressVisible: Boolean,
        val confirmText: String,
        val error: Error?,
        val isSecured: Boolean,
        val infoVisible: Boolean,
    ) { data class Error(
        val title: String?,
        val subtitle: String?
    ) }

    companion object {
        /**
         * Always launches in CashboxMode; the result reaches the caller's onActivityResult under
         * requestCode.
         */
        fun start(activity: Activity, requestCode: Int, cashbox: Int) {
            val intent = Intent(activity, CashConfirmActivity::class.java).apply {
                putExtra("extras.mode", Mode.CashboxMode(cashbox))
            }

            activity.startActivityForResult(intent, requestCode)
        }
    }
}
