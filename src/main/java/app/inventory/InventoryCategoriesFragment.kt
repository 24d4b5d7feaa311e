/*
 * Hosts the inventory category list: it gets its view model through an injected factory, builds
 * the list adapter once the view exists, and turns view model output into UI changes. State
 * updates drive the progress bar, list, empty view and error toast. Navigation events open the
 * task screen for the chosen category through the parent fragment's router. Both observers are
 * tied to the view lifecycle.
 */
package app.inventory

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_inventory_categories.view.*
import logging.ErrorLogger
import navigation.Router
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result as Resource
import app.ui.state.Success
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategory

class InventoryCategoriesFragment : Fragment(R.layout.fragment_inventory_categories) {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    private lateinit var viewModel: InventoryCategoriesViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelProvider is set by the time
        // onCreate builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, viewModelProvider).get(InventoryCategoriesViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested, so it must be added as a
        // child of a fragment that provides the router.
        val router = requireParentFragment().routerOf()

        view.inventory_categories_toolbar.setNavigationOnClickListener { router.exit() }

        view.inventoryCategoriesEmptyContainer.findViewById<TextView>(R.id.empty_title).text = getString(R.string.inventory_empty_title)
        view.inventoryCategoriesEmptyContainer.findViewById<TextView>(R.id.empty_subtitle).text = getString(R.string.inventory_empty_subtitle)

        val adapter = InventoryCategoriesAdapter()
        view.inventory_categories_recycler.adapter = adapter

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // observers never touch a stale view or adapter.
        viewModel.state.observe(viewLifecycleOwner, StateObserver(view, adapter, this))
        viewModel.navigationEvents.observe(viewLifecycleOwner, NavigationObserver(router))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // region Observers
    class StateObserver(
        private val view: View,
        private val adapter: InventoryCategoriesAdapter,
        private val fragment: Fragment
    ) : Observer<Resource<List<InventoryCategoriesAdapter.ViewState>>> {
        override fun onChanged(result: Resource<List<InventoryCategoriesAdapter.ViewState>>?) {
            // The progress bar is shown only while loading; success, failure and null all hide it.
            view.inventoryCategoriesProgressBar.visibility = if (result is Loading) View.VISIBLE else View.GONE

            when (result) {
                is Success -> {
                    adapter.setItems(result.data)

                    // For example, a success with zero categories clears the list and shows the
                    // empty container.
                    view.inventoryCategoriesEmptyContainer.visibility = if (result.data.isNotEmpty()) View.GONE else View.VISIBLE
                }
                is Failure -> {
                    // On failure, the items and empty state already shown are left as they were.
                    fragment.showToastRes(R.string.backend_default_error)
                    ErrorLogger.log(result.error)
                }
                else -> Unit
            }
        }
    }

    class NavigationObserver(private val router: Router) : Observer<Pair<String, InventoryCategory>> {

        override fun onChanged(value: Pair<String, InventoryCategory>) {
            val (taskId, category) = value
            router.navigateTo(ScreenFactory.taskScreenFactory(taskId, category.id))
        }
    }
    // endregion

    companion object {

        fun newInstance() = InventoryCategoriesFragment()
    }
}
