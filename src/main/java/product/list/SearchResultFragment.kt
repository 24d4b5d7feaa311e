/*
 * Shows a product search result list in one of three modes (initial, by category or by query),
 * carried as a parcelable SearchMode in the arguments and in saved state. onCreate resolves the
 * mode, binds the fragment-scoped view model and, on a fresh start only, asks the view model to
 * load for that mode. View model streams are observed and pushed into SearchResultViewHolder,
 * whose click and toggle callbacks go back to the view model, to the host's Navigator or to the
 * parent fragment's Router. The host context must implement Navigator, and the fragment must sit
 * inside a parent fragment that can supply a Router.
 */
package product.list

import app.product.ProductUpdate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import api.error.toItemLimitationCode
import app.analytics.AnalyticsTracker
import app.container.ScreenFactory
import logging.ErrorLogger as Logger
import navigation.Router
import app.paging.Failure
import app.paging.Loading
import app.paging.Result
import app.paging.Success
import app.util2.ConnectivityHelper
import app.ui.extensions.observeFresh as observeEvents
import app.ui.extensions.routerOf as findRouter
import app.util2.ToastHelper.showToast
import dagger.android.support.AndroidSupportInjection
import filter.FilterFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search_result.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.digitalassistant.presentation.screens.searchFilters.SearchFiltersActivity
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory

class SearchResultFragment : Fragment(), FilterFragment.FilterListener {

