/*
 * Shows the area list from the activity-scoped address search view model and reports a tapped area
 * to the host activity through Interaction. The lifecycle order matters. Injection in onAttach
 * supplies the factory that onCreate uses. onViewCreated then builds the list holder, and
 * onActivityCreated starts observing afterwards, so state updates find the holder already
 * assigned. The fragment only reads area states and never changes them.
 */
package braridex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result as Resource
import app.ui.state.Success
import app.ui.extensions.observeFresh
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import logging.ErrorLogger
import app.areasearch.AddressSearchViewModel as StreetChoiceViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Area

class BrariDexFragment : Fragment() {

    companion object {
        fun create(): BrariDexFragment = BrariDexFragment()
    }

    interface Interaction {
        fun onAreaChosen(area: Area)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var delegate: Interaction
    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with the activity
     * and any other fragment scoped to it.
     */
    private lateinit var sharedViewModel: StreetChoiceViewModel
    private lateinit var viewHolder: AreaListHolder

    private fun bindState(vm: StreetChoiceViewModel) {
        vm.getAreas().observeFresh(this) { handleState(it) }
    }

    /**
     * Loading shows progress and hides the empty and error views. Success hides progress, shows
     * the empty view only for an empty list and submits the list. Failure hides progress, then
     * shows and logs the error, and it leaves the empty view and the previous list as they were.
     */
    private fun handleState(state: Resource<List<Area>>) {
        when (state) {
            is Loading -> {
                viewHolder.setProgressVisible(true)
                viewHolder.setEmptyVisible(false)
                viewHolder.hideError()
            }
            is Success -> {
                viewHolder.setProgressVisible(false)
                viewHolder.setEmptyVisible(state.value.isEmpty())
                viewHolder.setAreas(state.value)
            }
            is Failure -> {
                viewHolder.setProgressVisible(false)
                viewHolder.showError(state.error)
                ErrorLogger.log(state.error)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindState(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is filled before onCreate
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that does not implement Interaction fails here with ClassCastException, rather
        // than at the first tap.
        delegate = context as? Interaction
                ?: throw ClassCastException("$context must implement BrariDexFragment.Interaction")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(StreetChoiceViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_area_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = AreaListHolder(view).setup {
            setOnAreaClick { delegate.onAreaChosen(it) }
        }
    }
}
