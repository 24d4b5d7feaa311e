/*
 * Shows a client detail screen that starts from either a full or a partial client. The screen
 * connects a view model's observable states to a view holder, and routes the holder's clicks back
 * to the view model, the router and analytics. onAttach injects dependencies and gets the
 * navigation controller. onCreate restores the startup mode, creates the view model, subscribes to
 * favorite and basket-creation state and starts the fetches; onViewCreated builds the holder, and
 * onActivityCreated subscribes to client, basket and purchase data. Observers write client and
 * basketCacheEntity and click handlers read them; startupMode and the cached basket are carried
 * across recreation in the saved-instance bundle.
 */
package client.detail

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.container.MainNavigationController
import app.container.ScreenFactory
import app.dialog2.InfoDialog
import app.ui.extensions.canResolveIntent
import app.ui.extensions.getMainNavigationController
import app.ui.extensions.observeFresh as observeSafe
import app.ui.extensions.routerOf
import app.ui.extensions.showToastRes
import app.ui.extensions.throttleAction
import app.util2.ConnectivityHelper
import client.ClientViewModel as ClientDetailViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.parcel.Parcelize
import logging.ErrorLogger as Logger
import navigation.Router
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.PieceClient

class ClientDetailFragment : Fragment() {
    /**
     * Field injection filled by AndroidSupportInjection.inject in onAttach, so these must not be
     * read before attach.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewModel: ClientDetailViewModel
    /**
     * Assigned in onViewCreated; the observers registered in onCreate also use it, relying on
     * lifecycle-bound LiveData delivering only once the fragment is started, which is after the
     * view exists.
     */
    private lateinit var viewHolder: ClientDetailHolder
    /**
     * Null until a Full startup mode sets it in onCreate or the client stream emits; with a Piece
     * start the handlers that need a client do nothing until the fetched client arrives.
     */
    private var client: Client? = null
    /**
     * Read from saved state first, then from the arguments, and written back in
     * onSaveInstanceState.
     */
    private lateinit var startupMode: StartupMode
    /**
     * First basket from the latest emission, or null when the list is empty; also restored from
     * saved state on recreation.
     */
    private var basketCacheEntity: BasketCacheEntity? = null
    private lateinit var mainNavigationController: MainNavigationController
    /**
     * Taken from the parent fragment in onCreateView, so navigation clicks need the view to have
     * been created.
     */
    private lateinit var router: Router

    // The screen is opened either with a full client or with a partial one.
    private sealed class StartupMode : Parcelable {
        /**
         * Parcelize lets each mode be stored in a Bundle under the mode key used by the factory
         * methods and onSaveInstanceState.
         */
        @Parcelize
        data class Full(val value: Client) : StartupMode()

        @Parcelize
        data class Piece(val value: PieceClient) : StartupMode()
    }

