/*
 * Binds CheckoutViewModel to VeldarelScreen. View state is mapped by VeldarelViewStateMapper and
 * bound, and the view model's actions are all handled in handleAction. The screen runs a countdown
 * whose end stops the view model's countdown, and bank decisions are fetched on every creation. A
 * FinalOrder action hands the invoice number back to the caller under EXTRA_INVOICE_NUMBER.
 */
package ua.lanlefen.digitalassistant.presentation.screens.veldarel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.showToast
import checkout.CheckoutViewModel
import checkout.CheckoutViewModel.Action
import checkout.VeldarelScreen
import checkout.VeldarelViewStateMapper
import dagger.android.AndroidInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R

/**
 * Waiting for the banks' decisions on a credit application (MainActivity and NorleLinActivity start it).
 * The order can be finished once the countdown has stopped; cancelling resets the application.
 */
class VeldarelActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CheckoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_veldarel)
        val screen = VeldarelScreen(findViewById<View>(R.id.veldarelMainContainer))
        viewModel = ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
        viewModel.observeViewState(this, screen::bind) { VeldarelViewStateMapper.create(it, this, viewModel) }
        viewModel.actionLiveData.observe(this, ::handleAction)
        // The view model posts its error messages through this event.
        viewModel.getCountDown().observe(this) { showToast(it) }
        // 3 * 60 * 1000 ms is three minutes, and since this runs in onCreate the countdown
        // restarts from full whenever the activity is recreated.
        screen.startCountDown(COUNT_DOWN_MS) { viewModel.stopCountDown() }
        viewModel.fetchBankDecisions()
    }

    private fun handleAction(action: Action) {
        when (action) {
            // This only asks the view model to finish the order; the screen closes later, when
            // FinalOrder arrives.
            Action.OrderAction -> viewModel.finishOrder()
            Action.RetryAction -> viewModel.cancelVeldarel()
            Action.ShowBanksAction -> viewModel.fetchBankDecisions()
            // Clear and dismiss close without setting a result, so the caller receives
            // RESULT_CANCELED.
            Action.ClearAction, Action.DismissAction -> finish()
            is Action.FinalOrder -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_INVOICE_NUMBER, action.invoiceNumber))
                finish()
            }
        }
    }

    companion object {
        /**
         * Callers read the invoice number from the result Intent under this key.
         */
        const val EXTRA_INVOICE_NUMBER = ".extras.invoice_number"
        private const val COUNT_DOWN_MS = 3 * 60 * 1000L

        /**
         * The default request code of -1 starts the activity without expecting a result.
         */
        fun start(activity: Activity, requestCode: Int = -1) {
            activity.startActivityForResult(Intent(activity, VeldarelActivity::class.java), requestCode)
        }
    }
}
