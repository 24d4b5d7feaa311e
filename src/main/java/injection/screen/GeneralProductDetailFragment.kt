/*
 * Shows a product detail screen whose product and shop id come from a view model shared with the
 * parent fragment. When both arrive, they are combined and passed to this fragment's own view
 * model, which loads motivation and accessories; the results are drawn through
 * ProductDetailViewHolder. Clicks in the holder go either to the parent's Navigator or to the
 * parent's Cicerone router. The order of lifecycle calls matters: injection in onAttach, view
 * models and product observation in onCreate, the view and holder in onCreateView, then observers
 * tied to the view in onActivityCreated.
 */
package injection.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.dialog2.InfoDialog
import app.livedata.combine
import logging.logError
import app.container.ScreenFactory
import logging.ErrorLogger
import app.productdetail.ProductDetailViewModel as ProductSharedViewModel
import app.ui.state.Failure
import app.ui.state.Result
import app.ui.state.Success
import app.ui.extensions.routerOf
import app.ui.extensions.subscribeThrottled
import app.util2.throttleAction as throttle
import io.reactivex.disposables.CompositeDisposable
import com.github.terrakok.cicerone.Router
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse
import ua.lanlefen.domain.models.network.AccessoriesList
import ua.lanlefen.domain.models.network.Product

class GeneralProductDetailFragment : Fragment() {