    private fun observeData(clientDetailViewModel: ClientDetailViewModel) {
        clientDetailViewModel.clientResult.observeSafe(this) { state ->
            when (state) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> viewHolder.setProgressVisible(false)
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    // A failed client load is only logged; the user sees just the progress
                    // indicator disappear.
                    Logger.log(state.error)
                }
            }
        }
        clientDetailViewModel.client.observeSafe(this) { freshClient ->
            val currentClient = freshClient
            // Each fresh client replaces the cached one, so later clicks act on the latest data,
            // and the view is rebound.
            this.client = currentClient
            viewHolder.bindClient(currentClient)
        }
        clientDetailViewModel.baskets.observeSafe(this) { baskets ->
            viewHolder.setBaskets(baskets)
            // An empty list leaves this null, which makes the basket-open click a no-op.
            basketCacheEntity = baskets.firstOrNull()
        }
    }

    private fun observeCallState(clientDetailViewModel: ClientDetailViewModel) {
        // Only toggles progress; a failed favorite change is logged without a message.
        clientDetailViewModel.favorite.observe(this) { state ->
            when (state) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> viewHolder.setProgressVisible(false)
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    Logger.log(state.error)
                }
            }
        }
    }

    private fun observeBlockState(clientDetailViewModel: ClientDetailViewModel) {
        clientDetailViewModel.basketCreated.observe(this) { state ->
            when (state) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> {
                    viewHolder.setProgressVisible(false)
                    // Once a basket is created, navigation goes back to the root screen of the
                    // main container.
                    mainNavigationController.popToRoot()
                }
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    ConnectivityHelper.showMessage(requireContext(), R.string.error_unknown)
                    Logger.log(state.error)
                }
            }
        }
    }

    private fun observePurchases(clientDetailViewModel: ClientDetailViewModel) {
        clientDetailViewModel.purchases.observe(this) { state ->
            when (state) {
                is Loading -> viewHolder.setProgressVisible(true)
                is Success -> {
                    viewHolder.setProgressVisible(false)
                    val purchases = state.value
                    // An empty purchase list shows the empty-history title and subtitle instead of
                    // an empty list.
                    if (purchases.isNotEmpty()) {
                        viewHolder.setSales(purchases)
                    } else {
                        viewHolder.showEmptyState(
                            R.string.client_detail_purchases_empty_history_title,
                            R.string.client_detail_purchases_empty_history_subtitle
                        )
                    }
                }
                is Failure -> {
                    viewHolder.setProgressVisible(false)
                    viewHolder.showError(state.error)
                    Logger.log(state.error, "Не удалось получить последние покупки клиента")
                }
            }
        }
    }

    private fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, e.g. "123" becomes
        // "tel:123"; the user still has to press call.
        val callIntent =
            Intent("android.intent.action.DIAL", Uri.parse("tel:$phoneNumber"))
        // If no app can handle the intent, a toast is shown instead of starting an activity that
        // would fail.
        if (callIntent.canResolveIntent(requireContext())) {
            startActivity(callIntent)
        } else {
            showToastRes(R.string.client_detail_no_call_app)
        }
    }

    /**
     * The click action defaults to dialing the given number; callers may pass another action.
     */
    private fun showCallDialog(phoneNumber: String, onCallToClientClick: () -> Unit = { dialPhone(phoneNumber) }) {
        InfoDialog.create(requireContext()) {
            setCancelable(true)
            setTitle(R.string.call_to_client_alert_title)
            setMessage(getString(R.string.call_to_client_alert_message_format, phoneNumber))
            // The dialog is dismissed before the action runs, so it is not left open behind the
            // dialer.
            setPositiveButton(R.string.call_to_client_alert_action_positive) { dialog, _ ->
                dialog.dismiss()
                onCallToClientClick()
            }
            setNegativeButton(R.string.call_to_client_alert_action_negative) { dialog, _ ->
                dialog.dismiss()
            }
        }.show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Data observers are registered here, after onViewCreated, so every emission finds
        // viewHolder assigned.
        observeData(viewModel)
        observePurchases(viewModel)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are ready for the rest
        // of the lifecycle.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        this.mainNavigationController = requireContext().getMainNavigationController()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Saved state wins over the arguments; a missing argument key throws, and a value that is
        // null or not a StartupMode throws "Required value was null.".
        this.startupMode =
            if (savedInstanceState?.containsKey(".bundles.mode") == true) {
                savedInstanceState.get(".bundles.mode") as? StartupMode
            } else {
                if (args?.containsKey(".bundles.mode") != true) {
                    throw IllegalArgumentException("Value with key .bundles.mode not found.")
                }
                args.get(".bundles.mode") as? StartupMode
            }
                ?: throw IllegalArgumentException("Required value was null.")
        // Null on a first start, because savedInstanceState is null then.
        this.basketCacheEntity = savedInstanceState?.getParcelable(".bundle.client_baskets")
        // Scoped to this fragment, so the same view model instance is returned after recreation.
        val clientDetailViewModel = ViewModelProvider(this, viewModelFactory)[ClientDetailViewModel::class.java]
        observeCallState(clientDetailViewModel)
        observeBlockState(clientDetailViewModel)
        this.viewModel = clientDetailViewModel
        val startupMode = startupMode
        // Purchases are fetched on every onCreate, but the client only on a first start; after
        // rotation the retained view model still holds the client.
        when (startupMode) {
            is StartupMode.Full -> {
                this.client = startupMode.value
                viewModel.fetchPurchases(startupMode.value.id)
                if (savedInstanceState == null) {
                    viewModel.fetchClient(startupMode.value)
                }
            }
            is StartupMode.Piece -> {
                viewModel.fetchPurchases(startupMode.value.id)
                if (savedInstanceState == null) {
                    viewModel.fetchPieceClient(startupMode.value)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        this.router = requireParentFragment().routerOf()
        return inflater.inflate(R.layout.fragment_client_detail, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same keys onCreate reads, so restoration finds both values.
        outState.putParcelable(".bundles.mode", startupMode)
        outState.putParcelable(".bundle.client_baskets", basketCacheEntity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = ClientDetailHolder(view).configure {
            setOnNavigateBack { router.exit() }
            setOnCallClick {
                this@ClientDetailFragment.client?.let {
                    router.navigateTo(ScreenFactory.clientOverviewScreenFactory(it))
                }
                // The event is tracked on every click, even when no client is available yet.
                analytic.track(AnalyticsTracker.Event.EditingCustomerInfo())
            }
            setOnBasketAddClick(
                {
                    this@ClientDetailFragment.client?.let {
                        // Basket creation needs a loaded client; its result arrives through
                        // basketCreated, observed in onCreate.
                        viewModel.createBasket(it)
                    }
                    analytic.track(AnalyticsTracker.Event.CreateBasketFromCustomerProfile())
                }.throttleAction()
            )
            setOnBasketOpenClick {
                // Acts on the cached first basket and does nothing when there is none.
                basketCacheEntity?.let {
                    viewModel.deleteBasket(it)
                }
            }
            setOnFavoriteChanged { favorite ->
                this@ClientDetailFragment.client?.let {
                    viewModel.changeFavorite(it, favorite)
                }
                // Only adding to favorites is tracked; removing is not.
                if (favorite) {
                    analytic.track(AnalyticsTracker.Event.AddCustomerToFavoritesFromCard())
                }
            }
            setOnSaleItemClick {
                // Service items have no product screen, so clicks on them are ignored.
                if (!it.isService) {
                    router.navigateTo(ScreenFactory.productScreenFactory(it.id))
                }
            }
            setOnTextCopied {
                // The copied text is used as the phone number in the call confirmation dialog.
                showCallDialog(it)
            }
            // A known client is preferred; otherwise the view is bound from the startup mode,
            // using the partial binding for a Piece start.
            val clientValue = this@ClientDetailFragment.client
            if (clientValue != null) {
                bindClient(clientValue)
            } else {
                when (val startupMode = startupMode) {
                    is StartupMode.Full -> {
                        bindClient(startupMode.value)
                    }
                    is StartupMode.Piece -> {
                        bindPieceClient(startupMode.value)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds the fragment for a full client by storing the Full mode under the key that
         * onCreate requires.
         */
        fun newInstance(client: Client): ClientDetailFragment {
            val fragment = ClientDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(".bundles.mode", StartupMode.Full(client))
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Same as newInstance, but stores the Piece mode, so onCreate fetches the full client from
         * the partial one.
         */
        fun newInstanceByPieceClient(client: PieceClient): ClientDetailFragment {
            val clientDetailFragment = ClientDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(".bundles.mode", StartupMode.Piece(client))
            clientDetailFragment.arguments = arguments
            return clientDetailFragment
        }
    }
}
