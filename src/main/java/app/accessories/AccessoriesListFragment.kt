/*
 * Shows one accessory group as a list and lets the user put items into or take them out of the
 * active basket. onAttach injects dependencies and requires the host context to be a Navigator.
 * onCreate restores the group from saved state or arguments, hands its items to the view model and
 * starts observing selection results. onCreateView takes the router from the parent fragment, and
 * onViewCreated builds the view holder and wires its callbacks. onActivityCreated then observes
 * items and basket, which both write to that view holder.
 */
package app.accessories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import api.error.toItemLimitationCode
import app.analytics.AnalyticsTracker
import ui.accessories.AccessoriesFilterDialog as AvailabilityDialog
import navigation.Router
import app.resources.ViewIds
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.container.ScreenFactory
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import dagger.android.support.AndroidSupportInjection
import filter.FilterFragment
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.AccessoryItem

class AccessoriesListFragment : Fragment(), FilterFragment.FilterListener {

    // region Dependency Injection
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var analytic: AnalyticsTracker
    // endregion

    interface Navigator {
        fun navigateToAll()
        fun navigateBack()
    }

    private lateinit var viewModel: AccessoriesViewModel
    private lateinit var viewHolder: AccessoriesListViewHolder

    private lateinit var navigator: Navigator
    private lateinit var router: Router

    // region Arguments
    private lateinit var accessoriesGroup: Accessory

    // endregion

    // region Customization
    override fun onViewChanged(newValue: ViewType) {
        viewHolder.viewType = newValue
    }
    // endregion

    // region init
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeItems(viewModel)
        observeBasket(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so viewModelFactory and analytic are already set
        // when onCreate builds the view model.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)

        // The cast is checked at attach time, so a host that does not implement Navigator fails at
        // once rather than on the first sort click or successful selection.
        navigator = context as? Navigator
                ?: throw ClassCastException("$context must implement AccessoriesListFragment.Navigator")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        val argKey = ".bundles.accessories_group"

        // Saved state wins over arguments; both use the key written by newInstance and
        // onSaveInstanceState. A missing key in both, or a value that is not an Accessory, throws.
        accessoriesGroup = when {
            savedInstanceState != null && savedInstanceState.containsKey(argKey) ->
                savedInstanceState[argKey] as? Accessory
                        ?: throw IllegalArgumentException("Required value was null.")
            args?.containsKey(argKey) == true ->
                args[argKey] as? Accessory
                        ?: throw IllegalArgumentException("Required value was null.")
            else -> throw IllegalArgumentException("Value with key $argKey not found.")
        }

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AccessoriesViewModel::class.java)

        // onCreate runs again when the fragment is recreated, so this call can repeat on a view
        // model that ViewModelProviders kept for this fragment.
        viewModel.addAccessories(accessoriesGroup.items)

