/*
 * Shows a paid-order screen for cancelling or issuing a check and returns the outcome to the
 * activity that launched it. onCreate reads a Mode from the launching intent and gives it to the
 * view model. It then renders the view model's state and listens for its effects. The first button
 * opens a verification activity. When that returns OK, cancel mode finishes with Result.Cancel,
 * while issuance mode asks the view model to poll check status. A later ShowReceipt effect then
 * finishes with Result.CreateCheck.
 */
package ua.lanlefen.presentation.paid_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import app.di.paidorder.PaidOrderViewModel
import app.di.paidorder.toViewState
import dagger.android.AndroidInjection
import ui.binding.ButtonsScreenBinding as ActivityPaidOrderBinding
import ua.lanlefen.presentation.verification.PaidOrderVerificationActivity
import viewbinding.viewBinding

class PaidOrderActivity : AppCompatActivity() {

    @Parcelize
    data class Mode(val orderId: String, val type: Type) : Parcelable {
        enum class Type { CANCEL, ISSUANCE }
    }

    /**
     * Sent back to the caller under EXTRAS_RESULT. Cancel is used for cancel mode, and CreateCheck
     * carries the id and date taken from a ShowReceipt effect.
     */
    sealed class Result : Parcelable {
        @Parcelize
        object Cancel : Result()

        @Parcelize
        class CreateCheck(val number: String, val date: String?) : Result()
    }

    /**
     * A null icon hides the image. title is a resource id passed to setText, while subtitle is
     * shown as plain text.
     */
    data class ViewState(
        val icon: Int?,
        val title: Int,
        val subtitle: String,
        val isProgressVisible: Boolean,
        val actionsButtonsVisible: Boolean,
        val continueButtonVisible: Boolean
    )

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: PaidOrderViewModel

    private val binding by viewBinding(ActivityPaidOrderBinding::inflate)

    /**
     * Assigned in onCreate before any listener can fire. openVerification and onActivityResult
     * read it to choose between cancel and issuance.
     */
    private lateinit var mode: Mode

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen first so that viewModelFactory is set before the view model is
        // created below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val extras = intent.extras
        // A missing mode extra throws IllegalArgumentException and the screen crashes. The next
        // two checks only narrow extras to non-null for the compiler.
        require(extras?.containsKey(EXTRAS_MODE) == true) { "Value with key $EXTRAS_MODE not found." }
        requireNotNull(extras)
        check(extras.containsKey(EXTRAS_MODE)) { "Value with key $EXTRAS_MODE not found." }
        // An extra of another type makes the safe cast null, and requireNotNull then throws.
        mode = requireNotNull(extras.get(EXTRAS_MODE) as? Mode)
        viewModel = ViewModelProvider(this, viewModelFactory)[PaidOrderViewModel::class.java]
        viewModel.setMode(mode)
        setupClickListeners(binding)
        collectState(viewModel)
        collectNavigation(viewModel)
    }

    private fun setupClickListeners(binding: ActivityPaidOrderBinding) {
        // Both close buttons finish without calling setResult, so the caller receives
        // RESULT_CANCELED.
        binding.secondButton.setOnClickListener { finish() }
        binding.firstButton.setOnClickListener { openVerification() }
        binding.actionButton.setOnClickListener { finish() }
    }

    private fun collectNavigation(viewModel: PaidOrderViewModel) {
        viewModel.observeEffects()
            .onEach { effect ->
                if (effect is PaidOrderViewModel.PaidOrderEffect.ShowReceipt)
                    // Effects other than ShowReceipt are ignored here.
                    finishWithResult(Result.CreateCheck(effect.id, effect.date))
            }
            .launchIn(lifecycleScope)
    }

    private fun collectState(viewModel: PaidOrderViewModel) {
        // The mapping to ViewState runs on Dispatchers.Default, and rendering stays on
        // lifecycleScope's main dispatcher. Collection ends when the activity is destroyed.
        viewModel.observeState()
            .map { it.toViewState(this) }
            .flowOn(Dispatchers.Default)
            .onEach { renderState(binding, it) }
            .launchIn(lifecycleScope)
    }

    /**
     * Wraps the parcelable result in an empty Intent, marks it RESULT_OK and closes the screen.
     */
    private fun finishWithResult(result: Result) {
        val intent = Intent()
        intent.putExtra(EXTRAS_RESULT, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun openVerification() {
        // Both branches use the same REQUEST_CODE, which onActivityResult matches before handling
        // the reply.
        when (mode.type) {
            Mode.Type.CANCEL -> PaidOrderVerificationActivity.startCancel(this, mode.orderId, REQUEST_CODE)
            Mode.Type.ISSUANCE -> PaidOrderVerificationActivity.startIssuance(this, mode.orderId, REQUEST_CODE)
        }
    }

    private fun renderState(binding: ActivityPaidOrderBinding, state: ViewState) {
        // Visibility is set separately from the image, so a null icon leaves the previous drawable
        // in place but hidden.
        binding.iconImage.visibility = if (state.icon != null) View.VISIBLE else View.GONE
        state.icon?.let { binding.iconImage.setImageResource(it) }
        binding.titleText.setText(state.title)
        binding.subtitleText.text = state.subtitle
        binding.progressBar.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
        // Cancel and continue share one flag; continueButtonVisible drives actionButton
        // (understand), not firstButton (continue).
        binding.secondButton.visibility = if (state.actionsButtonsVisible) View.VISIBLE else View.GONE
        binding.firstButton.visibility = if (state.actionsButtonsVisible) View.VISIBLE else View.GONE
        binding.actionButton.visibility = if (state.continueButtonVisible) View.VISIBLE else View.GONE
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled verification, is ignored and the screen stays
        // open.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            val extras = data?.extras
            require(extras?.containsKey(EXTRAS_VERIFICATION_RESULT) == true) {
                "Value with key $EXTRAS_VERIFICATION_RESULT not found."
            }
            requireNotNull(extras)
            check(extras.containsKey(EXTRAS_VERIFICATION_RESULT)) {
                "Value with key $EXTRAS_VERIFICATION_RESULT not found."
            }
            val result = requireNotNull(extras.get(EXTRAS_VERIFICATION_RESULT) as? PaidOrderVerificationActivity.Result)
            // In cancel mode the parsed verification result is not used further, and the screen
            // closes at once.
            when (mode.type) {
                Mode.Type.CANCEL -> finishWithResult(Result.Cancel)
                // The verification result is read as a BasketResult for its basket id. The screen
                // then stays open until the view model emits ShowReceipt.
                Mode.Type.ISSUANCE -> viewModel.pollCheckStatus((result as PaidOrderVerificationActivity.Result.BasketResult).basketId)
            }
        }
    }

    companion object {
        private const val EXTRAS_MODE = ".extras.mode"
        private const val EXTRAS_RESULT = ".paid_order.result"
        private const val EXTRAS_VERIFICATION_RESULT = ".result.extras"

        private const val REQUEST_CODE = 0

        /**
         * The caller's requestCode is separate from the internal REQUEST_CODE, which is only used
         * toward the verification screen.
         */
        fun startCancel(activity: Activity, orderId: String, requestCode: Int) {
            val intent = Intent(activity, PaidOrderActivity::class.java)
            intent.putExtra(EXTRAS_MODE, Mode(orderId, Mode.Type.CANCEL))
            activity.startActivityForResult(intent, requestCode)
        }

        fun startIssuance(activity: Activity, orderId: String, requestCode: Int) {
            val intent = Intent(activity, PaidOrderActivity::class.java)
            intent.putExtra(EXTRAS_MODE, Mode(orderId, Mode.Type.ISSUANCE))
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
