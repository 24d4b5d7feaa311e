/*
 * Shows one product's details. The product id comes from saved state or the fragment arguments.
 * The view model is scoped to this fragment, and this class follows its product, basket and
 * comparison streams, draws them through ProductDetailView and passes navigation to a Navigator
 * the host activity implements. The lifecycle order matters: onAttach injects dependencies and
 * takes the navigator, onCreate resolves the id and starts the basket and comparison observers and
 * the fetch, onCreateView takes the router from the parent fragment, onViewCreated builds the view
 * holder and its listeners, and onActivityCreated starts the product observers. The product field
 * and the awaitingReturn flag are shared by the view listeners and the observer handlers.
 */
package product.detail.view

import app.analytics.AnalyticsTracker
import app.container.ContainerNavigatorProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import api.error.toItemLimitationCode as errorResource
import app.productdetail.ProductDetailViewModel as SharedViewModel
import app.ui.extensions.PageChangeListener
import app.ui.extensions.reobserve
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import app.ui.extensions.showToastRes
import com.github.terrakok.cicerone.Router
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_product_detail.*
import app.gesture.zip2
import logging.logError
import logging.ErrorLogger
import app.injection.dialog.PriceTagFormatDialog as PriceTagDialog
import app.productdetail.ProductDetailPagerAdapter.Tab as ProductSection
import injection.screen.GeneralProductDetailFragment
import specifications.SpecificationsFragment
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result as Resource
import app.ui.state.Success
import app.cart.services.ServicesFragment
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.successfulPriceTagPrint.SuccessfulPriceTagPrintActivity
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductLabel
import ua.lanlefen.domain.models.network.ServicesGroup
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.preorder.presentation.PreorderActivity

/**
 * Implements the Navigator interfaces of the general-detail, specifications and services screens.
 * Their callbacks land in the overrides below, and most of them pass through to navigator with the
 * currently loaded product.
 */
