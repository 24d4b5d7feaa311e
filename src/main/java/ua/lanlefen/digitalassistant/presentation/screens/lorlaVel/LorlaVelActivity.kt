/*
 * Runs a screen that shows state from a view model and lets the user pick a recipient. onCreate
 * injects the factory, wraps the layout's container in a view holder, gets the view model and then
 * observes three streams. State is mapped by LorlaVelMapper into the holder's bind, navigation
 * events close the screen or open RecipientActivity, and counter ids are shown as messages. A
 * recipient returned from RecipientActivity comes back through onActivityResult and is handed to
 * the view model with selectRecipient.
 */
package ua.lanlefen.digitalassistant.presentation.screens.lorlaVel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import lorlavel.LorlaVelMapper
import lorlavel.LorlaVelView as LorlaVelViewHolder
import lorlavel.DeliveryDateViewModel as LorlaVelViewModel
import lorlavel.DeliveryDateViewModel.Destination as Navigation
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.recipient.RecipientActivity
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import app.util2.ConnectivityHelper

class LorlaVelActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewHolder: LorlaVelViewHolder

    private lateinit var viewModel: LorlaVelViewModel

    private val disposables = CompositeDisposable()

    /**
     * Observation is tied to this activity's lifecycle, so events arrive only while it is started,
     * which is after onCreate has assigned the viewModel field.
     */
    private fun observeNavigation(viewModel: LorlaVelViewModel) {
        viewModel.getNavigation().observe(this, Observer {
            handleNavigation(it)
        })
    }

    /**
     * EXIT and FINISH_DELIVERY both just close the screen, and a null event does nothing.
     */
    private fun handleNavigation(navigation: Navigation?) {
        when (navigation) {
            Navigation.EXIT,
            Navigation.FINISH_DELIVERY -> finish()
            // This reads the viewModel field rather than a parameter and starts the recipient
            // screen for a result with the recipient the view model builds.
            Navigation.RECIPIENT -> RecipientActivity.startForOnDate(this, REQUEST_RECIPIENT, viewModel.buildRecipient())
            null -> Unit
        }
    }

    private fun observeMessageIds(viewModel: LorlaVelViewModel) {
        viewModel.getCounter().observe(this, Observer {
            showMessageId(it)
        })
    }

    private fun showMessageId(id: Int) {
        ConnectivityHelper.showMessageId(this, id)
    }

    /**
     * Only a RESULT_OK for REQUEST_RECIPIENT does anything; any other result code for that request
     * is dropped, and other request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_RECIPIENT -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // The chosen recipient is required in the result extras.
                    val extras = data?.extras
                    // No data, no extras or no key throws IllegalArgumentException before the view
                    // model is touched.
                    require(extras?.containsKey(RESULT_RECIPIENT) == true) { "Value with key $RESULT_RECIPIENT not found." }
                    requireNotNull(extras)
                    check(extras.containsKey(RESULT_RECIPIENT)) { "Value with key $RESULT_RECIPIENT not found." }
                    // If the stored value is not a DeliveryRecipientOnDate, the safe cast gives
                    // null and requireNotNull throws.
                    val recipient = requireNotNull(extras.get(RESULT_RECIPIENT) as? DeliveryRecipientOnDate)
                    viewModel.selectRecipient(recipient)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to fill viewModelFactory before it is read when the view model is
        // obtained.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_issue_on_date)

        val view: CoordinatorLayout = findViewById(R.id.lorlaVelMainContainer)
        viewHolder = LorlaVelViewHolder(view)

        val viewModel: LorlaVelViewModel = ViewModelProvider(this, viewModelFactory)
            .get(LorlaVelViewModel::class.java)
        // The third argument maps each raw state to a view state, and it asserts the state is
        // non-null.
        viewModel.observeState(this, viewHolder::bind) { LorlaVelMapper.toViewState(it!!, viewModel) }
        observeNavigation(viewModel)
        observeMessageIds(viewModel)
        // handleNavigation and onActivityResult read this field.
        this.viewModel = viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object Launcher {

        private const val REQUEST_RECIPIENT = 1

        private const val RESULT_RECIPIENT = ".result.recipient"

        /**
         * This starts the screen without a request code, so it sends no result back to its caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, LorlaVelActivity::class.java))
        }
    }
}
