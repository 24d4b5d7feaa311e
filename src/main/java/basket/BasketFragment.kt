/*
 * Shows the basket screen: it renders the state of an activity-scoped BasketViewModel and turns
 * the model's one-off LiveData events into router navigation, calls on the host's Navigator,
 * dialogs and toasts. Call order matters. onAttach injects the factory that onCreate needs to get
 * the view model. onCreateView sets router and navigator before onViewCreated registers the
 * observers that use them. A linear-acceleration sensor, when the device has one, turns shakes
 * into a "clear basket" dialog. That dialog opens at most once while the view model flag stays
 * set.
 */
package basket

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import basket.BasketStateMapper.createBasketState
import basket.BasketViewModel.BasketEvent
import ui.basketpacket.AddPacketDialog
import app.dialog.BasketAddClientDialog
import app.container.ScreenFactory
import basket2.CreditAbovePermissibleDialog
import delivery.shipment.DeliveryInBasketDialog
import app.dialog2.InfoDialog
import api.error.mapHttpError
import app.ui.extensions.routerOf
import app.ui.extensions.showToast
import app.ui.extensions.showToastRes
import navigation.Router
import javax.inject.Inject
import app.di.main.RelatedServiceAdapter as RelatedServicesAdapter
import app.dialogs.OptimizationDialog
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.utils.ShakeDetectorManager
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse
import dagger.android.support.AndroidSupportInjection

/**
 * Basket screen.
 *
 * Responsibilities:
 *  - renders the view model's state through `BasketViewHolder`,
 *  - handles one-off events from `BasketViewModel`,
 *  - handles shake gestures.
 */
class BasketFragment : Fragment() {
    
    /**
     * The host context must implement this, or onCreateView throws. Events that the router does
     * not handle go through it.
     */
    interface Navigator {
        fun openScannerForBasket()
        fun refreshBasket()
        fun openCheckout()
        fun openBasketDetails()
        fun openProductSheet()
        fun openBasketListScreen()
        fun onServicesConfirmed()
        fun onServicesCancelled()
        fun navigateToNorleLinScreen(
            deliveryAvailability: DeliveryAvailabilityResponse,
            basketInspectionReportIds: BasketInspectionReportIds
        )
    }

    companion object {
        /**
         * Takes no arguments, so the fragment has no argument bundle to restore.
         */
        fun newInstance(): BasketFragment = BasketFragment()
    }

    /**
     * AndroidSupportInjection sets this in onAttach, and onCreate reads it, so injection must come
     * first.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * It is scoped to the activity, so other fragments of the same activity share it and it
     * outlives this fragment's view.
     */
    private lateinit var viewModel: BasketViewModel
    private lateinit var router: Router
    private lateinit var navigator: Navigator
    /**
     * Stays null when the device reports no linear acceleration sensor, and then shakes are not
     * handled.
     */
    private var shakeDetector: ShakeDetectorManager? = null
    /**
     * Holds only the clear-basket dialog. The remove and related-services dialogs are not stored,
     * so onDestroyView does not dismiss them.
     */
    private var dialog: InfoDialog? = null

    /**
     * Current root view, used as the parent when inflating the related services dialog layout.
     */
    private var rootView: View? = null

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so viewModelFactory is set before any later lifecycle
        // callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireActivity() is the ViewModelStoreOwner, so each fragment instance in this activity
        // gets the same BasketViewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(BasketViewModel::class.java)

