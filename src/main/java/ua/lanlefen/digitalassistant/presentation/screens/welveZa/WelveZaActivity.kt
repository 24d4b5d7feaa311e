/*
 * Shows a two-step offer screen that a caller starts for a result. Button clicks log an analytics
 * screen and then report a status to the view model, switch which step group is visible, or finish
 * with RESULT_OK. The view model's state flow is mapped to ViewState to drive the progress bar,
 * and any emission on its events flow also finishes the screen with RESULT_OK. Both flows are
 * collected in lifecycleScope, so collection ends when the activity is destroyed.
 */
package ua.lanlefen.digitalassistant.presentation.screens.welveZa

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.screens.OtpOffer2Screen
import app.screens.OtpOfferScreen
import app.screens.OtpRefusalScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import welveza.WelveZaStateMapper
import welveza.WelveZaViewModel
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import app.ui.binding.WelveZaBinding as ActivityWelveZaBinding
import viewbinding.viewBinding

class WelveZaActivity :
    AppCompatActivity(R.layout.activity_otp_crush) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker
    private val binding by viewBinding(ActivityWelveZaBinding::inflate)
    private lateinit var viewModel: WelveZaViewModel

    /**
     * Holds only what this screen renders from state; WelveZaStateMapper.mapState builds it.
     */
    data class ViewState(
        val isProgressVisible: Boolean,
    )

    companion object Launcher {
        /**
         * The caller gets RESULT_OK for this requestCode when finishWithResult runs, and the
         * default RESULT_CANCELED when the toolbar navigation simply finishes.
         */
        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, WelveZaActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Must be assigned before the collect calls below, which read the view model's flows.
        viewModel = ViewModelProvider(this, viewModelFactory).get(WelveZaViewModel::class.java)

        collectState()
        collectExitEvent()
        bindClickListeners(binding)
    }

    private fun bindClickListeners(binding: ActivityWelveZaBinding) {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
        // This button does not close the screen; it closes only when the view model later emits on
        // events.
        binding.notInterestedButton.setOnClickListener { onConfirmClick() }
        // Finishes at once with RESULT_OK, without waiting for the view model.
        binding.nextButton.setOnClickListener { onSkipClick() }
        binding.toProposalButton.setOnClickListener { onShowStepTwoClick(binding) }
    }

    private fun onNavigationClick() {
        finish()
    }

    private fun onConfirmClick() {
        analytic.track(OtpRefusalScreen)
        viewModel.sendNoInterestStatus()
    }

    private fun onSkipClick() {
        analytic.track(OtpOffer2Screen)
        finishWithResult()
    }

    /**
     * Step visibility is switched here directly and is not part of ViewState, so the mapped state
     * never restores step one.
     */
    private fun onShowStepTwoClick(binding: ActivityWelveZaBinding) {
        analytic.track(OtpOfferScreen)
        binding.groupStep1.visibility = View.GONE
        binding.groupStep2.visibility = View.VISIBLE
        viewModel.sendQrStatus()
    }

    private fun collectExitEvent() {
        // Every emitted event, whatever its value, ends the screen with RESULT_OK.
        viewModel.events
            .onEach { finishWithResult() }
            .launchIn(lifecycleScope)
    }

    private fun collectState() {
        // flowOn moves only the upstream mapping to Dispatchers.Default; onEach still runs on the
        // lifecycleScope main dispatcher, where touching views is allowed.
        viewModel.state
            .map(WelveZaStateMapper::mapState)
            .flowOn(Dispatchers.Default)
            .onEach { updateProgress(binding, it) }
            .launchIn(lifecycleScope)
    }

    private fun finishWithResult() {
        // The result is set before finish so it is delivered to the caller.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun updateProgress(binding: ActivityWelveZaBinding, state: ViewState) {
        binding.progressBar.visibility =
            if (state.isProgressVisible) View.VISIBLE else View.GONE
    }

}
