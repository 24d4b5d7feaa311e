/*
 * Hosts the client list screen and drives it through the fragment lifecycle. Fields are injected
 * in onAttach, the ViewModel is created in onCreate and the router is taken from the parent
 * fragment in onCreateView. onViewCreated wires the row callbacks: a details click navigates to
 * the client screen, and favorite toggles go through the ViewModel. onStart then starts observing
 * clients. This order matters: observation pushes lists into viewHolder, which must already exist.
 */
package clientlist

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.github.terrakok.cicerone.Router
import dagger.android.support.AndroidSupportInjection
import app.ui.extensions.observeFresh
import app.ui.extensions.routerOf
import javax.inject.Inject
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R

class ClientListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: ClientListViewModel
    private lateinit var viewHolder: ClientListViewHolder
    private lateinit var router: Router

    override fun onAttach(context: Context) {
        // Fills viewModelFactory and analytic; this must happen before onCreate reads
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel instance is returned across recreations
        // of the view.
        viewModel = ViewModelProvider(this, viewModelFactory)[ClientListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested inside another fragment, so
        // the screen only works as a child.
        router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_client_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Callbacks are set inside configure because its block runs before the list adapter is
        // created and captures them.
        viewHolder = ClientListViewHolder(view).configure {
            onDetailsClick = {
                router.navigateTo(ScreenFactory.clientScreenFactory(it))
            }
            // Only adding a favorite is tracked in analytics; removing one is not.
            onFavoriteClick = {
                analytic.track(AnalyticsTracker.TitledScreen.AddFavoriteScreen())
                viewModel.setFavorite(it, true)
            }
            onRemoveFavoriteClick = {
                viewModel.setFavorite(it, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after onViewCreated has set viewHolder and the view lifecycle owner
        // exists.
        viewModel.observeClients()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** Private  */

    private fun ClientListViewModel.observeClients() {
        // Tied to the view's lifecycle rather than the fragment's, so no updates reach a destroyed
        // view.
        clients.observeFresh(viewLifecycleOwner) {
            viewHolder.submitClients(it)
        }
    }

    /** Static  */

    companion object {
        fun newInstance() = ClientListFragment()
    }
}