    companion object {
        /**
         * These are the bundle keys written by onSaveInstanceState; when a saved state exists,
         * onCreate requires the product and scroll keys to be present.
         */
        private const val KEY_PRODUCT = ".bundles.product"
        private const val KEY_SHOP_ID = ".bundles.shop_id"
        private const val KEY_SCROLL_TOTAL = ".bundles.total_scroll"

        /**
         * Takes no arguments, because the fragment gets its data from the parent's shared view
         * model rather than from a bundle.
         */
        fun newInstance(): GeneralProductDetailFragment = GeneralProductDetailFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    /**
     * This is scoped to the parent fragment, so every child fragment that asks the parent's
     * provider for it gets the same instance.
     */
    private lateinit var sharedViewModel: ProductSharedViewModel
    private lateinit var viewModel: ProductDetailViewModel
    private lateinit var viewHolder: ProductDetailViewHolder
    private lateinit var navigator: Navigator
    private lateinit var router: Router

    /**
     * Copied from the holder in onPause, saved in the state and handed to a new holder in
     * onCreateView. This keeps the scroll across view recreation.
     */
    private var scrollPosition: Long = 0
    /**
     * Holds the last product delivered by the shared view model; handleAccessories can bind only
     * once it is set.
     */
    private var product: Product? = null
    private var shopId: String? = null

    /**
     * Passed to the throttled click handlers and cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs after onCreateView, so viewLifecycleOwner and viewHolder already exist when these
     * observers deliver.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeMotivation(viewModel)
        observeAccessories(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is ready before onCreate
        // builds the view models.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // The parent fragment must implement Navigator, or attaching throws ClassCastException.
        navigator = parentFragment as? Navigator ?: throw ClassCastException("$context must implement GeneralProductDetailFragment.Navigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state must contain every restored key; the product may be null if it had not
        // been delivered before the state was saved
        product = savedInstanceState?.let { bundle ->
            check(bundle.containsKey(KEY_PRODUCT)) { "Value with key $KEY_PRODUCT not found." }
            // The safe cast gives null when the saved value was null.
            bundle.get(KEY_PRODUCT) as? Product
        }

        scrollPosition = savedInstanceState?.let { bundle ->
            check(bundle.containsKey(KEY_SCROLL_TOTAL)) { "Value with key $KEY_SCROLL_TOTAL not found." }
            // With no saved state the offset is 0. A saved state without the key, or with a
            // non-Long value, throws.
            requireNotNull(bundle.get(KEY_SCROLL_TOTAL) as? Long)
        } ?: 0L

        sharedViewModel = ViewModelProvider(requireParentFragment(), viewModelFactory).get(ProductSharedViewModel::class.java)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProductDetailViewModel::class.java)

        // Observed with the fragment's lifecycle because onCreate runs before any view exists.
        observeProduct(sharedViewModel)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Navigation uses the parent fragment's router, not one owned by this fragment.
        router = requireParentFragment().routerOf()

        val view = inflater.inflate(R.layout.fragment_general_product_detail, container, false)

        // Only the handlers that call the navigator are throttled. The router navigations and the
        // share analytics event fire on every click.
        viewHolder = ProductDetailViewHolder(view).configure {
            onRetryClick = {
                navigator.onOpenReviews()
            }.throttle(disposables = disposables)

            onRefreshClick = {
                navigator.onOpenQuestions()
            }.throttle(disposables = disposables)

            onCategoryClick = {
                router.navigateTo(ScreenFactory.searchCategoryScreenFactory(it))
            }

            onAddToCartClick = {
                navigator.onOpenDelivery()
            }.throttle(disposables = disposables)

            onShareClick = {
                router.navigateTo(ScreenFactory.productScreenFactory(it))
                analytic.track(
                        AnalyticsTracker.Event.PdpToAnotherColour()
                )
            }

            onLinkClick = {
                router.navigateTo(ScreenFactory.productScreenFactory(it))
            }

            onCodeClick = {
                router.navigateTo(ScreenFactory.productScreenFactory(it))
            }

            onAccessoryClick = {
                router.navigateTo(ScreenFactory.accessoryScreenFactory(it))
            }

            onBuyClick = {
                navigator.onBack()
            }

            // The holder is created after onCreate has restored the offset. For example, an offset
            // of 240 saved in onPause is applied here to the new holder.
            scrollOffset = scrollPosition

            positionSubject.subscribeThrottled(consumer = { navigator.onPhotoSelected(it) })

            clickSubject.subscribeThrottled(consumer = { showAvailabilityInfo() })
        }

        return view
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the composite usable, so a recreated view can add
        // new subscriptions to it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // viewHolder is set in onCreateView, which runs before any onPause of a visible view.
        scrollPosition = viewHolder.scrollOffset
    }

    private fun observeMotivation(viewModel: ProductDetailViewModel) {
        viewModel.motivation.observe(viewLifecycleOwner, Observer(::handleMotivation))
    }

    private fun handleMotivation(result: Result<MotivationResponse>) {
        // Any Result that is neither Success nor Failure is ignored.
        when (result) {
            is Success -> {
                viewHolder.showMotivation(result.value)
            }
            is Failure -> {
                viewHolder.showErrorMessage()
                ErrorLogger.log(result.error, "Ошибка при получении мотивации в PDP")
            }
            else -> Unit
        }
    }

    private fun observeProduct(sharedViewModel: ProductSharedViewModel) {
        // The combined value pairs the product with the shop id. The !! calls below throw if
        // either one is null inside a non-null pair.
        sharedViewModel.product
                .combine(sharedViewModel.shopId)
                .observe(this, Observer { data ->
                    if (data != null) {
                        product = data.first
                        // The discount price is null when the product has no prices.
                        viewModel.fetchMotivation(data.first!!.id, data.second!!, data.first!!.prices?.discountPrice)
                        viewModel.fetchAccessories(data.first!!, data.second!!)
                    }
                })
    }

    private fun observeAccessories(viewModel: ProductDetailViewModel) {
        viewModel.accessories.observe(viewLifecycleOwner, Observer(::handleAccessories))
    }

    private fun handleAccessories(result: Result<AccessoriesList>) {
        when (result) {
            is Success -> {
                // Accessories that arrive before any product are dropped. An empty list is passed
                // as the second argument.
                product?.let { viewHolder.bindProduct(it, emptyList(), result.value.accessories) }
            }
            is Failure -> {
                logError(result.error)
            }
            else -> Unit
        }
    }

    /**
     * The product and scroll offset written here are what onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PRODUCT, product)
        outState.putString(KEY_SHOP_ID, shopId)
        outState.putLong(KEY_SCROLL_TOTAL, scrollPosition)
    }

    interface Navigator {
        fun onBack()
        fun onPhotoSelected(photoPosition: Int)
        fun onOpenReviews()
        fun onOpenQuestions()
        fun onOpenDelivery()
    }

    private fun showAvailabilityInfo() {
        // A single positive button dismisses the dialog; no other action is taken.
        InfoDialog.show(requireContext()) {
            setTitle(R.string.availability_info_title)
            setMessage(R.string.availability_info_description)

            setPositiveButton(R.string.availability_info_action_positive) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }
}
