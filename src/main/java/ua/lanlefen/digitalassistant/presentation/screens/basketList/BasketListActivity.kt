/*
 * Shows the saved baskets and the active basket by observing BasketListViewModel's LiveData
 * streams and handing the results to BasketListViewHolder. Dagger fills the factory and the
 * analytics tracker before anything else runs. The view model is bound first, and the view holder
 * is created second. Each listener is an action object that holds this activity and uses the
 * companion extensions to reach its private view model and the interaction alert. Callers start it
 * with startActivityForResult and a request code.
 */
package ua.lanlefen.digitalassistant.presentation.screens.basketList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import javax.inject.Inject
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result as Resource
import app.ui.state.Success
import dagger.android.AndroidInjection
import logging.logError
import app.ui.extensions.showToast
import app.analytics.AnalyticsTracker
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import xc.BasketInteractionAlert
import xc.BasketListViewHolder
import xc.BasketListViewModel

class BasketListActivity : AppCompatActivity() {

    /**
     * Supplies the BasketListViewModel instance. ViewModelProviders keeps that instance across
     * configuration changes.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: BasketListViewModel
    private lateinit var viewHolder: BasketListViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fills the @Inject fields before the activity is created
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket_list)

        // Observers are registered before viewHolder is assigned. This works because LiveData
        // delivers values only once the lifecycle reaches STARTED, which comes after onCreate
        // returns.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(BasketListViewModel::class.java)
            .also {
                bindViewModel(it)
            }

        // The setup block attaches four listeners, and each one receives this activity.
        viewHolder = BasketListViewHolder(
            rootView = findViewById<View>(R.id.basketListMainContainer) as ViewGroup
        ).setup {
            setOnBasketClickListener(BasketClickAction(this@BasketListActivity))
            setOnCloseListener(CloseAction(this@BasketListActivity))
            setOnClearListener(ClearBasketAction(this@BasketListActivity))
            setOnActiveBasketClickListener(ActiveBasketClickAction(this@BasketListActivity))
        }
    }

    private fun bindViewModel(viewModel: BasketListViewModel) {
        viewModel.getBasketList().observe(this, Observer { updateList(it) })
        // A null active basket is skipped, so the view keeps whatever basket it last showed.
        viewModel.getActiveBasket().observe(this, Observer { showBasket(it ?: return@Observer) })
        // Loading, update and remove all drive the same progress indicator, and the latest
        // emission decides its state. For example, Loading from getLoadingState followed by
        // Success from getUpdateState hides the indicator even if the first load is still running.
        viewModel.getLoadingState().observe(this, Observer { handleLoadingState(it) })
        viewModel.getUpdateState().observe(this, Observer { handleLoadingState(it) })
        viewModel.getRemoveState().observe(this, Observer { handleLoadingState(it) })
        // Unlinking uses the separate showLoading indicator. Only an unlink failure shows a toast.
        viewModel.getUnlinkState().observe(this, Observer { handleUnlinkState(it) })
    }

    private fun updateList(list: List<BasketCacheEntity>) {
        viewHolder.setBaskets(list)
    }

    private fun showBasket(basket: BasketCacheEntity) {
        viewHolder.showActiveBasket(basket)
    }

    private fun handleLoadingState(resource: Resource<*>) {
        // Loading turns progress on, and Success or Failure turn it off. Any other Resource
        // type leaves the indicator unchanged.
        when (resource) {
            is Loading -> viewHolder.showProgress(isProgress = true)
            is Success<*> -> viewHolder.showProgress(isProgress = false)
            is Failure -> {
                viewHolder.showProgress(isProgress = false)
                resource.error.logError()
            }
        }
    }

    private fun handleUnlinkState(resource: Resource<*>) {
        when (resource) {
            is Loading -> viewHolder.showLoading(isProgress = true)
            is Success<*> -> viewHolder.showLoading(isProgress = false)
            is Failure -> {
                viewHolder.showLoading(isProgress = false)
                showToast(R.string.basket_list_error_unlink_client)
                resource.error.logError()
            }
        }
    }

    private fun showInteractionAlert(basket: BasketCacheEntity, willBeUnlinked: Boolean) {
        // If the dialog tagged "BasketListInteractionAlert" already exists, for example after a
        // rotation, it is reused and no second one is shown. Its listeners are lambdas, so they
        // are set again on every call.
        val existAlert = supportFragmentManager.findFragmentByTag("BasketListInteractionAlert") as? BasketInteractionAlert
        val interactionAlert = existAlert ?: BasketInteractionAlert.newInstance(basket, willBeUnlinked).also {
            it.show(supportFragmentManager, "BasketListInteractionAlert")
        }

        // Each listener captures the basket passed to this call.
        interactionAlert.setOnOpenListener {
            viewModel.openBasket(basket)
        }

        interactionAlert.setOnDeleteListener {
            viewModel.deleteBasket(basket)
        }

        interactionAlert.setOnSelectListener {
            viewModel.selectBasket(basket)
            // Only the select path records an analytics event.
            analytic.track(AnalyticsTracker.TitledScreen.SelectBasket())
        }
    }

    companion object {

        fun start(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, BasketListActivity::class.java)
            // The result comes back to the caller's onActivityResult with this requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * An extension declared inside the class body can call the private showInteractionAlert.
         * This lets the click actions open the alert from outside the class.
         */
        fun BasketListActivity.openInteractionAlert(basket: BasketCacheEntity, willBeUnlinked: Boolean) {
            showInteractionAlert(basket, willBeUnlinked)
        }

        /**
         * Exposes the private viewModel in the same way, for use by ClearBasketAction and the
         * other actions.
         */
        val BasketListActivity.basketListViewModel: BasketListViewModel
            get() = this.viewModel
    }
}
