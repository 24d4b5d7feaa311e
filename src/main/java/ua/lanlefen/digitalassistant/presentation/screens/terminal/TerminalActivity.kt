/*
 * Tracks a terminal payment for the cashbox id passed in by start() and returns RESULT_OK to the
 * caller when the flow ends. onCreate requires an Int extra, wires the buttons, subscribes to the
 * view model's state, cancel and navigation flows, and only then calls load. Each state shows one
 * of three layouts. A cancel event finishes the screen. A navigation event opens
 * SuccessfulDocumentActivity, and an OK result from it also finishes this screen. Back presses are
 * ignored, so leaving happens only through these paths.
 */
package ua.lanlefen.digitalassistant.presentation.screens.terminal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ua.lanlefen.digitalassistant.R
import app.binding.TerminalBinding as ActivityTerminalBinding
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import ua.lanlefen.domain.models.network.getPrinterName
import viewbinding.viewBinding
import viewmodel.TerminalViewModel

class TerminalActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityTerminalBinding::inflate)

    private lateinit var viewModel: TerminalViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before the view model is created, because reading the lateinit
        // viewModelFactory earlier would throw.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Missing extras, a missing key, or a value that is not an Int all throw and stop the
        // activity. For example, a Long cashbox id fails the safe cast.
        val bundle: Bundle = intent.extras
            ?: throw IllegalArgumentException("Value with key $CASHBOX_EXTRA_KEY not found.")

        val cashboxID: Int = if (bundle.containsKey(CASHBOX_EXTRA_KEY)) {
            bundle[CASHBOX_EXTRA_KEY] as? Int
                ?: throw IllegalArgumentException("Required value was null.")
        } else {
            throw IllegalArgumentException("Value with key $CASHBOX_EXTRA_KEY not found.")
        }

        // The listeners read viewModel only when clicked, so wiring them before viewModel is
        // assigned works as long as no click arrives first.
        bindClickListeners(binding)

        viewModel = ViewModelProvider(this, viewModelFactory)[TerminalViewModel::class.java]
        // All three collectors are launched before load is called.
        viewModel.collectState()
        viewModel.collectCancel()
        viewModel.collectNavigation()

        viewModel.load(cashboxID)
    }

    private fun bindClickListeners(binding: ActivityTerminalBinding) {
        // Cancel on the not-paid layout and confirm on the not-posted layout both call dismiss.
        binding.notPaidLayout.cancelButton.setOnClickListener {
            viewModel.dismiss()
        }
        binding.notPaidLayout.checkButton.setOnClickListener {
            viewModel.retry()
        }
        binding.notPostedLayout.confirmButton.setOnClickListener {
            viewModel.dismiss()
        }
    }

    private fun TerminalViewModel.collectCancel() {
        // Cancel events end the screen with RESULT_OK, not RESULT_CANCELED.
        cancelEvents.onEach {
            finishWithResult()
        }.launchIn(lifecycleScope)
    }

    private fun TerminalViewModel.collectNavigation() {
        // The child activity is started with REQUEST_CODE, so its result returns through
        // onActivityResult.
        navigationEvents.onEach { response ->
            SuccessfulDocumentActivity.startForQrCheckResult(
                this@TerminalActivity,
                response.check.number,
                response.check.printedOnDc,
                response.check.postedDetails?.phoneCheckSendTo,
                response.check.postedDetails?.cashRegisterId,
                // The invoice date is only passed on when a PDF of the check is available
                response.check.invoiceDate.takeIf {
                    response.check.postedDetails?.isCheckPdfAvailable == true
                },
                response.getPrinterName(),
                REQUEST_CODE
            )
        }.launchIn(lifecycleScope)
    }

    private fun TerminalViewModel.collectState() {
        state.onEach { state ->
            binding.showState(state)
        }.launchIn(lifecycleScope)
    }

    private fun ActivityTerminalBinding.showState(state: TerminalViewModel.State) {
        val status = state.status
        // Each status type shows only its own layout, and a status of any other kind hides all
        // three.
        progressLayout.root.isVisible = status is TerminalViewModel.State.Status.Progress
        notPaidLayout.root.isVisible = status is TerminalViewModel.State.Status.NotPaid
        notPostedLayout.root.isVisible = status is TerminalViewModel.State.Status.NotPosted

        (status as? TerminalViewModel.State.Status.NotPosted)?.run {
            // Only a NotPosted status fills in the text, formatted with its checkNumber.
            notPostedLayout.infoTextView.text = getString(R.string.terminal_check_not_posted, checkNumber)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK, such as a cancel from the child activity, leaves this
        // screen open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() = Unit

    companion object {

        private val CASHBOX_EXTRA_KEY = ".extras.cashbox"
        private const val REQUEST_CODE = 1

        /**
         * The caller receives this screen's RESULT_OK under the requestCode it passes here.
         */
        fun start(activity: Activity, requestCode: Int, cashboxId: Int) {
            val intent = Intent(activity, TerminalActivity::class.java)
                .putExtra(CASHBOX_EXTRA_KEY, cashboxId)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
