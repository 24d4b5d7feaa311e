/*
 * Shows the services of one ServicesGroup for a product and lets the user pick one and add it to
 * the basket. start puts the group and the product id into intent extras, and onCreate reads them
 * back to seed the injected BasketViewModel with the product id and the group's services. onCreate
 * then registers LiveData observers, builds the view holder and wires its clicks to view model
 * calls. The observers update the service list, the recommended ids, the basket button state and
 * the without-base-item switch.
 */
package ua.lanlefen.digitalassistant.presentation.screens.serviceDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import basket3.BasketViewModel
import app.basket3.BasketViewHolder as ServiceDetailViewHolder
import app.util2.ConnectivityHelper
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_service_detail.serviceDetailLayout
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ServicesGroup

class ServiceDetailActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewHolder: ServiceDetailViewHolder
    private lateinit var viewModel: BasketViewModel

    companion object {
        /**
         * This uses plain startActivity, so nothing is returned to the caller. onCreate reads the
         * group back with an as? ServicesGroup cast.
         */
        fun start(context: Context, serviceGroup: ServicesGroup, productId: String) {
            val intent = Intent(context, ServiceDetailActivity::class.java).apply {
                putExtra("ua.lanlefen.digitalassistant.extras.serviceGroup.service_item", serviceGroup)
                putExtra("ua.lanlefen.digitalassistant.extras.serviceGroup.product_id", productId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before
        // ViewModelProviders uses it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        val groupExtras = intent?.extras
        // An absent bundle or key throws IllegalArgumentException here. A value of another type
        // makes the as? cast yield null and throw as well, and the same holds for the product id
        // below.
        require(groupExtras?.containsKey("ua.lanlefen.digitalassistant.extras.serviceGroup.service_item") ?: false) {
            "Value with key ua.lanlefen.digitalassistant.extras.serviceGroup.service_item not found."
        }
        requireNotNull(groupExtras)
        check(groupExtras.containsKey("ua.lanlefen.digitalassistant.extras.serviceGroup.service_item")) {
            "Value with key ua.lanlefen.digitalassistant.extras.serviceGroup.service_item not found."
        }
        val serviceGroup = groupExtras.get("ua.lanlefen.digitalassistant.extras.serviceGroup.service_item")
                as? ServicesGroup
            ?: throw IllegalArgumentException("Required value was null.")
        val productExtras = intent?.extras
        require(productExtras?.containsKey("ua.lanlefen.digitalassistant.extras.serviceGroup.product_id") ?: false) {
            "Value with key ua.lanlefen.digitalassistant.extras.serviceGroup.product_id not found."
        }
        requireNotNull(productExtras)
        check(productExtras.containsKey("ua.lanlefen.digitalassistant.extras.serviceGroup.product_id")) {
            "Value with key ua.lanlefen.digitalassistant.extras.serviceGroup.product_id not found."
        }
        val productId = productExtras.get("ua.lanlefen.digitalassistant.extras.serviceGroup.product_id") as? String
            ?: throw IllegalArgumentException("Required value was null.")
        (ViewModelProviders.of(this, viewModelFactory).get(BasketViewModel::class.java)
            .also { vm ->
                vm.setProductServices(productId, serviceGroup.services)

                // setProductServices above runs on every onCreate, because the provider returns
                // the retained view model. These observers touch viewHolder, which is only
                // assigned in the next also block. LiveData delivers values only once the activity
                // is at least STARTED, which is after onCreate returns, so viewHolder is set by
                // then.
                observeAddError(vm)
                observeRecommendations(vm)
                bindLoading(vm)
                observeProducts(vm)
            })
            .also { vm ->
                viewModel = vm
                // The click handlers read the viewModel field assigned just above. The basket
                // click adds the product id from the extras, and the switch forwards its checked
                // state to the without-base-item filter.
                viewHolder = ServiceDetailViewHolder(serviceDetailLayout).configure {
                    setOnBackClickListener { finish() }
                    setOnServiceSelectedListener { service -> viewModel.selectService(service) }
                    setOnBasketClickListener { viewModel.addToBasket(productId) }
                    setOnSwitchChangedListener { viewModel.setWithoutBaseItemOnly(it) }
                }
            }
    }

    // OBSERVING ---------------------------------------------------------------------------------------
    private fun observeAddError(viewModel: BasketViewModel) {
        // Every emission shows the not-added message, and the emitted value itself is not read.
        viewModel.getAddedEvent().observe(this, Observer {
            ConnectivityHelper.showMessage(this, R.string.basket_error_service_not_added)
        })
    }

    private fun observeRecommendations(viewModel: BasketViewModel) {
        // Each emitted list of product ids goes to the view holder as service ids.
        viewModel.getProductIds().observe(this, Observer { viewHolder.updateServiceIds(it) })
    }

    private fun bindLoading(viewModel: BasketViewModel) {
        viewModel.observeSelection().observe(this, Observer {
            // The pair is split into in-progress and item-selected flags, which together set the
            // basket button state.
            val (isInProgress, isItemSelected) = it
            viewHolder.setBasketState(isInProgress, isItemSelected)
        })
        // Keeps the switch in step with the filter value held by the view model, and a newly
        // registered observer receives the latest value.
        viewModel.getWithoutBaseItemFilter().observe(this, Observer {
            viewHolder.setChecked(it)
        })
    }

    private fun observeProducts(viewModel: BasketViewModel) {
        // Each emitted services list is handed to viewHolder.showServices.
        viewModel.observeServices().observe(this, Observer { viewHolder.showServices(it) })
    }
    // -- OBSERVING ---------------------------------------------------------------------------------------
}
