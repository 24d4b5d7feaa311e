/*
 * Shows a bottom sheet where the user picks a delivery type and a warehouse for one basket item.
 * The item is read from the fragment arguments, or from saved state after recreation. onCreate
 * asks the view model for the available service groups. onViewCreated builds the view holder,
 * connects its callbacks to view model calls and subscribes to five LiveData streams tied to the
 * view lifecycle. Availability results enable radio buttons, warehouse data fills the list, a
 * successful completion closes the sheet and failures show a toast.
 */
package delivery.shipment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.dialog2.InfoDialog
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.util2.ToastHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroup
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse

class DeliveryInBasketDialog : BottomSheetDialogFragment() {
    companion object {
        private const val BUNDLE_ITEM = ".bundle.item"

        /**
         * Stores the item as a Parcelable argument, and onCreate reads it back under the same key,
         * so the sheet should be created through this factory.
         */
        fun newInstance(item: BasketItemCacheEntity): DeliveryInBasketDialog {
            val instance = DeliveryInBasketDialog()
            val args = Bundle()
            args.putParcelable(BUNDLE_ITEM, item)
            instance.arguments = args
            return instance
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var item: BasketItemCacheEntity
    private lateinit var viewModel: DeliveryShipmentViewModel
    private lateinit var viewHolder: DeliveryInBasketViewHolder
    private val disposables = CompositeDisposable()

    // Reports the chosen delivery type to analytics
    private fun navigateToServiceType(type: DeliveryServiceGroupType) {
        // Only TODAY, ON_DATE and DELIVERY send an analytics event; any other group type is
        // ignored.
        when(type) {
            DeliveryServiceGroupType.TODAY ->
                analytic.track(AnalyticsTracker.Event.TodayDelivery())
            DeliveryServiceGroupType.ON_DATE ->
                analytic.track(AnalyticsTracker.Event.DateDelivery())
            DeliveryServiceGroupType.DELIVERY ->
                analytic.track(AnalyticsTracker.Event.AddressDelivery())
            else -> Unit
        }
    }

    private fun observeLoading(viewModel: DeliveryShipmentViewModel) {
        // The readyState value is passed straight through as the Save button's enabled flag, so
        // true enables saving.
        val observer = Observer<Boolean> { loading ->
            viewHolder.setConfirmEnabled(loading)
        }
        viewModel.readyState.observe(viewLifecycleOwner, observer)
    }

    private fun observeResults(viewModel: DeliveryShipmentViewModel) {
        // Follows the save request started by updateBasketItem: Loading shows the progress bar,
        // Success hides it and closes the sheet, and Failure hides it and shows the generic
        // backend error toast.
        val observer = Observer<Result<Any>> { result ->
            when (result) {
                is Loading -> {
                    viewHolder.setLoading(loading = true)
                }
                is Success -> {
                    viewHolder.setLoading(loading = false)
                    dismiss()
                }
                is Failure -> {
                    viewHolder.setLoading(loading = false)
                    ToastHelper.showMessage(this, R.string.backend_default_error)
                }
            }
        }
        viewModel.completionEvent.observe(viewLifecycleOwner, observer)
    }

    private fun observeAvailability(viewModel: DeliveryShipmentViewModel) {
        val observer = Observer<Result<List<DeliveryAvailableServiceGroup>>> { result ->
            when(result) {
                is Loading -> {
                    viewHolder.setLoading(true)
                }
                is Success -> {
                    viewHolder.setLoading(false)
                    val services = result.value
                    // The service list is reduced to three flags by matching group ids. For
                    // example, a list holding only ON_DATE gives (false, false, true), which
                    // disables the Today and Delivery buttons and checks On date.
                    val hasToday = services.any { it.id == DeliveryServiceGroupType.TODAY }
                    val hasDelivery = services.any { it.id == DeliveryServiceGroupType.DELIVERY }
                    val hasOnDate = services.any { it.id == DeliveryServiceGroupType.ON_DATE }
                    viewHolder.setAvailability(hasToday, hasDelivery, hasOnDate)
                }
                is Failure -> {
                    viewHolder.setLoading(loading = false)
                    ToastHelper.showMessage(this, R.string.backend_default_error)
                }
            }
        }
        viewModel.serviceGroups.observe(viewLifecycleOwner, observer)
    }

    private fun observeConfirmation(viewModel: DeliveryShipmentViewModel) {
        // Only a true value opens the confirmation dialog; false values are ignored.
        val observer = Observer<Boolean> { state ->
            if (state) {
                buildConfirmationDialog().show()
            }
        }
        viewModel.loading.observe(viewLifecycleOwner, observer)
    }

    private fun buildConfirmationDialog() =
        InfoDialog.create(requireContext()) {
            setTitle(R.string.delivery_type_confirmation_remove_services_title)
            setMessage(R.string.delivery_type_confirmation_remove_services_message)
            // Sends the same item again with the second argument set to true, then closes the
            // dialog.
            setPositiveButton(R.string.delivery_type_confirmation_remove_action_positive) { dialog, _ ->
                viewModel.updateBasketItem(item, true)
                dialog.dismiss()
            }
            setNegativeButton(R.string.delivery_type_confirmation_remove_action_negative) { dialog, _ ->
                viewModel.hideLoading()
                dialog.dismiss()
            }
        }.build()

    private fun observeWarehouses(viewModel: DeliveryShipmentViewModel) {
        val observer = Observer<Pair<List<DeliveryShippingWarehouse>, String?>> { warehouses ->
            viewHolder.setWarehouses(warehouses)
        }
        viewModel.warehousesAndDate.observe(viewLifecycleOwner, observer)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and analytic are set before
        // onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments. onSaveInstanceState writes the item under the
        // same key, so after recreation the same item is restored.
        val bundle = savedInstanceState ?: arguments
        // A missing bundle or a missing key throws IllegalArgumentException here.
        require(bundle?.containsKey(BUNDLE_ITEM) ?: false) { "Value with key $BUNDLE_ITEM not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(BUNDLE_ITEM)) { "Value with key $BUNDLE_ITEM not found." }
        // The as? cast turns a value of the wrong type into null, which requireNotNull then
        // rejects with IllegalArgumentException.
        item = requireNotNull(bundle.get(BUNDLE_ITEM) as? BasketItemCacheEntity)
        // The provider is scoped to this fragment, so a configuration change returns the same view
        // model, yet loadAvailableGroups runs again on every onCreate.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeliveryShipmentViewModel::class.java).also {
            it.loadAvailableGroups(item)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attachToRoot leaves attaching the view to the dialog fragment.
        return inflater.inflate(R.layout.dialog_delivery_in_basket, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(BUNDLE_ITEM, item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = DeliveryInBasketViewHolder(view).apply {
            // Cancel records an analytics event and closes the sheet. Save records an event and
            // starts the update, whose outcome arrives through completionEvent.
            setPrimaryAction {
                analytic.track(AnalyticsTracker.Event.CancelDeliveryType())
                dismiss()
            }
            setSecondaryAction {
                analytic.track(AnalyticsTracker.Event.SaveDeliveryType())
                viewModel.updateBasketItem(item)
            }
            setTypeListener { type ->
                navigateToServiceType(type)
                viewModel.selectGroupType(type)
            }
            setWarehouseListener { warehouse ->
                viewModel.setSelectedWarehouse(warehouse)
            }
        }
        // The observers are registered only after viewHolder is assigned, because every observer
        // callback writes to it.
        with(viewModel) {
            observeAvailability(this)
            observeWarehouses(this)
            observeLoading(this)
            observeResults(this)
            observeConfirmation(this)
        }
    }
}
