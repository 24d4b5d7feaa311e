/*
 * Shows the services offered for one product inside a parent screen, which has to be a
 * ProductDetailFragment or the shared fragment and has to implement Navigator. onCreate reads a
 * display flag from the saved state or the arguments. It then gets the parent's view model to
 * follow the current product id and creates its own selection view model. Each new product id
 * calls getServices and is kept for group navigation. The view holder built in onViewCreated sends
 * user actions to the selection view model and the navigator. Observers set up in onCreate and
 * onActivityCreated push load state, basket states and the switch state back into it.
 */
package app.cart.services

import app.analytics.AnalyticsTracker as Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import eg.ServicesViewModel as SelectionViewModel
import javax.inject.Inject
import app.livedata.combine
import logging.ErrorLogger as Logger
import product.detail.view.ProductDetailFragment
import app.productdetail.ProductDetailViewModel
import seldenix.SeldenixFragment as SharedFragment
import seldenix.SeldenixViewModel as SharedViewModel
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ServicesGroup
import app.util2.ConnectivityHelper
import app.ui.extensions.reobserve as subscribe

class ServicesFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The saved state, when present, replaces the arguments as a whole
        val bundle = savedInstanceState ?: arguments
        // A missing flag stops creation with an exception, whether it came from the arguments or
        // from a saved state.
        require(bundle?.containsKey(BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT) == true) {
            "Value with key ${BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT} not found."
        }
        requireNotNull(bundle)
        check(bundle.containsKey(BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT)) {
            "Value with key ${BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT} not found."
        }
        // A stored value that is not a Boolean also throws here, because the safe cast yields
        // null.
        showSellingWithoutProduct =
            requireNotNull(bundle.get(BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT) as? Boolean)

        // Using the parent as the owner gives back the view model instance scoped to that parent,
        // so both fragments share its product data.
        val parentFragment = requireParentFragment()
        val parentViewModel: ViewModel = when (parentFragment) {
            is ProductDetailFragment -> ViewModelProvider(
                parentFragment, viewModelFactory
            ).get(ProductDetailViewModel::class.java)

            is SharedFragment -> ViewModelProvider(
                parentFragment, viewModelFactory
            ).get(SharedViewModel::class.java)

            else -> throw ClassCastException("Unknown parent fragment: $parentFragment")
        }
        observeProductId(parentViewModel)
        this.parentViewModel = parentViewModel

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(SelectionViewModel::class.java).apply {
                observeErrors(this)
                observeSwitchState(this)
            }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that viewModelFactory and analytics are filled
        // before onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        val parentFragment = parentFragment
        // A parent without Navigator fails at attach time rather than on the first group click.
        navigator = parentFragment as? Navigator
                ?: throw ClassCastException("$parentFragment must implement ServicesGroupsFragment.Navigator")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.fragment_services, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup copies the callbacks into the adapter only after this block has run, so every
        // setter has to be called inside it.
        viewHolder = ServicesViewHolder(view).setup {
            setOnGroupSelected {
                // productId is read at click time, so a group click only works after
                // observeProductId has delivered a product.
                navigator.onServicesGroupSelected(it, productId)
            }
            setOnServicesSelected {
                viewModel.updateSelectedIds(it)
            }
            setOnServiceSelected {
                viewModel.addServiceToBasket(it)
                // The basket add is only requested at this point; a failure is reported later
                // through observeErrors.
                openParentFlow()
            }
            setOnSwitchChanged {
                viewModel.filterWithoutBaseItem(it)
            }
            setSellWithoutProductVisible(showSellingWithoutProduct)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the flag so that onCreate finds it after recreation even if the arguments change.
        outState.putBoolean(BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT, showSellingWithoutProduct)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeLoadState(viewModel)
        observeServices(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun openParentFlow() {
        // Matches the exact class, so a subclass of either parent records no analytics event.
        when (requireParentFragment()::class) {
            ProductDetailFragment::class -> analytics.track(Analytics.Event.PdpServicesAddToBasket())
            SharedFragment::class -> analytics.track(Analytics.Event.ServiceInBasketTapped())
        }
    }

    private fun observeServices(viewModel: SelectionViewModel) {
        // Destructured as the basket states list plus a pair of service ids and switch state,
        // which bindStates takes as three arguments.
        combine(
            viewModel.serviceFlags, viewModel.serviceDeliveryState
        )
            .subscribe(
                this,
                Observer { (basketStates, idsAndSwitch) ->
                    viewHolder.bindStates(basketStates, idsAndSwitch.first, idsAndSwitch.second)
                })
    }

    private fun observeErrors(viewModel: SelectionViewModel) =
        viewModel.addedToBasketEvent.subscribe(this, Observer {
            // Any emission of addedToBasketEvent shows the same not-added message, whatever it
            // carries.
            ConnectivityHelper.showMessage(
                requireContext(), R.string.basket_error_service_not_added
            )
        })

    private fun observeProductId(viewModel: ViewModel) {
        // Requests the services for the product and stores its id for later navigation.
        fun selectProduct(productId: String) {
            this.viewModel.getServices(productId)
            this.productId = productId
        }

        when (viewModel) {
            is ProductDetailViewModel -> viewModel.product.subscribe(
                this, Observer { product -> product?.let { selectProduct(it.id) } })

            is SharedViewModel -> viewModel.getSelectedProductId().subscribe(
                this, Observer { productId -> selectProduct(productId) })

            else -> throw ClassCastException("Unknown ViewModel: $viewModel")
        }
    }

    private fun observeSwitchState(viewModel: SelectionViewModel) =
        viewModel.withoutBaseItem2.subscribe(this, Observer { viewHolder.setSwitchChecked(it) })

    private fun observeLoadState(viewModel: SelectionViewModel) {
        viewModel.servicesLiveData.subscribe(this, Observer { resource ->
            when (resource) {
                is Loading -> {
                    // Loading clears an earlier error first so that it is not shown next to the
                    // progress indicator.
                    viewHolder.hideError()
                    viewHolder.setProgressVisible(true)
                }

                is Success -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.setEmptyVisible(false)

                    val groups = resource.value
                    // An empty successful result shows the empty text instead of an empty list.
                    if (groups.isNotEmpty()) {
                        viewHolder.setServicesGroups(groups)
                    } else {
                        // Without an attached context, nothing is shown for an empty result.
                        context?.getString(R.string.services_list_is_empty)?.let {
                            viewHolder.showEmptyIndicator(it)
                        }
                    }
                }

                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.showError(resource.error)

                    // Failures are both shown to the user and sent to the error log.
                    Logger.log(resource.error)
                }
            }
        })
    }

    private lateinit var viewHolder: ServicesViewHolder

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SelectionViewModel
    private var parentViewModel: ViewModel? = null

    @Inject
    lateinit var analytics: Analytics

    private lateinit var navigator: Navigator

    /**
     * This default of true is always replaced in onCreate by the bundle value.
     */
    private var showSellingWithoutProduct = true
    private lateinit var productId: String

    /**
     * Implemented by the parent fragment, which receives the tapped group together with the
     * current product id.
     */
    interface Navigator {
        fun onServicesGroupSelected(group: ServicesGroup, productId: String)
    }

    object BundleKeys {
        const val SHOW_SELLING_WITHOUT_PRODUCT = ".bundle.show_selling_without_product"
    }

    companion object {
        /**
         * With no argument given, the sell-without-product switch is visible.
         */
        fun newInstance(showSellingWithoutProduct: Boolean = true): ServicesFragment =
            ServicesFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        BundleKeys.SHOW_SELLING_WITHOUT_PRODUCT, showSellingWithoutProduct
                    )
                }
            }
    }
}
