/*
 * Shows the accessories list from a view model scoped to the parent fragment, renders its Loading,
 * Success and Failure states into a status view holder, and opens an accessory screen on row taps
 * through the parent's router. The lifecycle fixes the order: onAttach injects the factory,
 * onCreate fetches the shared view model, onCreateView takes the router, onViewCreated builds the
 * view holder and onActivityCreated starts observing. Observing last matters because handleState
 * uses viewHolder, which would throw if read before onViewCreated assigns it.
 */
package seldenix.accessories

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.container.ScreenFactory
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.ui.extensions.reobserve as observeFragmentResult
import app.ui.extensions.routerOf as getSelfRouter
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import logging.ErrorLogger
import navigation.Router as ScreenRouter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory
import seldenix.SeldenixViewModel as SharedViewModel

class AccessoriesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before the
     * lifecycle step that sets them.
     */
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var viewHolder: AccessoriesListViewHolder
    private lateinit var router: ScreenRouter


    private fun observeViewModel(viewModel: SharedViewModel) {
        viewModel.getAccessories().observeFragmentResult(this, Observer<Result<List<Accessory>>> {
            handleState(it)
        })
    }

    private fun handleState(state: Result<List<Accessory>>) {
        // Each branch sets progress visibility so the spinner never stays up after a final state.
        when (state) {
            is Loading -> {
                // A new load clears any error left from the previous attempt and hides the empty
                // state until data arrives.
                viewHolder.hideError()
                viewHolder.setProgressVisible(true)
                viewHolder.setEmptyVisible(false)
            }
            is Success -> {
                viewHolder.setProgressVisible(false)
                // An empty list still goes to setItems so old rows are removed while the empty
                // state shows.
                viewHolder.setEmptyVisible(state.value.isEmpty())
                viewHolder.setItems(state.value)
            }
            is Failure -> {
                // On failure setItems is not called, so rows from an earlier success stay visible
                // under the error.
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)
                // todo: error
                ErrorLogger.log(state.error)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws IllegalStateException if this fragment is not nested in
        // another fragment.
        val parent = requireParentFragment()
        // Scoping to the parent makes this fragment share one SharedViewModel instance with the
        // parent's other children.
        sharedViewModel = ViewModelProvider(parent, viewModelFactory).get(SharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        router = requireParentFragment().getSelfRouter()
        return inflater.inflate(R.layout.fragment_seldenix_accessories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = AccessoriesListViewHolder(view).apply {
            // The tapped accessory is turned into a screen and pushed on the parent's router.
            onAccessoryClick = {
                val screen = ScreenFactory.accessoryScreenFactory(it)
                router.navigateTo(screen)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): AccessoriesFragment {
            return AccessoriesFragment()
        }
    }
}