        // The selection observer is registered here with the fragment as owner. It receives values
        // only once the fragment is started, after onViewCreated has created viewHolder, which the
        // Failure branch uses.
        observeEvents(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val parent = requireParentFragment()
        // requireParentFragment throws if this fragment is not nested in another fragment, so it
        // must be hosted as a child.
        router = parent.routerOf()

        return inflater.inflate(R.layout.fragment_accessories_list, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under the same key that onCreate checks first, so the group survives recreation
        // even if arguments change.
        outState.putParcelable(".bundles.accessories_group", accessoriesGroup)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup runs this block before binding, so every listener set here is stored before it is
        // handed to the toolbar and adapter.
        viewHolder = AccessoriesListViewHolder(requireView().findViewById(ViewIds.accessoryListCoordinatorLayout))
                .setup {
                    viewType = viewModel.getViewType()
                    title = accessoriesGroup.category.name
                    setOnNavigationClickListener {
                        router.exit()
                    }
                    // Checking adds the product and tracks analytics. Unchecking calls
                    // plusItemToActiveBasket with a quantity of -1 instead of a separate remove
                    // call.
                    setOnItemCheckListener { item, checked ->
                        val id = item.id
                        if (checked) {
                            viewModel.addProductToBasket(id)
                            analytic.track(AnalyticsTracker.Event.AccessoryInBasketTapped())
                        } else {
                            val quantity = -1

                            viewModel.plusItemToActiveBasket(id, quantity)
                        }
                    }
                    setOnItemClickListener { item: AccessoryItem ->
                        router.navigateTo(ScreenFactory.productScreenFactory(item.id))
                    }
                    setOnSortClickListener {
                        navigator.navigateToAll()
                    }
                    setOnFilterClickListener {
                        showAvailabilityDialog()
                    }
                }
    }

    /**
     * Called through FilterFragment.FilterListener when filter settings change; the view model
     * reloads and the items observer redraws the list.
     */
    override fun onFilterChanged() {
        viewModel.refresh()
    }
    // endregion

    // region Observers
    private fun observeItems(viewModel: AccessoriesViewModel) {
        viewModel.getAccessories().observe(this, Observer { onItemsChanged(it) })
    }

    private fun onItemsChanged(items: List<AccessoryItem>) {
        with(viewHolder) {
            setItems(items)

            // The empty state follows the list: an empty result shows the no-accessories text the
            // view holder set up.
            setEmptyVisible(items.isEmpty())
        }
    }

    private fun observeBasket(viewModel: AccessoriesViewModel) {
        viewModel.getBasket().observe(this, Observer { onBasketChanged(it) })
    }

    /**
     * A null basket leaves the current selection marks unchanged.
     */
    private fun onBasketChanged(entity: BasketCacheEntity?) {
        entity?.apply {
            val ids = viewModel.toItemIds(items)

            viewHolder.setSelectedIds(ids)
        }
    }

    private fun observeEvents(viewModel: AccessoriesViewModel) {
        viewModel.getSelectionState().observe(this, Observer { onEvent(it) })
    }

    /**
     * The triple carries the operation result, the item it concerns and the addedToBasket flag.
     * Loading is ignored, and Success navigates back only when the flag is true. Failure
     * highlights the item and shows a toast.
     */
    private fun onEvent(state: Triple<Result<Unit>, String, Boolean>) {
        val (result, itemId, addedToBasket) = state

        when (result) {
            is Loading -> Unit
            is Success -> {
                if (addedToBasket)
                    navigator.navigateBack()
            }
            is Failure -> {
                viewHolder.highlightItem(itemId)

                // With addedToBasket true the message is basket_error_accessory_not_removed.
                // Otherwise the error's limitation code is used as the message, falling back to
                // basket_error_accessory_not_added when there is none.
                val messageId = when {
                    addedToBasket -> R.string.basket_error_accessory_not_removed
                    else -> when (val limitationId = result.error.toItemLimitationCode()) {
                        null -> R.string.basket_error_accessory_not_added
                        else -> limitationId
                    }
                }
                requireContext().showToast(messageId)
            }
        }
    }
    // endregion

    // region Helpers
    private fun showAvailabilityDialog() {
        val activity = requireActivity()

        // Reuse the dialog if it is already attached under its tag
        val tag = AvailabilityDialog::class.simpleName
        // A dialog found under the tag is reused; otherwise a new one starts from the view model's
        // current availability type.
        val dialog = activity.supportFragmentManager.findFragmentByTag(tag) as? AvailabilityDialog
                ?: AvailabilityDialog.newInstance(viewModel.getAvailabilityType())

        // The listener is set on both reused and new dialogs, so selections reach this fragment's
        // view model either way.
        dialog.setOnSelectionListener {
            viewModel.setAvailabilityType(it)
        }

        // Showing only when not added avoids adding the same dialog twice.
        if (!dialog.isAdded) {
            dialog.show(activity.supportFragmentManager, tag)
        }
    }
    // endregion

    companion object {

        /**
         * Stores the group under the key onCreate reads; creating the fragment without this bundle
         * makes onCreate throw.
         */
        fun newInstance(accGroup: Accessory) =
                AccessoriesListFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(".bundles.accessories_group", accGroup)
                    }
                }
    }
}