    /**
     * Holds the factory functions and private helpers that turn view model events into view holder
     * calls; the fragment's own members can call these private companion members directly.
     */
    companion object SearchResultFactory {
        /**
         * In Initial mode a fresh onCreate calls viewModel.loadInitial(), and the title comes from
         * a string resource instead of user input.
         */
        fun newInstance() = SearchResultFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_MODE, SearchMode.Initial) }
        }

        /**
         * forMarkdown is stored in the mode unchanged and later passed straight to
         * viewModel.setCategory.
         */
        fun newInstanceByCategory(category: SearchCategory, forMarkdown: Boolean = false) = SearchResultFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_MODE, SearchMode.ByCategory(category, forMarkdown)) }
        }

        /**
         * The categories are kept in the mode only so that opening filters can forward them to
         * showFilteredResults; the other modes forward an empty list there.
         */
        fun newInstanceByQuery(query: String, categories: List<SearchCategory>) = SearchResultFragment().apply {
            arguments = Bundle().apply { putParcelable(BUNDLE_MODE, SearchMode.ByQuery(query, categories)) }
        }

        /**
         * Maps each mode to the view model call that starts its load; also used by onFilterChanged().
         */
        private fun SearchResultFragment.handleMode(mode: SearchMode) {
            // The when is exhaustive over the sealed class, so a new SearchMode subclass needs a
            // branch here and in modeTitle before it compiles.
            when (mode) {
                is SearchMode.ByQuery -> viewModel.setQuery(mode.query)
                is SearchMode.ByCategory -> viewModel.setCategory(mode.category, mode.forMarkdown)
                is SearchMode.Initial -> viewModel.loadInitial()
            }
        }

        // region Observe viewModel
        private fun SearchResultFragment.observeCategories(viewModel: SearchResultViewModel) {
            // Null values reach applyCategories and are dropped there without touching the view
            // holder.
            viewModel.categories.observe(this, Observer {
                applyCategories(this, it)
            })
        }

        private fun SearchResultFragment.observeItems(viewModel: SearchResultViewModel) {
            viewModel.items.observe(this, Observer {
                applyItems(this, it)
            })
        }

        private fun SearchResultFragment.observeProductState(viewModel: SearchResultViewModel) {
            // These three streams go through the observeEvents helper, while categories and items
            // use plain LiveData observe.
            viewModel.itemsState.observeEvents(this) {
                onLoadingState(this, it)
            }
            viewModel.progressState.observeEvents(this) {
                onLoadingMoreState(this, it)
            }
            viewModel.productUpdates.observeEvents(this) {
                applyProductUpdate(this, it)
            }
        }

        /**
         * Expression body, so this returns whatever observeEvents returns; the caller in onCreate
         * ignores it.
         */
        private fun SearchResultFragment.observeBasketStatus(viewModel: SearchResultViewModel) =
                viewModel.basketStatus.observeEvents(this) {
                    onBasketStatus(this, it)
                }

        private fun SearchResultFragment.observeComparisonStatus(viewModel: SearchResultViewModel) {
            viewModel.comparisonStatus.observe(this, Observer {
                onComparisonStatus(this, it)
            })
        }
        // endregion

        // region Apply new state to viewHolder
        private fun applyCategories(fragment: SearchResultFragment, state: List<SearchCategory>?) = state?.let {
            fragment.viewHolder.setCategories(it)
        }

        private fun applyItems(fragment: SearchResultFragment, state: List<Product>?) = state?.let {
            fragment.viewHolder.setItems(it)
        }
        // endregion

        private fun SearchResultFragment.modeTitle(mode: SearchMode) = when (mode) {
            is SearchMode.ByQuery -> mode.query
            is SearchMode.ByCategory -> mode.category.name
            is SearchMode.Initial -> getString(R.string.start_crush)
        }

        // region Handle viewModel state change
        private fun onBasketStatus(fragment: SearchResultFragment, event: Triple<Result<Nothing?>, String, Boolean>) {
            when (event.first) {
                is Loading<Nothing?> -> Unit
                is Success<Nothing?> -> {
                    fragment.navigator.navigateBack()
                }
                is Failure<Nothing?> -> {
                    fragment.viewHolder.resetProductState(event.second)
                    if (event.third) {
                        showToast(fragment, R.string.basket_error_product_not_removed)
                        // The explicit cast is needed because Triple.first is a property from
                        // another module, so the when check does not smart cast it.
                        Logger.log((event.first as Failure<Nothing?>).error, "Product was not removed from basket")
                    } else {
                        val message = (event.first as Failure<Nothing?>).error.toItemLimitationCode() ?: R.string.basket_error_product_not_added
                        showToast(fragment, message)
                        Logger.log((event.first as Failure<Nothing?>).error, "Product was not added to basket")
                    }
                }
            }
        }

        /**
         * Same event shape as the basket status: success opens the comparison screen, failure
         * resets the product toggle and shows a toast; requireContext throws if the fragment is no
         * longer attached.
         */
        private fun onComparisonStatus(fragment: SearchResultFragment, event: Triple<Result<Nothing?>, String, Boolean>) {
            when (event.first) {
                is Loading<Nothing?> -> Unit
                is Success<Nothing?> -> {
                    fragment.navigator.openComparison()
                }
                is Failure<Nothing?> -> {
                    fragment.viewHolder.resetProductState(event.second)
                    if (event.third) {
                        Logger.log((event.first as Failure<Nothing?>).error, "Product was not removed from comparison.")
                        ConnectivityHelper.showToast(fragment.requireContext(), R.string.comparison_error_product_not_removed)
                    } else {
                        Logger.log((event.first as Failure<Nothing?>).error, "Product was not added to comparison")
                        ConnectivityHelper.showToast(fragment.requireContext(), R.string.comparison_error_product_not_added)
                    }
                }
            }

        }

        /**
         * Drives the main list state: Loading shows progress and clears any error, Success hides
         * progress and shows the empty view only for a list of size 0, and Failure shows and logs
         * the error.
         */
        private fun onLoadingState(fragment: SearchResultFragment, event: Result<List<Product>>) {
            when (event) {
                is Loading<List<Product>> -> {
                    fragment.viewHolder.setProgressVisible(true)
                    fragment.viewHolder.hideError()
                }
                is Success<List<Product>> -> {
                    fragment.viewHolder.setProgressVisible(false)
                    fragment.viewHolder.setEmptyVisible(event.value.isEmpty())
                }
                is Failure<List<Product>> -> {
                    fragment.viewHolder.setProgressVisible(false)
                    fragment.viewHolder.showError(event.error)
                    Logger.logError(event.error)
                }
            }
        }

        /**
         * Handles the footer shown while more results load; a failure here only hides the footer
         * and logs, leaving the already shown items in place.
         */
        private fun onLoadingMoreState(fragment: SearchResultFragment, event: Result<List<Product>>) {
            when (event) {
                is Loading<List<Product>> -> fragment.viewHolder.setLoadingMoreVisible(true)
                is Success<List<Product>> -> fragment.viewHolder.setLoadingMoreVisible(false)
                is Failure<List<Product>> -> {
                    fragment.viewHolder.setLoadingMoreVisible(false)
                    Logger.logError(event.error)
                }
            }
        }

        private fun applyProductUpdate(fragment: SearchResultFragment, event: ProductUpdate) {
            fragment.viewHolder.updateProduct(event)
        }
        // endregion

        private const val BUNDLE_MODE = ".bundles.search_mode"
        /**
         * Key under which SearchFiltersActivity.Result must appear in the returned intent extras.
         */
        private const val FILTER_RESULT_KEY = ".SearchFiltersActivity.result"
        /**
         * Matched in onActivityResult; results for any other request code go to the superclass.
         */
        private const val REQUEST_CODE_FILTER = 7
    }

    /**
     * Callbacks the host context must implement; onAttach throws ClassCastException when it does
     * not.
     */
    interface Navigator {
        fun openBasket()
        fun navigateBack()
        fun openComparison()
        fun navigateToAll()
        fun showFilteredResults(initialFilters: FiltersParam, categories: List<SearchCategory>)
    }

    /**
     * The lateinit fields are filled in separate lifecycle callbacks, so reading one before its
     * callback has run throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SearchResultViewModel
    private lateinit var viewHolder: SearchResultViewHolder
    private lateinit var router: Router
    private lateinit var navigator: Navigator
    /**
     * Set in onCreate and written back in onSaveInstanceState so that a recreated fragment
     * restores the same mode.
     */
    private lateinit var mode: SearchMode

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and analytic are set before
        // onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        navigator = context as? Navigator
                ?: throw ClassCastException("$context must implement SearchResultFragment.Navigator")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment.
        router = requireParentFragment().findRouter()
        return inflater.inflate(R.layout.fragment_search_result, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The saved state takes precedence over the initial arguments
        mode = if (savedInstanceState?.containsKey(BUNDLE_MODE) == true) {
            // Failing require or requireNotNull throws IllegalArgumentException and a failing
            // check throws IllegalStateException, so a missing or non-SearchMode value stops
            // creation.
            requireNotNull(savedInstanceState)
            check(savedInstanceState.containsKey(BUNDLE_MODE)) { "Value with key $BUNDLE_MODE not found." }
            requireNotNull(savedInstanceState.get(BUNDLE_MODE) as? SearchMode)
        } else {
            require(args?.containsKey(BUNDLE_MODE) == true) { "Value with key $BUNDLE_MODE not found." }
            requireNotNull(args)
            check(args.containsKey(BUNDLE_MODE)) { "Value with key $BUNDLE_MODE not found." }
            requireNotNull(args.get(BUNDLE_MODE) as? SearchMode)
        }

        // The view model is scoped to this fragment, so a recreated fragment gets the same
        // instance and its already loaded data. Basket and comparison observers are attached here,
        // before the view exists.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchResultViewModel::class.java).apply {
            observeBasketStatus(this)
            observeComparisonStatus(this)
        }

        // The mode is applied only on a fresh start; after recreation the view model is not asked
        // to load again. onFilterChanged() is the explicit way to re-run it.
        if (savedInstanceState == null) handleMode(mode)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Items, progress and categories are observed only once the activity is created, after
        // onViewCreated has built the view holder that these handlers write to.
        viewModel.let {
            observeProductState(it)
            observeCategories(it)
            observeItems(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // productListMainContainer comes from the synthetic view import, so this only works after
        // the layout has been inflated.
        viewHolder = SearchResultViewHolder(productListMainContainer).setup {
            onOpenBasketClick { navigator.openBasket() }
            onShowAllClick { navigator.navigateToAll() }
            onFiltersClick {
                // When the view model has no filters yet the click does nothing, and no analytics
                // event is sent.
                viewModel.filters?.let {
                    navigator.showFilteredResults(it, (mode as? SearchMode.ByQuery)?.categories ?: emptyList())
                    analytic.track(AnalyticsTracker.Event.Filters())
                }
            }
            // Product clicks go through the parent's Router, not the Navigator.
            onProductClick { router.navigateTo(ScreenFactory.productScreenFactory(it.id)) }
            onBasketToggle { item, shouldBeAdded ->
                val id = item.id
                // Only additions are tracked in analytics; removals are not.
                if (shouldBeAdded) {
                    viewModel.addToBasket(id)
                    analytic.track(AnalyticsTracker.Event.ListingAddToBasketTapped())
                } else {
                    viewModel.removeFromBasket(id, 1)
                }
            }
            onComparisonToggle { item, shouldBeAdded ->
                if (shouldBeAdded) {
                    // Comparison calls take the whole item, while basket calls take only its id.
                    viewModel.addToComparison(item)
                    analytic.track(AnalyticsTracker.Event.ListingAddToComparisonTapped())
                } else
                    viewModel.removeFromComparison(item)
            }
            // Binds the view model's per-product states so that basket and comparison toggles
            // reflect them.
            bindProductStates(viewModel.productStates)
            setTitle(modeTitle(mode))
        }
    }

    override fun onViewChanged(value: ViewType) {
        // Called through FilterFragment.FilterListener and only forwards the new view type to the
        // view holder.
        viewHolder.setViewType(value)
    }

    override fun onFilterChanged() {
        // Re-runs the current mode so the view model reloads, e.g. in ByCategory mode setCategory
        // is called again with the same arguments.
        handleMode(mode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key as the arguments, so onCreate's saved-state branch finds it
        // first.
        outState.putParcelable(BUNDLE_MODE, mode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_FILTER -> {
                // For the filter request the extras must hold a SearchFiltersActivity.Result under
                // FILTER_RESULT_KEY; otherwise the same checks as in onCreate throw.
                val extras = data?.extras
                require(extras?.containsKey(FILTER_RESULT_KEY) == true) { "Value with key $FILTER_RESULT_KEY not found." }
                requireNotNull(extras)
                check(extras.containsKey(FILTER_RESULT_KEY)) { "Value with key $FILTER_RESULT_KEY not found." }
                requireNotNull(extras.get(FILTER_RESULT_KEY) as? SearchFiltersActivity.Result).apply {
                    viewModel.applyFilters(params)
                    // The title switches to the chosen category's name only when the result has a
                    // category with a name; otherwise it stays as it was.
                    params.category?.name?.let {
                        viewHolder.setTitle(it)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Each subclass writes its own parcel data, and each CREATOR must read the values back in the
     * same order and with the same types they were written.
     */
    sealed class SearchMode : Parcelable {

        object Initial : SearchMode() {

            // region Parcelable
            @JvmField
            val CREATOR = object : Parcelable.Creator<Initial> {
                // Reads back the single int written by writeToParcel so the parcel position stays
                // aligned, then returns the same singleton object.
                override fun createFromParcel(parcel: Parcel) = Initial.apply {
                    parcel.readInt()
                }

                override fun newArray(size: Int) = arrayOfNulls<Initial>(size)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(1)
            }
            // endregion
        }

        /**
         * Parcel layout is the query string, the category count, then each category, e.g. two
         * categories give string, 2, parcelable, parcelable.
         */
        data class ByQuery(val query: String, val categories: List<SearchCategory>) : SearchMode() {
            // region Parcelable
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ByQuery> {
                    override fun createFromParcel(parcel: Parcel) = parcel.run {
                        // requireNotNull throws IllegalArgumentException if the string read back
                        // is null.
                        ByQuery(requireNotNull(readString()), arrayListOf<SearchCategory>().apply {
                            val size = readInt()
                            repeat(size) {
                                // The loop reads exactly as many categories as the count written
                                // before them.
                                add(parcel.readParcelable(ByQuery::class.java.classLoader))
                            }
                        })
                    }

                    override fun newArray(size: Int): Array<ByQuery?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(query)
                parcel.writeInt(categories.size)
                categories.forEach {
                    parcel.writeParcelable(it, flags)
                }
            }
            // endregion
        }

        data class ByCategory(val category: SearchCategory, val forMarkdown: Boolean) : SearchMode() {
            // region Parcelable
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ByCategory> {
                    override fun createFromParcel(parcel: Parcel) = parcel.run {
                        // Reads the category first, then the flag; any non-zero int becomes true,
                        // matching the 1 or 0 written below.
                        ByCategory(requireNotNull(readParcelable(ByCategory::class.java.classLoader)), readInt() != 0)
                    }

                    override fun newArray(size: Int): Array<ByCategory?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(category, flags)
                // Boolean is written as an int, 1 for true and 0 for false, since the read side
                // decodes it from an int.
                parcel.writeInt(if (forMarkdown) 1 else 0)
            }
            // endregion
        }
    }
}
