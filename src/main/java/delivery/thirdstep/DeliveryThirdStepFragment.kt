/*
 * Runs the third step of delivery editing: the delivery request and service id are read from the
 * arguments or the saved state, handed to the view model, and its state is mapped by toViewState
 * and drawn through the view holder. Comment edits go to the view model. Navigation events either
 * record an analytics event and close through the router, or open an interval popup whose choice
 * goes back to the view model. Message ids from the view model are shown as toasts. The view model
 * must be initialized in onCreate and the router fetched in onCreateView, both before
 * onViewCreated subscribes.
 */
package delivery.thirdstep

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.delivery.edit.DeliveryEditViewModel as RenroTixViewModel
import app.delivery.getRouter
import dagger.android.support.AndroidSupportInjection
import app.ui.showPopupMenu
import app.util2.ToastHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryInterval

class DeliveryThirdStepFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analytic: AnalyticsTracker

    private lateinit var viewHolder: DeliveryThirdStepViewHolder
    private lateinit var viewModel: RenroTixViewModel
    private lateinit var router: DeliveryActivity.Navigator
    /**
     * Holds the comment-change subscription; it is cleared, not disposed, in onDestroyView, so it
     * can be reused when the view is created again.
     */
    private val disposables = CompositeDisposable()

    private lateinit var deliveryData: DeliveryChangeRequest
    private lateinit var serviceId: String

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory and analytic are set before
        // onCreate uses the factory.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the saved bundle wins over the arguments; it holds the values written
        // in onSaveInstanceState under the same keys.
        val arg = savedInstanceState ?: arguments
        // Both values are mandatory; a missing or mistyped one fails fast
        require(arg?.containsKey(KEY_DELIVERY_DATA) ?: false) { "Value with key $KEY_DELIVERY_DATA not found." }
        requireNotNull(arg)
        check(arg.containsKey(KEY_DELIVERY_DATA)) { "Value with key $KEY_DELIVERY_DATA not found." }
        // A value of the wrong type becomes null through the safe cast, so requireNotNull throws
        // instead of storing a bad value.
        deliveryData = requireNotNull(arg.get(KEY_DELIVERY_DATA) as? DeliveryChangeRequest)
        require(arg.containsKey(KEY_SERVICE_ID)) { "Value with key $KEY_SERVICE_ID not found." }
        check(arg.containsKey(KEY_SERVICE_ID)) { "Value with key $KEY_SERVICE_ID not found." }
        serviceId = requireNotNull(arg.get(KEY_SERVICE_ID) as? String)
        // The view model is scoped to this fragment, and initialize is called on every onCreate
        // with the current or restored values.
        viewModel = ViewModelProvider(this, viewModelFactory)[RenroTixViewModel::class.java]
        viewModel.initialize(deliveryData, serviceId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The router must be set here, before onViewCreated registers the observer that calls
        // router.close().
        router = requireActivity().getRouter()
        return inflater.inflate(R.layout.fragment_delivery_third_step, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current fields so onCreate can read them back after the fragment is recreated.
        outState.putParcelable(KEY_DELIVERY_DATA, deliveryData)
        outState.putString(KEY_SERVICE_ID, serviceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = DeliveryThirdStepViewHolder(view)
        observeInput(viewHolder)
        // Each state is turned into a view state by toViewState, whose callbacks call back into
        // this view model; updates are tied to viewLifecycleOwner.
        viewModel.observeState(
            viewLifecycleOwner, viewHolder::render
        ) { toViewState(it!!, viewModel, requireContext()) }
        observeEvents(viewModel)
        observeSelection(viewModel)
    }

    private fun observeInput(viewHolder: DeliveryThirdStepViewHolder) {
        viewHolder.commentChanges
            .subscribe {
                val comment = it.toString()
                // Whitespace-only input such as "   " is sent as null, so clearing the field
                // clears the comment.
                viewModel.setComment(if (comment.isBlank()) null else comment)
            }
            .addTo(disposables)
    }

    private fun observeEvents(viewModel: RenroTixViewModel) {
        viewModel.getNavigationEvents().observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is RenroTixViewModel.Action.Finished -> {
                    // The analytics event is tracked before the screen is closed.
                    analytic.track(AnalyticsTracker.Event.SelectionAddressDelivery())
                    router.close()
                }
                is RenroTixViewModel.Action.ShowTimeDialog ->
                    showIntervalPicker(event.selectedInterval, event.availableIntervals)
            }
        })
    }

    private fun observeSelection(viewModel: RenroTixViewModel) {
        viewModel.getMessageResIdStream().observe(viewLifecycleOwner, Observer { id -> ToastHelper.showToast(this, id) })
    }

    private fun showIntervalPicker(interval: DeliveryInterval, list: List<DeliveryInterval>) {
        // The set removes duplicate intervals. Menu labels and the index returned by the popup
        // both use this set's order, so the choice stays aligned. For example, [A, B, A] gives {A,
        // B}, and index 1 selects B.
        val set = list.toSet()
        requireContext().showPopupMenu(
            set.map { it.name }, viewHolder.timeView, selectedItem = interval.name
        ) {
            viewModel.selectInterval(set.elementAt(it))
        }
    }

    companion object {
        /**
         * These keys are shared by the arguments from newInstance and the saved state, so onCreate
         * reads both the same way.
         */
        private const val KEY_DELIVERY_DATA = ".bundle.delivery_data"
        private const val KEY_SERVICE_ID = ".bundle.service_id"

        fun newInstance(data: DeliveryChangeRequest, serviceId: String) =
            DeliveryThirdStepFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DELIVERY_DATA, data)
                    putString(KEY_SERVICE_ID, serviceId)
                }
            }
    }

}
