/*
 * Runs the store selection screen by wiring a ShopSelectPresenter to a StoreSelectionViewHolder
 * and to the activity's Router. Dependencies are injected in onAttach, the presenter is obtained
 * in onCreate, the router is read from the host activity in onCreateView, and onViewCreated
 * connects the view. Search text is debounced and passed to the presenter. Presenter state is
 * turned into a ViewState by toViewState and rendered by the view holder. An EXIT effect from the
 * presenter calls router.exit(), and the search subscription is dropped when the view is
 * destroyed.
 */
package storeselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.paging.Schedulers
import ua.lanlefen.digitalassistant.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import navigation.Router
import rc.RouterHost

class StoreSelectionFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulers: Schedulers

    /**
     * Holds only the search-input subscription. It is cleared rather than disposed in
     * onDestroyView, so the same container can accept a new subscription when the view is created
     * again.
     */
    private val disposables = CompositeDisposable()

    private lateinit var router: Router
    private lateinit var viewModel: ShopSelectPresenter
    private lateinit var viewHolder: StoreSelectionViewHolder

    override fun onAttach(context: Context) {
        // Injection runs first so that viewModelFactory and schedulers are set before onCreate
        // needs the factory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the provider is scoped to this fragment, the same presenter instance is returned
        // when the fragment is recreated for a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[ShopSelectPresenter::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The hosting activity must implement RouterHost; any other activity makes this cast
        // throw.
        router = (requireActivity() as RouterHost).router
        return inflater.inflate(R.layout.fragment_authorization_store_selection, container, false)
    }

    override fun onDestroyView() {
        // The search subscription is tied to the view, not to the fragment, so it is released here
        // before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder = StoreSelectionViewHolder(view)
        bindSearchInput(viewHolder)
        // Every state the presenter emits is mapped with the application context, which is used
        // only to resolve resources, and is then rendered while the view lifecycle is active.
        viewModel.observeViewState(viewLifecycleOwner, viewHolder::render) {
            toViewState(it, requireActivity().applicationContext, viewModel)
        }

        // The fetch runs after state observation is wired, and it runs again each time the view is
        // recreated.
        viewModel.fetchShops()
        observeNavigation(viewModel)
    }

    private fun observeNavigation(presenter: ShopSelectPresenter) {
        presenter.getEvents().observe(viewLifecycleOwner, Observer {
            handleNavigation(it)
        })
    }

    private fun handleNavigation(effect: ShopSelectPresenter.Effect?) {
        // Effects other than EXIT, and null effects, are ignored.
        if (effect == ShopSelectPresenter.Effect.EXIT) {
            router.exit()
        }
    }

    private fun bindSearchInput(viewHolder: StoreSelectionViewHolder) {
        // skipInitialValue drops the text present at subscription, so no search fires on setup.
        // Typing "abc" within 200 ms sends one search for "abc". Blank or whitespace-only text is
        // sent as null.
        viewHolder.searchTextChanges.skipInitialValue()
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
            .subscribe { search ->
                viewModel.search(if (search.isNullOrBlank()) null else search)
            }
            .addTo(disposables)
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the injected presenter.
         */
        fun create(): StoreSelectionFragment {
            return StoreSelectionFragment()
        }
    }
}
