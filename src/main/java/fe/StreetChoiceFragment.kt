/*
 * Fragment that lets the user pick a street and passes the choice to its host activity. Its view
 * model comes from the activity, so other screens of that activity share it. Streets flow from
 * that view model's getStreets() through the observer into StreetListHolder, which shows progress,
 * empty and error states and the list. A tap on a row goes back through the holder and reaches the
 * activity's Interaction.
 */
package fe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.ui.extensions.observeFresh
import javax.inject.Inject
import logging.logError
import dagger.android.support.AndroidSupportInjection
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Street
import app.areasearch.AddressSearchViewModel as StreetChoiceViewModel

class StreetChoiceFragment : Fragment() {

    /**
     * These fields are initialized in onAttach(),
     * so we know they will never be null.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The host activity, checked in onAttach. Without it the fragment cannot report a selection,
     * so attaching to any other context throws.
     */
    private lateinit var delegate: Interaction

    /**
     * Scoped to the activity rather than to this fragment, so the state survives while the
     * activity stays alive.
     */
    private lateinit var sharedViewModel: StreetChoiceViewModel
    private lateinit var viewHolder: StreetListHolder

    interface Interaction {
        fun onStreetSelected(street: Street)
    }

    private fun observeViewModel(viewModel: StreetChoiceViewModel) {
        // Runs only after viewHolder exists: onActivityCreated comes after onViewCreated, so each
        // branch can use viewHolder without a check.
        viewModel.getStreets().observeFresh(this, Observer { response ->
            when (response) {
                is Loading -> {
                    // The empty and error views are cleared here so that results from a previous
                    // load do not show under the spinner.
                    viewHolder.setProgressVisible(true)
                    viewHolder.setEmptyVisible(false)
                    viewHolder.hideError()
                }
                is Success -> {
                    viewHolder.setProgressVisible(false)
                    // A successful but empty result turns on the empty view. The list is still
                    // submitted, so old rows are cleared.
                    viewHolder.setEmptyVisible(response.data.isEmpty())
                    viewHolder.submitStreets(response.data)
                }
                is Failure -> {
                    // The empty view is not changed here, so it keeps whatever state it had
                    // before.
                    viewHolder.setProgressVisible(false)
                    viewHolder.showError(response.error)
                    response.error.logError()
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before anything in
        // the base class could need it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        delegate = when(context) {
            is Interaction -> context
            else -> throw ClassCastException("$context must implement StreetChoiceFragment.Interaction")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first lifecycle step that needs viewModelFactory, and injection in onAttach
        // has already filled it.
        sharedViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(StreetChoiceViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_street_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            // The click listener must be set inside setup: the holder passes it to the adapter
            // only after the block has run.
            viewHolder = StreetListHolder(this).setup {
                setOnStreetClick {
                    delegate.onStreetSelected(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): StreetChoiceFragment {
            return StreetChoiceFragment()
        }
    }
}
