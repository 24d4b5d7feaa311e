/*
 * Hosts the search screen by feeding typed queries into SearchViewModel and turning its states and
 * events into rendering and navigation. Dagger fills the injected fields in onAttach, and onCreate
 * fetches the view model. onCreateView takes the router from the parent fragment, and
 * onViewCreated builds a SearchScreen, subscribes to query changes and observes state and events.
 * The query subscription lives in disposables, which are cleared when the view is destroyed, so
 * each new view gets its own subscription.
 */
package search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.container.ScreenFactory
import navigation.Router
import app.paging.Schedulers
import app.di.cart.SearchViewModel
import app.resources.ViewIds
import app.util2.hideKeyboardForFragment
import app.ui.extensions.routerOf as routerFor
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R

class SearchFragment : Fragment() {

    companion object {
        fun newInstance(): SearchFragment = SearchFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var scheduler: Schedulers

    private val disposables = CompositeDisposable()

    private lateinit var viewModel: SearchViewModel
    private lateinit var viewHolder: SearchScreen
    private lateinit var router: Router

    interface Navigator {
        fun openScanner()
    }

    private lateinit var navigator: Navigator

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that viewModelFactory is set before onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The host activity must implement Navigator; any other context fails at once with
        // ClassCastException.
        navigator = context as? Navigator ?: throw ClassCastException(
            "$context must implement SearchFragment.Navigator"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[SearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws IllegalStateException when this fragment is not nested, so
        // the screen works only as a child fragment.
        router = requireParentFragment().routerFor()
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the query subscription but keeps the composite usable, so the next
        // onViewCreated can add a fresh one.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboardForFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = SearchScreen(requireView().findViewById(ViewIds.mainSearchContainer)).also {
            // A query is sent only after 300 ms with no further change, and outer spaces are
            // trimmed, so quickly typing "  milk " gives one search for "milk".
            it.getQueryChanges()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(scheduler.mainThread2())
                .observeOn(scheduler.mainThread2())
                .subscribe { query -> viewModel.search(query.toString().trim()) }
                .addTo(disposables)
        }
        // Each state is mapped through createViewState, using the application context for strings,
        // and viewHolder.render draws the result; requireNotNull throws on a null state.
        viewModel.observeState(viewLifecycleOwner, viewHolder::render) { state ->
            createViewState(requireNotNull(state), requireActivity().applicationContext, viewModel)
        }
        observeNavigationCommands()
    }

    private fun observeNavigationCommands() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed; event kinds
        // not listed here are ignored.
        viewModel.events.observe(viewLifecycleOwner, Observer { command ->
            when (command) {
                is SearchViewModel.SearchEvent.CloseSearch -> router.exit()
                is SearchViewModel.SearchEvent.OpenScanner -> navigator.openScanner()
                is SearchViewModel.SearchEvent.ProductDetail -> router.navigateTo(ScreenFactory.productScreenFactory(command.id))
                is SearchViewModel.SearchEvent.SearchResultByQuery -> router.navigateTo(ScreenFactory.searchResultsScreenFactory(command.query, command.categories))
                is SearchViewModel.SearchEvent.SearchResultByCatedory -> router.navigateTo(ScreenFactory.searchCategoryScreenFactory(command.category))
                else -> Unit
            }
        })
    }
}
