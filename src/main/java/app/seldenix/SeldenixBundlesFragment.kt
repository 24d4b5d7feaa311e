/*
 * Shows the bundles of the product selected in the parent fragment's shared ProductDetailViewModel
 * and lets the user add a whole bundle, or one more bundle item, to the active basket. onCreate
 * builds its own BundlesViewModel and the parent-scoped shared one, then observes the selected
 * product with the fragment as owner; each non-null product starts a bundle fetch. onViewCreated
 * builds BundlesViewHolder and routes both clicks, with an analytics event, to the shared view
 * model. onActivityCreated then observes bundles, basket items and the shared bundle status for
 * the view's lifetime, and a Failure status highlights the bundle it names.
 */
package app.seldenix

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.productdetail.ProductDetailViewModel
import app.ui.state.Failure
import app.ui.state.Result
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.BundleItem
import ua.lanlefen.domain.models.network.Product

class SeldenixBundlesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: BundlesViewModel
    private lateinit var sharedViewModel: ProductDetailViewModel
    private lateinit var viewHolder: BundlesViewHolder

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set when onCreate builds
        // the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BundlesViewModel::class.java)
        // Because it is scoped to the parent fragment, this fragment and its parent share one
        // ProductDetailViewModel; requireParentFragment throws IllegalStateException when there is
        // no parent fragment.
        sharedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)
            .get(ProductDetailViewModel::class.java)

        observeSelectedProduct(sharedViewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_seldenix_bundles, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewHolder is lateinit and first assigned here, and the observers that use it are only
        // registered later, in onActivityCreated.
        viewHolder = BundlesViewHolder(view)
            .apply {
                // Both handlers track the same analytics event before they change the basket.
                onBundleClick = { bundleId, bundleItems ->
                    analytic.track(AnalyticsTracker.Event.PdpBundlesToService())
                    sharedViewModel.addBundleToActiveBasket(bundleId, bundleItems)
                }
                onBundleItemClick = { bundleId, bundleItem, position ->
                    analytic.track(AnalyticsTracker.Event.PdpBundlesToService())
                    sharedViewModel.addOneMoreBundleToActiveBasket(bundleId, bundleItem, position)
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so viewHolder exists before any observer fires.
        observeBundles(viewModel)
        observeBasketItems(viewModel)
        observeSharedState(sharedViewModel)
    }

    private fun observeBundles(viewModel: BundlesViewModel) {
        // The observer is tied to the view, so every new view registers again. LiveData replays
        // the latest state to it, and a recreated view shows the last bundles without a new fetch.
        viewModel.bundles.observe(viewLifecycleOwner, ::handleBundleState)
    }

    private fun handleBundleState(state: Result<List<ua.lanlefen.domain.models.network.Bundle>>) {
        viewHolder.showBundles(state)
    }

    private fun observeSelectedProduct(viewModel: ProductDetailViewModel) {
        // This observer is owned by the fragment and registered in onCreate, so it outlives view
        // recreation and fetches again only when the product changes.
        viewModel.product.observe(this, ::onProductSelected)
    }

    private fun onProductSelected(product: Product?) {
        // A null product starts no fetch and leaves the current bundle state as it is.
        product?.let {
            viewModel.fetchBundles(product.id)
        }
    }

    private fun observeBasketItems(viewModel: BundlesViewModel) {
        viewModel.basketItems.observe(viewLifecycleOwner, ::renderBasketItems)
    }

    private fun renderBasketItems(items: List<BasketItemCacheEntity>) {
        viewHolder.submitItems(items)
    }

    private fun observeSharedState(viewModel: ProductDetailViewModel) {
        viewModel.bundleStatus.observe(viewLifecycleOwner, ::handleSharedEvent)
    }

    private fun handleSharedEvent(event: Triple<Result<Unit>, String, Boolean>) {
        // Only the status and bundle id are read; the third value of the triple is ignored.
        val (status, id) = event
        // For example, a triple of Failure and "b1" highlights bundle "b1", while a Loading or
        // Success status with any id changes nothing.
        when (status) {
            is Failure -> {
                viewHolder.highlightBundle(id)
            }
            else -> Unit
        }
    }

    companion object {
        fun newInstance(): SeldenixBundlesFragment {
            return SeldenixBundlesFragment()
        }
    }
}
