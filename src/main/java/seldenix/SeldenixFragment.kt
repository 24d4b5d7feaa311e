/*
 * Shows a product's screen with accessories and, when asked, bundles, taking the product id and
 * bundle flag from saved state or arguments. onAttach requires the host to implement Navigator,
 * which handles close and service selection. onCreate builds its own view model and the
 * activity-scoped basket view model, and fetches only on first creation. The add-bundle status is
 * mirrored into the basket view model's presence flag. The view holder lives from onViewCreated to
 * onDestroyView, and the router taken from the parent fragment is served through getNavigator.
 */
package seldenix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.state.Loading
import app.ui.state.Failure
import app.ui.state.Success
import app.container.ContainerNavigatorProvider as RouterProvider
import di.main.BasketViewModel as MainViewModel
import app.analytics.AnalyticsTracker
import app.cart.services.ServicesFragment.Navigator as ServicesNavigation
import app.ui.extensions.observeFresh
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import navigation.Router
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber
import kotlin.properties.Delegates
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ServicesGroup

class SeldenixFragment : Fragment(), ServicesNavigation, RouterProvider {
    /**
     * Reading this before onCreate assigns it throws IllegalStateException.
     */
    private var isShowBundle by Delegates.notNull<Boolean>()
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytics: AnalyticsTracker
    private var contentHolder: SeldenixViewHolder? = null
    private lateinit var sharedViewModel: MainViewModel
    private lateinit var viewModel: SeldenixViewModel
    private lateinit var navigator: Navigator
    private lateinit var productId: String
    private lateinit var _router: Router

    private fun observeViewModel(viewModel: SeldenixViewModel) {
        // The fragment is the lifecycle owner for this observer.
        viewModel.getAddBundleResult().observeFresh(this) { result ->
            val (status) = result
            // The shared flag is cleared on success or failure and set only for Loading.
            when (status) {
                is Success -> sharedViewModel.setBasketInPresence(false)
                is Failure -> {
                    sharedViewModel.setBasketInPresence(false)
                    // Besides clearing the flag, a failure shows a toast and logs the error.
                    requireContext().showToast(R.string.basket_error_bundle_not_added)
                    Timber.e(status.error)
                }
                is Loading -> {
                    sharedViewModel.setBasketInPresence(true)
                }
            }
        }
    }

    override fun onServicesGroupSelected(serviceGroup: ServicesGroup, productId: String) {
        navigator.openService(serviceGroup, productId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observation starts here because onCreate has already created both view models; observing
        // before that would read uninitialized lateinit properties.
        observeViewModel(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection runs first so viewModelFactory is set by the time onCreate builds the view
        // models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        if (context is Navigator) {
            navigator = context
        } else {
            // A host that does not implement Navigator fails fast here rather than at the first
            // close or openService call.
            throw ClassCastException("$context must implement ServiceFragment.Navigator")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority, so after recreation the values written in
        // onSaveInstanceState are read instead of the arguments.
        this.productId = requireArgument(savedInstanceState, ".bundles.seldenix.product_id")
        this.isShowBundle = requireArgument(savedInstanceState, ".bundles.seldenix.is_show_bundle")

        // This view model is scoped to the fragment, while the basket one below is scoped to the
        // activity and shared with other screens.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(SeldenixViewModel::class.java)

        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(MainViewModel::class.java)

        // Fetching only when there is no saved state avoids refetching on recreation; bundles are
        // fetched only when isShowBundle is true.
        if (savedInstanceState == null) {
            viewModel.fetchAccessories(productId)
            if (isShowBundle)
                viewModel.fetchBundles(productId)
        }
    }

    // Takes the value from the saved state if it holds the key, otherwise from the arguments.
    private inline fun <reified T : Any> requireArgument(savedInstanceState: Bundle?, key: String): T {
        val args = arguments
        // A null bundle makes this comparison false, so the arguments are used instead.
        val source = if (savedInstanceState?.containsKey(key) == true) {
            requireNotNull(savedInstanceState)
        } else {
            // Throws IllegalArgumentException when arguments are null or lack the key.
            require(args?.containsKey(key) == true) { "Value with key $key not found." }
            requireNotNull(args)
        }
        check(source.containsKey(key)) { "Value with key $key not found." }
        // The reified T allows a checked cast; a value of the wrong type, such as a String under
        // the bundle-flag key read as Boolean, becomes null and requireNotNull throws.
        return requireNotNull(source.get(key) as? T)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws IllegalStateException if this fragment is not hosted inside
        // another fragment.
        _router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_seldenix, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder keeps the destroyed view from being held while the fragment itself
        // lives on.
        contentHolder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones newInstance writes and requireArgument reads.
        outState.putString(".bundles.seldenix.product_id", productId)
        outState.putBoolean(".bundles.seldenix.is_show_bundle", isShowBundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentHolder = SeldenixViewHolder(view, childFragmentManager).apply {
            setOnNavigateListener { navigator.close() }
            setBundleVisible(isShowBundle)
        }
        // The product is selected on every view creation, including after recreation, while
        // fetching happens only on the first onCreate.
        viewModel.selectProduct(productId)
    }

    /**
     * Calling this before onCreateView throws UninitializedPropertyAccessException because _router
     * is lateinit.
     */
    override fun getNavigator(): Router = _router

    interface Navigator {
        fun close()
        fun openService(serviceGroup: ServicesGroup, productId: String)
    }

    companion object {
        /**
         * Both values must be in the arguments, or requireArgument throws in the first onCreate.
         */
        fun newInstance(productId: String, isShowBundle: Boolean): SeldenixFragment = SeldenixFragment().apply {
            arguments = Bundle().also { arguments ->
                arguments.putString(".bundles.seldenix.product_id", productId)
                arguments.putBoolean(".bundles.seldenix.is_show_bundle", isShowBundle)
            }
        }
    }
}
