/*
 * Shows a confirmation screen for one insurance id and reports the outcome to the caller through
 * the activity result. onCreate reads the id that start() put in the intent, passes it to the view
 * model, and then subscribes to two flows. The state flow is mapped to a ViewState and drawn into
 * the views, while any navigation event closes the screen as cancelled. The continue button closes
 * it with RESULT_OK, and the repeat and cancel buttons are handed to the view model.
 */
package ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjection
import insurance.confirm.InsuranceConfirmViewModel
import insurance.confirm.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.binding.InsuranceConfirmBinding as ActivityInsuranceConfirmBinding
import viewbinding.viewBinding
import javax.inject.Inject

class InsuranceConfirmActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityInsuranceConfirmBinding::inflate)

    private lateinit var id: String
    private lateinit var viewModel: InsuranceConfirmViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the
        // ViewModelProvider call below uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The insurance id passed by start() is required
        val extras = intent.extras
        // Null extras or a missing key make this throw IllegalArgumentException; the
        // requireNotNull after it lets the compiler treat extras as non-null below.
        require(extras?.containsKey(".extras.id") ?: false) { "Value with key .extras.id not found." }
        requireNotNull(extras)
        check(extras.containsKey(".extras.id")) { "Value with key .extras.id not found." }
        // A value under the key that is not a String makes the safe cast give null, so
        // requireNotNull throws.
        id = requireNotNull(extras.get(".extras.id") as? String)
        viewModel = ViewModelProvider(this, viewModelFactory)[InsuranceConfirmViewModel::class.java]
        viewModel.setInsuranceId(id)

        viewModel.collectState()
        viewModel.collectNavigation()

        binding.bindClickListeners()
    }

    /**
     * Without a call to super, the system back action does nothing, so the screen closes only
     * through finishWithResult.
     */
    override fun onBackPressed() {
        /* no-op */
    }

    private fun ActivityInsuranceConfirmBinding.bindClickListeners() {
        repeatButton.setOnClickListener { viewModel.setupStatusCheck() }
        continueButton.setOnClickListener { finishWithResult(Activity.RESULT_OK) }
        cancelButton.setOnClickListener { viewModel.cancel() }
    }

    private fun InsuranceConfirmViewModel.collectNavigation() {
        // Every event, whatever its value, ends the screen with RESULT_CANCELED; lifecycleScope
        // stops collecting when the activity is destroyed.
        eventFlow.onEach { finishWithResult(Activity.RESULT_CANCELED) }.launchIn(scope = lifecycleScope)
    }

    private fun InsuranceConfirmViewModel.collectState() {
        // flowOn moves only the upstream mapping to Dispatchers.Default, while onEach runs on
        // lifecycleScope's dispatcher, where the views are touched.
        stateFlow
            .map { state -> map(state, this@InsuranceConfirmActivity) }
            .flowOn(context = Dispatchers.Default)
            .onEach { state: ViewState ->
                val binding: ActivityInsuranceConfirmBinding = this@InsuranceConfirmActivity.binding
                binding.progressBar.isVisible = state.isProgressVisible
                // A null imageRes passes 0, which leaves the image view without a drawable.
                binding.imageView.setImageResource(state.imageRes ?: 0)
                binding.infoTextView.text = state.infoText
                // While repeat is shown, continue is hidden but keeps its layout space, so only
                // one of the two buttons is visible.
                binding.continueButton.isInvisible = state.isRepeatVisible
                binding.continueButton.isEnabled = state.isContinueEnabled
                binding.repeatButton.isVisible = state.isRepeatVisible
            }
            .launchIn(scope = lifecycleScope)
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    data class ViewState(
        val isRepeatVisible: Boolean,
        val isContinueEnabled: Boolean,
        val isProgressVisible: Boolean,
        val infoText: String,
        val imageRes: Int?
    )

    companion object {
        /**
         * The caller gets requestCode back in onActivityResult, together with RESULT_OK or
         * RESULT_CANCELED.
         */
        fun start(activity: Activity, id: String, requestCode: Int) {
            val intent = Intent(activity, InsuranceConfirmActivity::class.java)
            intent.putExtra(".extras.id", id)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
