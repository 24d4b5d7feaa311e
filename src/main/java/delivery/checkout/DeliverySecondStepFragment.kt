/*
 * Runs the second step of the delivery flow. It restores a saved address and delivery data from
 * saved state or from arguments and passes them to the view model. It streams the address inputs
 * into the view model and renders each view state through the binder. View model actions open
 * location-choice screens under request codes 0 to 3, whose results come back through
 * onActivityResult keyed by the same codes, or they move the flow to the third step through the
 * router.
 */
package delivery.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import app.delivery.DeliveryViewModel
import app.delivery.getRouter
import checkout.delivery.DeliverySecondStepBinder as DeliverySecondStepViewHolder
import checkout.delivery.createState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.delivery.DeliveryActivity
import ua.lanlefen.digitalassistant.presentation.screens.location.LocationChoiceActivity
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.SavedDeliveryAddress

class DeliverySecondStepFragment : Fragment() {

    /**
     * Filled by AndroidSupportInjection in onAttach, so it is set before onCreate builds the view
     * model with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: DeliverySecondStepViewModel

    private lateinit var router: DeliveryActivity.Navigator
    /**
     * Kept only so onSaveInstanceState can write it back under the same key it was read from.
     */
    private var savedAddress: SavedDeliveryAddress? = null
    private var deliveryData: DeliveryChangeRequest? = null

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(DeliverySecondStepViewModel::class.java)
        // A saved state wins over the creation arguments. Both use the same keys, so a recreated
        // fragment reads what onSaveInstanceState wrote. If neither bundle exists, both values
        // stay null and nulls reach loadSavedAddress.
        val args = savedInstanceState ?: arguments
        savedAddress = args?.getParcelable<SavedDeliveryAddress>(".bundle.saved_address")
        deliveryData = args?.getParcelable<DeliveryChangeRequest>(".bundle.delivery_data")
        viewModel.loadSavedAddress(savedAddress, deliveryData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Set here because routeEvent uses it for ThirdStep. Actions are observed only from
        // onViewCreated, which runs after this, so the lateinit is initialised by then.
        router = requireActivity().getRouter()
        return inflater.inflate(R.layout.fragment_delivery_second_step, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(".bundle.saved_address", savedAddress)
        outState.putParcelable(".bundle.delivery_data", deliveryData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewHolder = DeliverySecondStepViewHolder(view)
        subscribeToAddressFields(viewHolder)
        // The last lambda maps each observed value to a ViewState through createState, and its !!
        // throws if a null value is observed. The first lambda binds that state to the views of
        // the current view only.
        viewModel.observeViewState(viewLifecycleOwner, { state: DeliverySecondStepViewHolder.ViewState -> viewHolder.bind(state) ?: Unit }) {
            createState(it!!, requireContext(), viewModel)
        }
        observeEvents(viewModel)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the composite usable, so subscriptions to the old view's
        // inputs stop and the next onViewCreated can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The secondary constructor turns each CharSequence input into a String, so the combineLatest
     * lambda can pass the raw input values straight in.
     */
    private data class Fields(
        val house: String,
        val flat: String,
        val floor: String,
        val housing: String,
        val doorCode: String,
        val hasLift: Boolean
    ) {
        constructor(
            house: CharSequence,
            flat: CharSequence,
            floor: CharSequence,
            housing: CharSequence,
            doorCode: CharSequence,
            hasLift: Boolean
        ) : this(
            house.toString(),
            flat.toString(),
            floor.toString(),
            housing.toString(),
            doorCode.toString(),
            hasLift
        )
    }

    private fun subscribeToAddressFields(viewHolder: DeliverySecondStepViewHolder) {
        // combineLatest emits nothing until each of the six inputs has emitted at least once.
        // After that, any change re-emits a snapshot with the latest value of every field.
        Observable.combineLatest(
            viewHolder.houseInput,
            viewHolder.flatInput,
            viewHolder.floorInput,
            viewHolder.housingInput,
            viewHolder.doorCodeInput,
            viewHolder.liftInput,
            { house, flat, floor, housing, doorCode, hasLift ->
                Fields(house, flat, floor, housing, doorCode, hasLift)
            }
        )
            .subscribe {
                // The view model takes hasLift before housing and doorCode, an order that differs
                // from the Fields order.
                viewModel.changeAddressFields(
                    it.house, it.flat, it.floor, it.hasLift, it.housing, it.doorCode
                )
            }
            .addTo(disposables)
    }

    private fun observeEvents(viewModel: DeliverySecondStepViewModel) =
        viewModel.getActions()
            .observe(viewLifecycleOwner) { it.routeEvent() }


    /**
     * Request codes 0 to 3 here must match the branches in onActivityResult, or a result reaches
     * the wrong selector or none at all. For example, SelectCity uses code 1, which comes back as
     * a CityResult passed to selectCity.
     */
    private fun DeliverySecondStepViewModel.Action.routeEvent() {
        when (this) {
            DeliverySecondStepViewModel.Action.Loading -> {
                LocationChoiceActivity
                    .startAllAreas(this@DeliverySecondStepFragment, 0)
            }
            is DeliverySecondStepViewModel.Action.SelectCity -> {
                LocationChoiceActivity
                    .startCities(this@DeliverySecondStepFragment, areaId, 1)
            }
            is DeliverySecondStepViewModel.Action.SelectStreet -> {
                LocationChoiceActivity
                    .startStreets(this@DeliverySecondStepFragment, cityId, 2)
            }
            is DeliverySecondStepViewModel.Action.SelectDepartment -> {
                LocationChoiceActivity
                    .startDepartments(this@DeliverySecondStepFragment, departments, 3)
            }
            is DeliverySecondStepViewModel.Action.ThirdStep -> {
                router.navigate(DeliveryViewModel.DeliveryNavigation.ThirdStep(data, serviceId))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not RESULT_OK, and unknown request codes, go to the superclass
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // requireResult throws if the extra does not hold an AreaResult, so the code and
                // the expected result type must stay paired.
                0 -> with(data.requireResult<LocationChoiceActivity.Result.AreaResult>()) {
                    viewModel.selectArea(area)
                }
                1 -> with(data.requireResult<LocationChoiceActivity.Result.CityResult>()) {
                    viewModel.selectCity(city)
                }
                2 -> with(data.requireResult<LocationChoiceActivity.Result.StreetResult>()) {
                    viewModel.selectStreet(street)
                }
                3 -> with(data.requireResult<LocationChoiceActivity.Result.DepartmentResult>()) {
                    viewModel.selectDepartment(department)
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Reads the ".result" extra of a location choice result, failing if it is missing or of another type
    private inline fun <reified T> Intent?.requireResult(): T {
        // A null intent or missing extras throws NullPointerException, a missing key throws
        // IllegalStateException, and a value of another type becomes null through as? and then
        // throws IllegalArgumentException.
        val extras = this?.extras ?: throw NullPointerException("Bundle is null")
        check(extras.containsKey(".result")) { "Value with key .result not found." }
        return requireNotNull(extras.get(".result") as? T)
    }

    companion object {
        /**
         * Writes the same keys that onCreate reads. Null values are stored as they are and read
         * back as null.
         */
        fun newInstance(
            savedAddress: SavedDeliveryAddress?,
            data: DeliveryChangeRequest?
        ): DeliverySecondStepFragment {
            val fragment = DeliverySecondStepFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(".bundle.saved_address", savedAddress)
                putParcelable(".bundle.delivery_data", data)
            }
            return fragment
        }
    }
}
