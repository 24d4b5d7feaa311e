/*
 * Shows the basket screen and turns the activity-scoped BasketViewModel's state and event streams
 * into rendered views, navigation, dialogs and toasts. Setup runs in order: onAttach injects the
 * factory, onCreate gets the shared view model and an optional shake detector, onCreateView
 * resolves the parent fragment's Router and the host Navigator, and onViewCreated subscribes every
 * observer to the view lifecycle. View model events either become Router destinations, go to the
 * Navigator, or open dialogs that are looked up by tag first so a repeated event reuses the shown
 * dialog instead of stacking another. Shaking the device offers to clear a non-empty basket.
 */
package app.di.main

import alert.AlertDialogBuilder
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import confirm.ConfirmDialogFragment
import deliverytype.RelatedServicesDialogFragment
import errors.unwrap
import extensions.routerOf
import extensions.showToast
import extensions.showToastRes
import help.BasketDialogFragment
import injection.FragmentInjector
import javax.inject.Inject
import navigation.Router
import packets.PacketDialogFragment
import screens.Screens
import serviceinfo.ServiceInfoDialog
import app.basket.BasketSharesDialog
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.main.fragments.basket.BasketViewModel.BasketViewModelEvent
import ua.lanlefen.digitalassistant.presentation.screens.welveZa.WelveZaActivity
import ua.lanlefen.digitalassistant.utils.ShakeDetectorManager
import ua.lanlefen.domain.exception.ApiException
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse

/**
 * Needs both a parent fragment that supplies a Router and a host context that implements
 * Navigator; onCreateView fails without either.
 */
class BasketFragment : Fragment() {

    /**
     * Filled by FragmentInjector.inject in onAttach, so it is set before onCreate reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created with the activity as owner, so fragments of the same activity get the same instance.
     */
    private lateinit var viewModel: BasketViewModel
    /**
     * Assigned in onCreateView; observers that use it are registered later in onViewCreated, so
     * events never reach it unset.
     */
    private lateinit var navigator: Navigator
    private lateinit var router: Router

    /**
     * Stays null when there is no sensor manager or no linear acceleration sensor, and then
     * shaking does nothing.
     */
    private var shakeDetector: ShakeDetectorManager? = null
    /**
     * Kept so showClearBasketDialog can check isShowing and skip opening a second clear dialog on
     * repeated shakes.
     */
    private var dialog: AlertDialogBuilder? = null
    /**
     * Serves only as the parent for layout params when the related services view is inflated.
     */
    private var rootView: View? = null

    /**
     * Must be implemented by the host context; the basket forwards flow changes it does not handle
     * itself through these calls.
     */
    interface Navigator {
        fun onPaymentRequested()
        fun onCheckoutRequested()
        fun onPacketsRequested()
        fun onDeliveryRequested()
        fun openDeliveryAvailability(deliveryAvailability: DeliveryAvailabilityResponse, basketInspectionReportIds: BasketInspectionReportIds)
        fun onBackRequested()
        fun onSupportRequested()
        fun onBasketUpdated()
    }