class ProductDetailFragment : Fragment(), ContainerNavigatorProvider, GeneralProductDetailFragment.Navigator, SpecificationsFragment.Navigator,
    ServicesFragment.Navigator {

    /**
     * Implemented by the context the fragment attaches to; onAttach casts the context to this
     * type.
     */
    interface Navigator {
        fun openLabels(labels: List<ProductLabel>)

        fun openImages(imageUrls: List<String>, position: Int)

        fun openProductDetails(product: Product)

        fun openComparison(product: Product)

        fun onServiceSelected(serviceGroup: ServicesGroup, productId: String)

        fun onBasketChanged()

        fun onComparisonChanged()
    }

    companion object {
        /**
         * Stores the id under the same key that onCreate reads and onSaveInstanceState writes
         * back.
         */
        fun newInstance(productId: String): ProductDetailFragment =
            ProductDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("ua.lanlefen.digitalassistant.bundles.product_id", productId)
                }
            }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker

    /**
     * navigator is set in onAttach and localRouter in onCreateView, so neither can be used before
     * those callbacks.
     */
    private lateinit var navigator: Navigator
    private lateinit var localRouter: Router

    private lateinit var viewModel: SharedViewModel
    private lateinit var viewHolder: ProductDetailView
    private lateinit var productId: String
    /**
     * Null until a product is delivered or restored; listeners that need it do nothing while it is
     * null.
     */
    private var product: Product? = null
    // Set when the user toggles the basket; the next successful basket update notifies the navigator
    private var awaitingReturn: Boolean = false

    private fun showLoading() {
        viewHolder.setProgressVisible(true)
    }

    override fun getNavigator(): Router = localRouter

    /**
     * Tabs that have no case here map to null, and nothing is tracked for them.
     */
    private fun sendSectionAnalytics(section: ProductSection) {
        val flowScreen = when (section) {
            ProductSection.SERVICE -> AnalyticsTracker.TitledScreen.ServicesTabSelected()
            ProductSection.SPECIFICATIONS -> AnalyticsTracker.TitledScreen.SpecificationsTabSelected()
            ProductSection.BUNDLE -> AnalyticsTracker.TitledScreen.BundleTabSelected()
            ProductSection.REVIEW -> AnalyticsTracker.TitledScreen.ReviewsTabSelected()
            else -> null
        }

        flowScreen?.apply { analytic.track(flowScreen) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else so that viewModelFactory and analytic are ready for
        // onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // A host that does not implement Navigator fails at once with ClassCastException.
        navigator = context as? Navigator
            ?: throw ClassCastException("$context must implement ProductDetailFragment.Navigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Saved state wins over arguments, so after recreation the id comes from
        // onSaveInstanceState. Either branch throws if the key is missing or the value is not a
        // String.
        productId = if (savedInstanceState?.containsKey("ua.lanlefen.digitalassistant.bundles.product_id") == true) {
            requireNotNull(savedInstanceState)
            check(savedInstanceState.containsKey("ua.lanlefen.digitalassistant.bundles.product_id")) {
                "Value with key ua.lanlefen.digitalassistant.bundles.product_id not found."
            }
            requireNotNull(savedInstanceState.get("ua.lanlefen.digitalassistant.bundles.product_id") as? String)
        } else {
            // Throws IllegalArgumentException when the arguments are null or lack the id key.
            require(args?.containsKey("ua.lanlefen.digitalassistant.bundles.product_id") ?: false) {
                "Value with key ua.lanlefen.digitalassistant.bundles.product_id not found."
            }
            requireNotNull(args)
            check(args.containsKey("ua.lanlefen.digitalassistant.bundles.product_id")) {
                "Value with key ua.lanlefen.digitalassistant.bundles.product_id not found."
            }
            requireNotNull(args.get("ua.lanlefen.digitalassistant.bundles.product_id") as? String)
        }
        // On recreation the product key must exist, or check throws. onSaveInstanceState always
        // writes this key, even when the value is null, so a product that had not loaded yet comes
        // back as null.
        product = if (savedInstanceState != null) {
            check(savedInstanceState.containsKey("ua.lanlefen.digitalassistant.bundles.product")) {
                "Value with key ua.lanlefen.digitalassistant.bundles.product not found."
            }
            savedInstanceState.get("ua.lanlefen.digitalassistant.bundles.product") as? Product
        }
        else null
        // The observers below are owned by the fragment and are registered before any view exists.
        // Their handlers use viewHolder, which is only set in onViewCreated.
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(SharedViewModel::class.java)
        viewModel.loadShopId()
        viewModel.observeBasket()
        viewModel.observeComparisonRemoval()
        viewModel.observeBasketState()
        viewModel.fetchProduct(productId)
        // The setup calls above run on the local receiver; the field is assigned afterwards for
        // later use.
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = ProductDetailView(
            productDetailMainContainer, this.childFragmentManager
        ).configure {
            val tabSelectionListener = PageChangeListener()
            // The position indexes ProductSection.values(), so the pager order must match the enum
            // order, and a position past the end throws.
            tabSelectionListener.setOnPageSelected { position ->
                val section = ProductSection.values()[position]
                sendSectionAnalytics(section)
                compareListener?.invoke(section)
            }
            pageChangeListener = tabSelectionListener
            setNavigationClickListener { localRouter.exit() }
            // The flag is raised before the product check, so it is set even when no request is
            // sent. Only adding is tracked in analytics.
            setBasketToggleListener { checked ->
                awaitingReturn = true
                product?.id?.let { id ->
                    if (checked) {
                        viewModel.addProductToBasket(id)
                        analytic.track(AnalyticsTracker.TitledScreen.AddToBasketClicked())
                    } else viewModel.removeProductFromBasket(id)
                }
            }
            setCompareToggleListener { checked ->
                product?.let { product ->
                    if (checked) {
                        viewModel.addProductToComparison(product)
                        analytic.track(AnalyticsTracker.TitledScreen.AddToComparisonClicked())
                    } else viewModel.removeProductFromComparison(product)
                }
            }
            // Reuses a price-tag dialog already in the activity's fragment manager under the class
            // name, or else creates one. The print callback is reassigned on every click so that
            // it captures the current tag entity, and isAdded prevents showing the same dialog
            // twice. The analytics event is tracked even when the product is null.
            setSecondaryClickListener {
                product?.let { product ->
                    val tagEntity = PriceTagEntity(product)
                    with(requireActivity()) {
                        val tag = PriceTagDialog::class.simpleName
                        val dialog = supportFragmentManager.findFragmentByTag(tag) as? PriceTagDialog
                            ?: PriceTagDialog.newInstanceForTag(tagEntity)
                        dialog.printCallback = { data ->
                            SuccessfulPriceTagPrintActivity.start(
                                dialog.requireContext(),
                                tagEntity,
                                data
                            )
                        }
                        if (!dialog.isAdded)
                            dialog.show(supportFragmentManager, tag)
                    }
                }
                analytic.track(AnalyticsTracker.TitledScreen.PrintPriceTagClicked())
            }
            // Uses productId rather than product, so preorder works before the product has loaded.
            setPreorderClickListener {
                PreorderActivity.start(
                    requireContext(),
                    productId
                )
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Product observers start here, after onViewCreated, because their handlers bind data into
        // viewHolder.
        viewModel.observeProduct()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested inside another fragment.
        localRouter = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    override fun onDestroyView() {
        // Detaches the tab listener that onViewCreated set, before the view goes away.
        viewHolder.removePageChangeListener()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag means a basket success that arrives after the screen is left does not
        // call onBasketChanged.
        awaitingReturn = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The product may be null here; onCreate relies only on the key being present.
        outState.putParcelable("ua.lanlefen.digitalassistant.bundles.product", product)
        outState.putString("ua.lanlefen.digitalassistant.bundles.product_id", productId)
    }

    /**
     * Sends the loaded product's id, not the productId argument, and does nothing until a product
     * is loaded.
     */
    override fun onServicesGroupSelected(serviceGroup: ServicesGroup, productId: String) {
        product?.let {
            navigator.onServiceSelected(serviceGroup, it.id)
        }
    }

    /**
     * Tracks DetailsClicked and opens product details. The event is tracked even when no product
     * is loaded.
     */
    override fun onOpenReviews() {
        analytic.track(AnalyticsTracker.TitledScreen.DetailsClicked())
        product?.let { navigator.openProductDetails(it) }
    }

    /**
     * Tracks ComparisonClicked and opens comparison for the loaded product.
     */
    override fun onOpenQuestions() {
        analytic.track(AnalyticsTracker.TitledScreen.ComparisonClicked())
        product?.let { navigator.openComparison(it) }
    }

    override fun onOpenDelivery() {
        product?.labels?.let {
            navigator.openLabels(it)
        }
    }

    /**
     * The position is passed through unchanged as an index into otherUrls.
     */
    override fun onPhotoSelected(position: Int) {
        product?.images?.otherUrls?.let {
            navigator.openImages(it, position)
        }
    }

    override fun onBack() {
        localRouter.exit()
    }

    /**
     * Expands the app bar instead of leaving; leaving the screen is onBack's job, through the
     * router.
     */
    override fun navigateBack() {
        viewHolder.setAppBarExpanded(true)
    }

    /**
     * zip2 pairs the basket cache with the item status, so the handler can look up the failed item
     * in the basket.
     */
    private fun SharedViewModel.observeBasket() = zip2(getBasketCache(), getBasketItemStatus())
        .observe(
            this@ProductDetailFragment,
            Observer { handleBasketUpdate(it) }
        )

    private fun SharedViewModel.observeComparisonRemoval() = getComparisonStatus()
        .observe(
            this@ProductDetailFragment,
            Observer { handleComparisonRemoval(it) }
        )

    private fun SharedViewModel.observeBasketState() = bundleStatus
        .reobserve(
            this@ProductDetailFragment,
            Observer { handleBasketState(it) }
        )

    /**
     * Both observers are created once per call and reused each time a product arrives. Each call
     * to handleProductLoaded re-subscribes these same instances to the streams for the new id.
     */
    private fun SharedViewModel.observeProduct() {
        val itemInBasketObserver = Observer<Boolean> { handleItemInBasketChanged(it) }
        val productInComparisonObserver = Observer<Boolean> { handleProductInComparisonChanged(it) }
        // Here product and this refer to the view model, because the extension receiver takes
        // precedence over the fragment's own field.
        product.reobserve(
            this@ProductDetailFragment,
            Observer {
                handleProductLoaded(
                    this,
                    itemInBasketObserver,
                    productInComparisonObserver,
                    it
                )
            })
        getProductResult().reobserve(
            this@ProductDetailFragment,
            Observer { handleProductState(it) }
        )
    }

    /**
     * A null product clears the field and leaves the view and the subscriptions as they are.
     */
    private fun handleProductLoaded(
        viewModel: SharedViewModel,
        itemInBasketObserver: Observer<Boolean>,
        productInComparisonObserver: Observer<Boolean>,
        product: Product?
    ) {
        this.product = product
        product?.let {
            // this.viewModel and the viewModel parameter are the same object, because
            // observeProduct is called on the field.
            viewHolder.bind(it, this.viewModel.getUserId())
            viewHolder.setPreorderAvailable(it.isAvailable)
            viewModel.isItemInBasket(it.id).let { itemInBasket ->
                itemInBasket.reobserve(this@ProductDetailFragment, itemInBasketObserver)
            }
            viewModel.isProductInComparison(it.id).let { itemInComparison ->
                itemInComparison.reobserve(this@ProductDetailFragment, productInComparisonObserver)
            }
        }
    }

    /**
     * A null status is ignored. A real status also ends the basket loading state.
     */
    private fun handleItemInBasketChanged(inBasket: Boolean?) {
        inBasket?.let {
            viewHolder.setBasketChecked(it)
            viewHolder.setBasketLoading(false)
        }
    }

    private fun handleProductInComparisonChanged(inComparison: Boolean?) {
        inComparison?.let {
            viewHolder.setCompareChecked(it)
        }
    }

    /**
     * On success the fetched data goes to setProduct. The cast throws ClassCastException if the
     * data is not a Product.
     */
    private fun handleProductState(result: Resource<*>?) {
        when (result) {
            is Loading -> {
                showLoading()
                viewHolder.setProgressVisible(true)
            }
            is Success -> {
                viewHolder.setProgressVisible(false)
                viewModel.setProduct(result.data as Product)
            }
            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(result.error)
                result.error.logError()
            }
            else -> Unit
        }
    }

    /**
     * The flag is the comparison state to restore after a failure. For example, if the user
     * unchecks, removal fails and the flag is true, the box is checked again and the "not removed"
     * toast is shown.
     */
    private fun handleComparisonRemoval(triple: Triple<Resource<*>, String, Boolean>) {
        val (result, _, isProductInComparison) = triple
        when (result) {
            is Success -> navigator.onComparisonChanged()
            is Failure -> {
                viewHolder.setCompareChecked(isProductInComparison)
                if (isProductInComparison) {
                    showToastRes(
                        R.string.comparison_error_product_not_removed
                    )
                    ErrorLogger.log(result.error, "Product was not removed from comparison")
                } else {
                    showToastRes(
                        R.string.comparison_error_product_not_added
                    )
                    ErrorLogger.log(result.error, "Product was not added to comparison")
                }
            }
            else -> Unit
        }
    }

    /**
     * The when has no else branch, which compiles only because the result type is sealed with
     * exactly these three cases.
     */
    private fun handleBasketState(triple: Triple<Resource<*>, String, Boolean>) {
        val state = triple.first
        viewHolder.setBasketLoading(
            when (state) {
                is Loading -> true
                is Success -> false
                is Failure -> false
            }
        )
    }

    /**
     * On failure the basket box reverts to isItemInBasket and loading stops. The failed item is
     * looked up in the basket cache. For example, item "123" with bundlePartId 5 gives false and
     * the bundle-part message naming "123". A part id of 0, a missing item or a null basket falls
     * through to the error-code message.
     */
    private fun handleBasketUpdate(pair: Pair<BasketCacheEntity?, Triple<Resource<*>, String, Boolean>>) {
        val (basket, basketResult) = pair
        val (result, errorItemId, isItemInBasket) = basketResult
        when (result) {
            is Success -> {
                // Only a success that follows a user toggle notifies the navigator, and only once;
                // other basket updates are ignored.
                if (awaitingReturn) {
                    navigator.onBasketChanged()
                    awaitingReturn = false
                }
            }
            is Failure -> {
                viewHolder.setBasketChecked(isItemInBasket)
                viewHolder.setBasketLoading(false)

                val isMainBundlePart =
                    basket?.items?.find { it.itemId == errorItemId }?.let { it.bundlePartId == 0 }
                showToast(
                    if (isMainBundlePart == false) {
                        getString(
                            R.string.basket_error_can_not_add_right_bundle_part,
                            errorItemId
                        )
                    } else {
                        // The error is mapped to an item-limitation message; null falls back to
                        // the generic message.
                        val messageRes = result.error.errorResource()
                            ?: R.string.basket_error_product_not_added
                        getString(messageRes)
                    }
                )
                result.error.logError()
            }
            else -> Unit
        }
    }
}