        // The safe cast gives null instead of throwing when the service is missing, and the list
        // below then falls back to empty.
        val sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val accelerometers = sensorManager?.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION).orEmpty()

        // Only the first matching sensor is used, even when several are reported.
        if (sensorManager != null && accelerometers.isNotEmpty()) {
            // Receives the fragment lifecycle together with the sensor. The trailing lambda is the
            // shake callback.
            shakeDetector = ShakeDetectorManager(
                sensorManager,
                accelerometers.first(),
                lifecycle
            ) {
                // Every shake goes here, and the guards in showClearDialog decide whether anything
                // appears.
                showClearDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // requireParentFragment throws if this fragment is not hosted inside another fragment, so
        // it must be nested.
        router = requireParentFragment().routerOf()
        // context is the host this fragment is attached to. A host without Navigator fails here,
        // at view creation, and not later at the first event.
        navigator = context as? Navigator
            ?: throw ClassCastException("$context must implement BasketFragment.Navigator")

        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_basket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept only as the layout-params parent in showRelatedServices, and cleared in
        // onDestroyView.
        this.rootView = view

        val basketViewHolder = BasketView(view)

        // The lambda maps raw model state to what BasketView.render takes. It uses the application
        // context, so the mapper holds no activity reference.
        viewModel.observeState(viewLifecycleOwner, basketViewHolder::render) {
            val appContext = requireActivity().applicationContext
            createBasketState(it, appContext, viewModel)
        }

        // One-off observations.
        observeNavigation(viewModel)
        observeErrors(viewModel)
        observeSharesError(viewModel)
        observeMessages(viewModel)
        observeProductSheet(viewModel)

        // Runs after every observer above is registered on this view. The host, not the view
        // model, does the refresh.
        if (viewModel.shouldRefreshBasket()) {
            navigator.refreshBasket()
        }
    }

    override fun onDestroyView() {
        // Dismisses the clear dialog together with the view. Nulling it lets the isShowing guard
        // in showClearDialog pass on a new view.
        dialog?.dismiss()
        dialog = null
        rootView = null
        super.onDestroyView()
    }

    /** Observe events indicating that shares failed. */
    private fun observeSharesError(viewModel: BasketViewModel) {
        // The payload is ignored. Each emission shows the same fixed string.
        viewModel.sharesErrors().observe(viewLifecycleOwner) {
            showToastRes(R.string.basket_error_not_worked_shares)
        }
    }

    /**
     * Observe navigation events from `BasketViewModel`.
     *
     * Fragment is responsible for translating them into actual navigator calls.
     */
    private fun observeNavigation(viewModel: BasketViewModel) {
        // In-app screens go through the router, host-level flows go through navigator, and sheets
        // are shown in the activity's fragment manager.
        viewModel.basketEvents().observe(viewLifecycleOwner) { event ->
            when (event) {
                is BasketEvent.OpenProduct ->
                    router.navigateTo(ScreenFactory.productScreenFactory(event.productId))

                is BasketEvent.OpenProductBundle ->
                    router.navigateTo(ScreenFactory.productBundleScreenFactory(event.productId, event.bundle))

                is BasketEvent.OpenClient ->
                    router.navigateTo(ScreenFactory.clientScreenFactory(event.client))

                is BasketEvent.OpenPromotions ->
                    router.navigateTo(ScreenFactory.promotionsScreenFactory())

                is BasketEvent.OpenSettings ->
                    router.navigateTo(ScreenFactory.settingsScreenFactory())

                is BasketEvent.OpenCatalog ->
                    navigator.openScannerForBasket()

                is BasketEvent.OpenCheckout ->
                    navigator.openCheckout()

                is BasketEvent.OpenBasketDetails ->
                    navigator.openBasketDetails()

                is BasketEvent.OpenProductSheet ->
                    navigator.openProductSheet()

                is BasketEvent.OpenBasketList ->
                    navigator.openBasketListScreen()

                is BasketEvent.ShowCreditAbovePermissible -> {
                    val activity = requireActivity()
                    // Using the class simple name as the tag lets an instance that is already
                    // shown, or restored after recreation, be found and reused instead of
                    // duplicated.
                    val tag = CreditAbovePermissibleDialog::class.simpleName
                    val existedDialog = activity.supportFragmentManager.findFragmentByTag(tag)
                    val dialog = existedDialog as? CreditAbovePermissibleDialog
                        ?: CreditAbovePermissibleDialog.create()
                    // The callback is set on new and reused instances alike, so a restored dialog
                    // also calls this fragment's navigator.
                    dialog.setOnExitCallback {
                        navigator.openProductSheet()
                    }
                    // The isAdded check stops a second show() of an instance the fragment manager
                    // already holds.
                    if (!dialog.isAdded) {
                        dialog.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketEvent.ShowServicesSheet -> {
                    val activity = requireActivity()
                    val tag = BasketAddClientDialog::class.simpleName
                    val existedDialog = activity.supportFragmentManager.findFragmentByTag(tag)
                    val dialog = existedDialog as? BasketAddClientDialog
                        ?: BasketAddClientDialog.newInstance()
                    // Each listener gets the dialog, tells the host first and then dismisses it.
                    dialog.setConfirmListener {
                        navigator.onServicesConfirmed()
                        it.dismiss()
                    }
                    dialog.setCancelListener {
                        navigator.onServicesCancelled()
                        it.dismiss()
                    }
                    if (!dialog.isAdded) {
                        dialog.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketEvent.OpenDeliveryAvailability ->
                    navigator.navigateToNorleLinScreen(event.response, event.reportIds)
                
                is BasketEvent.ShowDeliveryInBasket -> {
                    val activity = requireActivity()
                    val tag = DeliveryInBasketDialog::class.simpleName
                    val existedDialog = activity.supportFragmentManager.findFragmentByTag(tag)
                    // A reused dialog keeps the item it was created with; this event's
                    // item is only used for a new instance.
                    val dialog = existedDialog as? DeliveryInBasketDialog
                        ?: DeliveryInBasketDialog.newInstance(event.item)
                    if (!dialog.isAdded) {
                        dialog.show(activity.supportFragmentManager, tag)
                    }
                }
                is BasketEvent.ShowRelatedServices -> showRelatedServices(event.services)
                is BasketEvent.RemoveProduct -> {
                    // Removal runs only if the user confirms. The same confirm texts guard the
                    // service update below.
                    showRemoveDialog { viewModel.removeProduct(event.productId, event.storeId) }
                }

                is BasketEvent.UpdateService -> {
                    showRemoveDialog { viewModel.updateService(event.serviceId, event.packetId) }
                }

                is BasketEvent.ShowPacketSheet -> {
                    val activity = requireActivity()
                    val tag = AddPacketDialog::class.simpleName
                    val existedDialog = activity.supportFragmentManager.findFragmentByTag(tag)
                    val dialog = existedDialog as? AddPacketDialog
                        ?: AddPacketDialog.createInstance()
                    // Re-attached on every event, so packet choices always reach this view model
                    // through onPacketSelected.
                    dialog.setOnPacketSelectedListener(::onPacketSelected)
                    if (!dialog.isAdded) {
                        dialog.show(activity.supportFragmentManager, tag)
                    }
                }

                else -> Unit
            }
        }
    }

    private fun observeProductSheet(viewModel: BasketViewModel) {
        // Each emission is a pair: first is the phone, second the list of packet ids.
        viewModel.packetDialogs().observe(viewLifecycleOwner) {
            showPacketDialog(it.first, it.second)
        }
    }

    /** Observe transient messages (one-off). */
    private fun observeMessages(viewModel: BasketViewModel) {
        viewModel.messages().observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun onPacketSelected(packetId: String) {
        viewModel.choosePacket(packetId)
    }

    /**
     * Show "clear basket" dialog once (guarded by ViewModel flag).
     *
     * UX:
     *  - title/message,
     *  - positive -> clearBasket(),
     *  - negative -> cancelClear().
     */
    private fun showClearDialog() {
        // Guards in order are: parent fragment hidden, clear dialog already on screen, view model
        // flag already set. For example, with two shakes in a row the first passes all three
        // checks and sets the flag, and the second stops at one of the later guards.
        if (!requireParentFragment().isVisible) return
        if (dialog?.isShowing == true) return
        if (viewModel.isClearDialogShown()) return
        // The flag is set before the dialog is built, so it counts as shown whichever button is
        // pressed, or if it is dismissed some other way.
        viewModel.markClearDialogShown()

        dialog = InfoDialog
            .create(requireContext()) {
                setTitle(R.string.basket_clear_title)
                setMessage(R.string.basket_clear_message)
                setPositiveButton(R.string.basket_clear_action_positive) { dialog, _ ->
                    viewModel.clearBasket()
                    dialog.dismiss()
                }
                setNegativeButton(R.string.basket_clear_action_negative) { dialog, _ ->
                    viewModel.cancelClear()
                    dialog.dismiss()
                }
            }
            .build()
        dialog?.show()
    }

    private fun showRemoveDialog(action: () -> Unit) {
        // Shown without keeping a reference, unlike the clear dialog.
        InfoDialog.Companion.show(requireContext()) {
            setTitle(R.string.basket_remove_product_title)
            setMessage(R.string.basket_remove_product_message)
            setPositiveButton(R.string.basket_remove_product_action_positive) { dialog, _ ->
                action()
                dialog.dismiss()
            }
            setNegativeButton(R.string.basket_remove_product_action_negative) { dialog, _ ->
                dialog.dismiss()
            }
        }
    }

    private fun showPacketDialog(phone: String, packetIds: List<String>) {
        val tag = OptimizationDialog::class.simpleName
        // Unlike the other sheets, this one lives in the child fragment manager, so it belongs to
        // this fragment and not to the activity.
        val fm = childFragmentManager
        // A reused dialog keeps the phone and packet ids it was created with, and the values in
        // this emission are used only for a new instance.
        val dialog = fm.findFragmentByTag(tag) as? OptimizationDialog
            ?: OptimizationDialog.newInstance(phone, packetIds)
        if (!dialog.isAdded) {
            dialog.show(fm, tag)
        }
    }

    private fun showRelatedServices(items: List<BasketRelatedServiceEntity>) {
        val inflater = LayoutInflater.from(requireContext())
        // Used only to build layout params because attachToRoot is false. It is null if the view
        // is already gone.
        val parent = rootView as? ViewGroup
        val view = inflater.inflate(R.layout.dialog_basket_related_services, parent, false)
        // A new adapter and a new inflated view are built on each event, so every dialog shows its
        // own snapshot of items.
        val adapter = RelatedServicesAdapter().apply {
            submitList(items)
        }
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter

        InfoDialog.Companion.show(requireContext()) {
            setTitle(R.string.basket_related_services_dialog_title)
            setPositiveButton(R.string.dialog_action_positive) { dialog, _ ->
                dialog.dismiss()
            }
            setView(view)
        }
    }

    private fun observeErrors(viewModel: BasketViewModel) {
        viewModel.errors().observe(viewLifecycleOwner) {
            // Uses the error text from the server only when the mapped error is an ApiException
            // with a non-null text. Any other type, or a null anywhere in the chain, shows the
            // default backend string instead.
            val error = (it.mapHttpError() as? ApiException)
                ?.errorWrapper?.error
                ?.text
                ?: getString(R.string.backend_default_error)

            showToast(error)
        }
    }
}
