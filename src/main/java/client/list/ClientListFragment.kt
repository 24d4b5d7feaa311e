/*
 * Fragment showing the favorite clients list. Dagger fills the injected fields in onAttach, and
 * onCreate gets the PieceClientViewModel, subscribes to client-update events and starts a refresh.
 * onCreateView takes the router from the parent fragment, and onViewCreated builds the holder with
 * its navigation and remove callbacks. onActivityCreated then subscribes to the paged list and the
 * load state, whose renderers need that holder. A row click logs an analytics event and opens the
 * client screen; a remove click asks the view model to remove the client.
 */
package client.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import logging.ErrorLogger
import app.analytics.AnalyticsTracker
import app.ui.extensions.observeFresh
import app.ui.extensions.reobserve
import app.ui.extensions.routerOf
import navigation.Router
import app.paging.Failure as ErrorResult
import app.paging.Loading as LoadingState
import app.paging.Result
import app.paging.Success as LoadedState
import app.paging.Schedulers as SchedulerProvider
import app.container.ScreenFactory
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.PieceClient
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ClientListFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker
    @Inject
    lateinit var schedulers: SchedulerProvider

    private lateinit var viewModel: PieceClientViewModel
    private lateinit var viewHolder: ClientFavoriteHolder
    private lateinit var router: Router

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onViewCreated, so viewHolder is initialised before either
        // renderer can fire.
        observeViewModel(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the lateinit fields are ready by onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(PieceClientViewModel::class.java)
        // Registered against the fragment lifecycle, once per fragment instance rather than once
        // per view.
        observeEvents(viewModel)
        viewModel.refreshPieces()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // requireParentFragment throws when this fragment is not nested in another fragment.
        router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_client_list, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = ClientFavoriteHolder(view).configure {
            onItemClicked = {
                analytic.track(AnalyticsTracker.Event.ClientSelected())
                router.navigateTo(ScreenFactory.pieceClientScreenFactory(it))
            }
            onItemSelected = {
               viewModel.removeClient(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel(viewModel: PieceClientViewModel) {
        viewModel.getPieceState().observeFresh(this, { renderClients(it) })
        viewModel.getPieceList().reobserve(this, { renderListState(it) })
    }

    private fun observeEvents(viewModel: PieceClientViewModel) {
        // Each client-update emission runs the view model's pending action; the Unit payload
        // carries nothing.
        viewModel.getClientUpdates().observe(this, {
            onChangeTimeRequested(it)
        })
    }

    private fun onChangeTimeRequested(x : Unit){

       viewModel.runPendingAction()

    }

    private fun renderClients(clients: PagedList<PieceClient>) {
        viewHolder.submitClients(clients)
    }

    /**
     * Loading shows progress and clears the empty view and any error. Success shows the empty view
     * only for an empty list. Failure stops the progress, shows the error and logs it.
     */
    private fun renderListState(state: Result<List<PieceClient>>) {
        when(state){
            is LoadingState -> {
                viewHolder.setProgressVisible(true)
                viewHolder.setEmptyVisible(false)
                viewHolder.hideError()
            }
            is LoadedState -> {
                viewHolder.setProgressVisible(false)
                viewHolder.setEmptyVisible(state.value.isEmpty())
            }
            is ErrorResult  -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)
                ErrorLogger.log(state.error)
            }
        }
    }

    companion object {

        /**
         * Takes no arguments, and the fragment reads no arguments bundle.
         */
        fun create() = ClientListFragment()

    }
}
