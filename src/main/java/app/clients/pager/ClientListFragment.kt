/*
 * Hosts the client pager screen. On attach it injects its dependencies and takes its Navigator
 * from the hosting context, and it takes a Router from its parent fragment. Once the view exists,
 * it builds a TabbedPagerController over the inflated layout. The two header buttons are forwarded
 * to Navigator.openSearch and openScanner, and selecting the tab that fires the page callback
 * sends an analytics event. The controller reference is held only between onViewCreated and
 * onDestroyView.
 */
package app.clients.pager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.container.ContainerNavigatorProvider as LocalRouterProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import navigation.Router
import app.analytics.AnalyticsTracker
import app.ui.ViewIds
import app.ui.extensions.routerOf
import app.ui.extensions.throttleAction
import ua.lanlefen.digitalassistant.R

class ClientListFragment : Fragment(), LocalRouterProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var pagerController: TabbedPagerController? = null

    private lateinit var navigator: Navigator
    private lateinit var localRouter: Router
    @Inject
    lateinit var analytic: AnalyticsTracker

    companion object {
        fun newInstance(): ClientListFragment = ClientListFragment()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The hosting context must implement Navigator; any other context fails here with
        // ClassCastException instead of later, on the first button tap.
        navigator = context as? Navigator ?: throw ClassCastException("$context must implement ClientListFragment.Navigator")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // localRouter is lateinit and is assigned only here, so getNavigator works only after
        // onCreateView; an earlier call throws UninitializedPropertyAccessException.
        localRouter = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_client_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container: CoordinatorLayout = requireView().findViewById(ViewIds.clientListContainer)
        pagerController = TabbedPagerController(container, childFragmentManager).configure {
            // Only the search action is wrapped in throttleAction; the scanner lambda is passed as
            // it is.
            setOnFirstButtonClick({ navigator.openSearch() }.throttleAction())
            setOnSecondButtonClick { navigator.openScanner() }
            setOnPageSelected {
                analytic.track(AnalyticsTracker.TitledScreen.PageSelected())
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the reference stops the fragment, which can outlive its view, from holding the
        // destroyed view hierarchy through the controller.
        pagerController = null
        super.onDestroyView()
    }

    override fun getNavigator(): Router = localRouter

    interface Navigator {
        fun openSearch()
        fun openScanner()
    }

}