    override fun onAttach(context: Context) {
        // Runs before any other lifecycle step, so the lateinit factory exists when onCreate
        // builds the view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BasketViewModel::class.java]

        val sManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        // Uses the first linear acceleration sensor listed; an empty list yields null and skips
        // the detector.
        val accelerometer = sManager?.getSensorList(Sensor.TYPE_LINEAR_ACCELERATION)?.firstOrNull()
        if (sManager != null && accelerometer != null) {
            shakeDetector = ShakeDetectorManager(sManager, accelerometer, lifecycle) { onShake() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // requireParentFragment throws if this fragment is not nested inside another fragment.
        router = requireParentFragment().routerOf()
        navigator = context as? Navigator
            ?: throw ClassCastException("$context must implement BasketFragment.Navigator")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_basket, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view

        val basketViewHolder = BasketViewHolder(view)
        // Each state is mapped by BasketStateMapper, with the application context rather than the
        // activity, before BasketViewHolder renders it.
        viewModel.observeState(
            owner = viewLifecycleOwner,
            renderFun = basketViewHolder::render,
            mapperFun = {
                BasketStateMapper.create(it, requireActivity().applicationContext, viewModel)
            }
        )

        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again when it is recreated.
        observeEvents()
        observeErrors()
        observeBasketError()
        observeMessages()
        observeRelatedServices()

        // Guests skip the Navigator notification; only logged-in users trigger onBasketUpdated.
        if (viewModel.isUserLoggedIn()) {
            navigator.onBasketUpdated()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // 10 must match the request code passed to WelveZaActivity.show; a cancelled OTP
            // screen does not refetch, and other codes go to super.
            requestCode == 10 && resultCode == Activity.RESULT_OK -> {
                viewModel.fetchDeliveryAvailability()
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * [BasketViewModel] event handling.
     */
    private fun observeEvents() {
        viewModel.actions.observe(viewLifecycleOwner) { event ->
            when (event) {
                is BasketViewModelEvent.ProductCard -> router.navigate(Screens.productCard(event.productId))
                is BasketViewModelEvent.Seldenix -> router.navigate(
                    Screens.seldenix(
                        event.productId,
                        event.showBundles
                    )
                )
                is BasketViewModelEvent.ClientCard -> router.navigate(Screens.clientCard(event.client))
                is BasketViewModelEvent.Refresh -> router.navigate(Screens.refresh())
                is BasketViewModelEvent.Retry -> router.navigate(Screens.retry())
                is BasketViewModelEvent.Close -> navigator.onBackRequested()
                is BasketViewModelEvent.Back -> navigator.onSupportRequested()
                is BasketViewModelEvent.Delivery -> navigator.onDeliveryRequested()
                is BasketViewModelEvent.Dismiss -> navigator.onCheckoutRequested()

                is BasketViewModelEvent.Help -> {
                    val activity = requireActivity()
                    val tag = BasketDialogFragment::class.java.simpleName
                    // Reuses a dialog already registered under the class-name tag, otherwise makes
                    // a new one; the cancel listener is set again either way.
                    val fragment = activity.supportFragmentManager
                        .findFragmentByTag(tag)
                        .let { it as? BasketDialogFragment ?: BasketDialogFragment.newInstance() }
                        .apply { setOnCancelListener { navigator.onCheckoutRequested() } }

                    // isAdded guards against showing the same instance twice when the event
                    // repeats.
                    if (!fragment.isAdded) {
                        fragment.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketViewModelEvent.Checkout -> {
                    val activity = requireActivity()
                    val tag = ConfirmDialogFragment::class.java.simpleName
                    val fragment = activity.supportFragmentManager
                        .findFragmentByTag(tag)
                        .let { it as? ConfirmDialogFragment ?: ConfirmDialogFragment.newInstance() }
                        .apply {
                            // Positive leads to payment and negative to packets; both dismiss the
                            // dialog.
                            setPositiveAction {
                                navigator.onPaymentRequested()
                                it.dismiss()
                            }
                            setNegativeAction {
                                navigator.onPacketsRequested()
                                it.dismiss()
                            }
                        }
                    if (!fragment.isAdded) {
                        fragment.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketViewModelEvent.NorleLin -> {
                    navigator.openDeliveryAvailability(event.deliveryAvailability, event.basketInspectionReportIds)
                }

                is BasketViewModelEvent.DeliveryTypeDialog -> {
                    val activity = requireActivity()
                    val tag = RelatedServicesDialogFragment::class.java.simpleName
                    val fragment = activity.supportFragmentManager
                        .findFragmentByTag(tag)
                        .let {
                            // event.product is used only when a new dialog is created; an existing
                            // dialog keeps the product it was made with.
                            it as? RelatedServicesDialogFragment
                                ?: RelatedServicesDialogFragment.newInstance(event.product)
                        }
                    if (!fragment.isAdded) {
                        fragment.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketViewModelEvent.RelatedServicesDialog -> showRelatedServicesDialog(event.data)
                is BasketViewModelEvent.RemoveProductDialog -> {
                    // Removal runs only after the user confirms; cancelling leaves the basket
                    // unchanged.
                    showConfirmDialog {
                        viewModel.removeProduct(event.productId, event.quantity)
                    }
                }
                is BasketViewModelEvent.RemoveServiceDialog -> {
                    showConfirmDialog {
                        viewModel.removeService(event.serviceId, event.productId)
                    }
                }
                is BasketViewModelEvent.Loading -> {
                    val activity = requireActivity()
                    val tag = PacketDialogFragment::class.java.simpleName
                    val fragment = activity.supportFragmentManager
                        .findFragmentByTag(tag)
                        .let {
                            it as? PacketDialogFragment ?: PacketDialogFragment.newInstance()
                        }.apply {
                            // The selected packet goes through onPacketSelected to the view model.
                            setOnPacketSelectedListener(::onPacketSelected)
                        }
                    if (!fragment.isAdded) {
                        fragment.show(activity.supportFragmentManager, tag)
                    }
                }

                is BasketViewModelEvent.ConfirmOtp -> {
                    // The request code must match the one checked in onActivityResult, or the
                    // success result is not handled.
                    WelveZaActivity.show(requireActivity(), 10)
                }

                is BasketViewModelEvent.ShareSelection -> {
                    // Opens the share selection dialog on the child fragment manager.
                    showDeliveryDialog(event.itemId, event.serviceId, event.selected, event.shares)
                }
            }
        }
    }

    /**
     * [BasketViewModel] error handling.
     */
    private fun observeErrors() {
        viewModel.errors.observe(viewLifecycleOwner) { error ->
            handleError(error)
        }
    }

    private fun handleError(e: Throwable) {
        // Any error that is not an ApiException after unwrapping, or has no detail message, shows
        // backend_default_error; for example a wrapped ApiException with a detail message shows
        // that message.
        val exception = unwrap(e) as? ApiException
        val message: String = exception?.errorWrapper?.detail?.message
            ?: getString(R.string.backend_default_error)
        showToast(message)
    }

    private fun observeBasketError() {
        // Every emission shows the same fixed toast; the Unit payload carries no data.
        viewModel.basketUpdates.observe(viewLifecycleOwner, ::showNotWorkedSharesToast)
    }

    private fun showNotWorkedSharesToast(unit: Unit) {
        showToastRes(R.string.basket_error_not_worked_shares)
    }

    /**
     * [BasketViewModel] message handling.
     */
    private fun observeMessages() {
        viewModel.recommendationTexts.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }
    }

    private fun showMessage(message: String) {
        showToast(message)
    }

    /**
     * [BasketViewModel] related services handling.
     */
    private fun observeRelatedServices() {
        // Each emission holds a type and its packet list for ServiceInfoDialog.
        viewModel.productSharesAlerts.observe(viewLifecycleOwner, ::showRelatedServices)
    }

    private fun showRelatedServices(value: Pair<String, List<String>>) {
        showPacketDialog(value.first, value.second)
    }

    private fun showClearBasketDialog() {
        // No dialog when the parent fragment is hidden, one is already showing, or the basket is
        // empty.
        if (!requireParentFragment().isVisible || dialog?.isShowing == true || viewModel.isBasketEmpty()) return

        // Tracking runs only once every guard has passed.
        viewModel.trackScreenOpened()

        dialog = AlertDialogBuilder.builder(requireContext()) {
            title(R.string.basket_clear_title)
            message(R.string.basket_clear_message)
            // Confirming clears the basket; declining records a checkout start instead.
            positiveButton(R.string.basket_clear_action_positive) { dialog, _ ->
                viewModel.clearBasket()
                dialog.dismiss()
            }
            negativeButton(R.string.basket_clear_action_negative) { dialog, _ ->
                viewModel.trackCheckoutStarted()
                dialog.dismiss()
            }
        }.create()
        dialog?.show()
    }

    private fun showPacketDialog(type: String, packets: List<String>) {
        val tag = ServiceInfoDialog::class.java.simpleName
        // Uses the child fragment manager, so this dialog belongs to this fragment rather than the
        // activity.
        val fragment = childFragmentManager.findFragmentByTag(tag)
            .let {
                // type and packets reach the dialog only when a new instance is created here.
                it as? ServiceInfoDialog ?: ServiceInfoDialog.newInstance(type, packets)
            }
        if (!fragment.isAdded) {
            fragment.show(childFragmentManager, tag)
        }
    }

    private fun onPacketSelected(packet: String) {
        viewModel.onPacketSelected(packet)
    }

    private fun showRelatedServicesDialog(data: List<BasketRelatedServiceEntity>) {
        val inflater = LayoutInflater.from(requireContext())
        // attachToRoot is false; the view is handed to the alert dialog, and rootView only
        // supplies layout params.
        val relatedServicesView = inflater.inflate(
            R.layout.dialog_basket_related_services,
            rootView as? ViewGroup,
            false
        )
        // A new adapter and dialog are built for every event; nothing is reused between calls.
        val adapter = RelatedServiceAdapter().apply { submitList(data) }

        relatedServicesView.findViewById<RecyclerView>(R.id.rvRelatedServices).apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            this.adapter = adapter
        }

        AlertDialogBuilder.show(requireContext()) {
            title(R.string.basket_related_services_dialog_title)
            positiveButton(R.string.dialog_action_positive) { dialog, _ -> dialog.dismiss() }
            view(relatedServicesView)
        }
    }

    private fun showDeliveryDialog(itemId: String, serviceId: String, selected: String, shares: List<String>) {
        val tag = BasketSharesDialog::class.java.simpleName
        val fragment = childFragmentManager.findFragmentByTag(tag)
            .let {
                // The arguments apply only to a newly created dialog; an existing one keeps its
                // earlier selection.
                it as? BasketSharesDialog ?: BasketSharesDialog.newInstance(itemId, serviceId, selected, shares)
            }
        if (!fragment.isAdded) {
            fragment.show(childFragmentManager, tag)
        }
        // The listener is set on whichever instance was found or created, and the confirmed id,
        // service and share go to changeService.
        fragment.setOnConfirmListener { id, service, share ->
            viewModel.changeService(id, service, share)
        }
    }

    /**
     * Shared confirmation for removing products and services; onClick runs only on the positive
     * button.
     */
    private fun showConfirmDialog(onClick: () -> Unit) {
        AlertDialogBuilder.show(requireContext()) {
            title(R.string.basket_remove_product_title)
            message(R.string.basket_remove_product_message)
            positiveButton(R.string.basket_remove_product_action_positive) { dialog: DialogInterface, _: Int ->
                onClick()
                dialog.dismiss()
            }
            negativeButton(R.string.basket_remove_product_action_negative) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Called by ShakeDetectorManager; the guards in showClearBasketDialog decide whether anything
     * appears.
     */
    private fun onShake() {
        showClearBasketDialog()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance() = BasketFragment()
    }

}
