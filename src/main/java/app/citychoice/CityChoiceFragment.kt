/*
 * Hosts a city picker that shows the city list from a view model shared with the host activity,
 * and reports a tapped city to that activity through Interaction. Setup follows the fragment
 * lifecycle. onAttach injects the factory and checks the host, onCreate gets the shared view
 * model, and onViewCreated builds the list section. onActivityCreated starts observing, which must
 * come after the section exists because every state update goes through it. Loading clears the
 * list, Success shows the cities or the empty view, and Failure shows and logs the error.
 */
package app.citychoice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.state.Loading
import app.ui.state.Failure
import app.ui.state.Result as Resource
import app.ui.state.Success
import dagger.android.support.AndroidSupportInjection
import logging.ErrorLogger
import app.areasearch.AddressSearchViewModel as StreetChoiceViewModel
import app.ui.extensions.observeFresh
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.AreaCity

class CityChoiceFragment : Fragment() {

    companion object Factory {

        fun newInstance(): CityChoiceFragment = CityChoiceFragment()
    }

    /**
     * Must be implemented by the host activity, or onAttach throws.
     */
    interface Interaction {
        fun onCitySelected(city: AreaCity)
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The host activity, set in onAttach, which receives the city tapped in the list.
     */
    private lateinit var delegate: Interaction
    /**
     * Scoped to the activity, so other fragments of the same activity read the same city data.
     */
    private lateinit var sharedViewModel: StreetChoiceViewModel
    private lateinit var viewHolder: CityListSection

    private fun observeState(viewModel: StreetChoiceViewModel) {

        val stateObserver = Observer<Resource<List<AreaCity>>> { handleState(it) }
        viewModel.getCities().observeFresh(this, stateObserver)
    }

    private fun handleState(resource: Resource<List<AreaCity>>) {
        when (resource) {
            is Loading -> {
                viewHolder.apply {
                    setProgressVisible(true)
                    setEmptyVisible(false)
                    // Clears the previous results while loading, so old cities are not shown under
                    // the progress indicator.
                    submitCities(emptyList())
                }
            }
            is Success -> {
                viewHolder.apply {
                    setProgressVisible(false)
                    // An empty result turns on the empty view, e.g. data of size 0 gives
                    // setEmptyVisible(true) and no rows.
                    setEmptyVisible(resource.data.isEmpty())
                    submitCities(resource.data)
                }
            }
            is Failure -> {
                // The current list is left as it is; only the progress indicator is hidden before
                // the error is shown and logged.
                viewHolder.setProgressVisible(false)
                viewHolder.showError(resource.error)

                ErrorLogger.log(resource.error)
            }
            is Resource -> {
                /* NOOP */
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so viewHolder is already set when the first state arrives.
        observeState(sharedViewModel)
    }

    override fun onAttach(context: Context) {

        // Injection comes before super.onAttach, so viewModelFactory is ready by the time onCreate
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // A host that does not implement Interaction fails right away with ClassCastException.
        delegate = context as? Interaction
            ?: throw ClassCastException("$context must implement CityChoiceFragment.Interaction")
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Using requireActivity as the owner shares one instance across the activity's fragments
        // instead of creating one per fragment.
        sharedViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(StreetChoiceViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(R.layout.fragment_city_choice, container, false)
    }

    @Suppress("LongLine")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // setup copies the handler into the adapter only after the block runs, so setOnItemClick
        // has to be called inside the block.
        viewHolder = view.let(::CityListSection).setup {
            setOnItemClick { city -> delegate.onCitySelected(city) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
