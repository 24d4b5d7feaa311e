/*
 * Shows one comparison category's products in detail and lets the user remove single products or
 * the whole category. The category comes from saved state after recreation, or else from the
 * fragment arguments; the collapsed group ids and the expand-all flag come from saved state alone,
 * with empty defaults otherwise. onCreate passes the category id to CompareViewModel, and
 * onViewCreated wires CompareDetailHeaderHolder clicks to the view model and router. Three
 * view-model streams are observed from onActivityCreated, and the companion handlers turn each
 * Loading, Success or Failure into progress, binding, a toast or navigation back. Order matters:
 * injection in onAttach precedes the factory use in onCreate, and the router is fetched in
 * onCreateView before any click can use it.
 */
package app.compare.holders

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.ErrorLogger as Logger
import navigation.Router
import app.container.ScreenFactory
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.ComparisonCategoryWithProducts
import ua.lanlefen.domain.models.entity.ProductsWithSpecifications
import app.ui.extensions.reobserve as observeEvent
import app.ui.extensions.reobserve as observeState
import app.ui.extensions.routerOf as requireRouter
import app.ui.extensions.showToast

class CompareDetailFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach; onCreate reads it, so injection must finish
     * before then.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CompareViewModel
    private lateinit var viewHolder: CompareDetailHeaderHolder
    private lateinit var router: Router
    private lateinit var comparison: ComparisonCategoryWithProducts
    /**
     * Delegates.notNull throws if this is read before it is assigned; onCreate always assigns it,
     * from saved state or false.
     */
    private var cacheIsAllGroupsExpand by Delegates.notNull<Boolean>()
    /**
     * The same list object is given to the header holder in onViewCreated, so whatever ids it
     * holds when onSaveInstanceState runs are what get saved.
     */
    private lateinit var cacheCollapsedIds: MutableList<String>

    companion object {
        private const val BUNDLE_CATEGORY = ".bundles.category"
        private const val BUNDLE_CACHE_COLLAPSED_IDS = ".bundles.cache_collapsed_ids"
        private const val BUNDLE_CACHE_IS_ALL_GROUPS_EXPANDED = ".bundles.cache_is_all_groups_expend"
        // On first creation this is the only way the category reaches the fragment; onCreate
        // throws IllegalArgumentException if neither arguments nor saved state carry it.
        fun newInstance(category: ComparisonCategoryWithProducts): CompareDetailFragment {
            return CompareDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_CATEGORY, category)
                }
            }
        }

        // Handles removal of the whole category; on success the products observers are removed
        // before exit, so handleCategoryLoaded is no longer called for this fragment.
        private fun handleComparisonEvent(
            fragment: CompareDetailFragment,
            viewModel: CompareViewModel,
            result: Result<*>,
        ) = when (result) {
            is Loading<*> -> fragment.viewHolder.setProgressVisible(true)
            is Success<*> -> {
                fragment.viewHolder.setProgressVisible(false)
                viewModel.products.removeObservers(fragment)
                fragment.router.exit()
            }
            is Failure<*> -> {
                fragment.requireContext().showToast(
                    R.string.compare_error_unknown,
                )
                fragment.viewHolder.setProgressVisible(false)
                Logger.error(result.error)
            }
            else -> Unit
        }

        private fun handleCategoryLoaded(
            fragment: CompareDetailFragment,
            viewModel: CompareViewModel,
            result: Result<*>,
        ) = when (result) {
            is Loading<*> -> fragment.viewHolder.setProgressVisible(true)
            is Success<*> -> {
                // Unchecked cast: if the products stream delivers any other value type, this
                // throws ClassCastException.
                val products = result.value as ProductsWithSpecifications
                // A comparison needs at least two products; for example, after one of two products
                // is removed the size is 1, so the screen stops observing categoryRemoved and
                // exits instead of binding.
                if (products.products.size >= 2) {
                    fragment.viewHolder.setProgressVisible(false)
                    fragment.viewHolder.bindProducts(products)
                } else {
                    viewModel.categoryRemoved.removeObservers(fragment)
                    fragment.router.exit()
                }

            }
            is Failure<*> -> {
                fragment.requireContext().showToast(
                    R.string.compare_error_unknown,
                )
                fragment.viewHolder.setProgressVisible(false)
                Logger.error(result.error)
            }
            else -> Unit
        }

        // Product removal only toggles progress and reports failures; it neither binds products
        // nor navigates here.
        private fun handleDetailEvent(fragment: CompareDetailFragment, result: Result<*>) =
            when (result) {
                is Loading<*> -> fragment.viewHolder.setProgressVisible(true)
                is Success<*> -> {
                    fragment.viewHolder.setProgressVisible(false)
                }
                is Failure<*> -> {
                    fragment.requireContext().showToast(
                        R.string.compare_error_unknown,
                    )
                    fragment.viewHolder.setProgressVisible(false)
                    Logger.error(result.error)
                }
                else -> Unit
            }
    }

    /**
     * Called from onActivityCreated, which runs after onViewCreated, so viewHolder is already set
     * when any handler touches it.
     */
    private fun observeViewModel(viewModel: CompareViewModel) {
        viewModel.products.observeState(this) {
            handleCategoryLoaded(this, viewModel, it)
        }
        viewModel.categoryRemoved.observeState(this) {
            handleComparisonEvent(
                this,
                viewModel,
                it,
            )
        }
        viewModel.productRemoved.observeEvent(this) {
            handleDetailEvent(this, it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before onCreate builds
        // the ViewModelProvider.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so the category written in
        // onSaveInstanceState survives recreation.
        comparison = when {
            savedInstanceState?.containsKey(BUNDLE_CATEGORY) == true ->
                savedInstanceState.requireValue<ComparisonCategoryWithProducts>(
                    BUNDLE_CATEGORY,
                )
            arguments?.containsKey(BUNDLE_CATEGORY) == true ->
                requireNotNull(arguments).requireValue<ComparisonCategoryWithProducts>(BUNDLE_CATEGORY)
            else -> throw IllegalArgumentException("Value with key $BUNDLE_CATEGORY not found.")
        }
        // When a saved bundle exists, these keys must be in it, because requireValue checks for
        // them; only a null bundle falls back to an empty list or false.
        cacheCollapsedIds =
            savedInstanceState?.requireValue<Array<String>>(BUNDLE_CACHE_COLLAPSED_IDS)?.toMutableList()
                ?: mutableListOf()
        cacheIsAllGroupsExpand =
            savedInstanceState?.requireValue<Boolean>(BUNDLE_CACHE_IS_ALL_GROUPS_EXPANDED)
                ?: false
        viewModel = ViewModelProvider(this, viewModelFactory).get(CompareViewModel::class.java)
        // This runs on every onCreate, including after recreation, so the view model is always
        // pointed at the current category id.
        viewModel.selectCategory(comparison.categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The router comes from the parent fragment; requireParentFragment throws if this fragment
        // is not hosted inside one.
        router = requireParentFragment().requireRouter()
        return inflater.inflate(R.layout.fragment_compare_detail, container, false)
    }

    override fun onDestroyView() {
        // Captures the expand-all toggle before the view goes, so the next onViewCreated can
        // restore it through setAllGroupsExpanded.
        cacheIsAllGroupsExpand = viewHolder.isExpandToggled()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        viewHolder.detachProductAdapter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_CATEGORY, comparison)
        outState.putStringArray(BUNDLE_CACHE_COLLAPSED_IDS, cacheCollapsedIds.toTypedArray())
        // onSaveInstanceState can run while there is no view, for example after onDestroyView on
        // the back stack; then the flag cached in onDestroyView is saved.
        if (view != null) cacheIsAllGroupsExpand = viewHolder.isExpandToggled()
        outState.putBoolean(BUNDLE_CACHE_IS_ALL_GROUPS_EXPANDED, cacheIsAllGroupsExpand)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder is rebuilt for every new view from the cached list and flag, and then bound
        // to the current category.
        viewHolder = CompareDetailHeaderHolder(view, cacheCollapsedIds).configure {
            setOnNavigateClick { router.exit() }
            setOnDeleteClick { viewModel.removeCompareCategory(comparison.categoryId) }
            setOnItemRemoveClick { viewModel.removeProduct(it) }
            // An item click opens a product screen for the clicked item's id through the parent's
            // router.
            setOnItemClick { router.navigateTo(ScreenFactory.productScreenFactory(it.id)) }
            setAllGroupsExpanded(cacheIsAllGroupsExpand)
            bindCategory(comparison)


        }
    }
}

/**
 * Reads the value of type [T] stored under [key]; fails if the key is missing or the value is null
 * or of another type.
 */
private inline fun <reified T> Bundle.requireValue(key: String): T {
    check(containsKey(key)) { "Value with key $key not found." }
    // The safe cast turns a wrong type into null, so a null value and a type mismatch both end in
    // requireNotNull's IllegalArgumentException.
    return requireNotNull(get(key) as? T)
}
