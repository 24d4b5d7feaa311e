/*
 * Shows the department list held by an activity-scoped AddressSearchViewModel and reports the
 * tapped department to the host activity. Dagger injects the factory in onAttach, onCreate fetches
 * the shared view model, onViewCreated builds the DepartmentListHolder, and onActivityCreated
 * starts observing, so each state change finds the holder ready. Loading, Success and Failure
 * states drive the progress, empty and error views.
 */
package app.department

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.areasearch.AddressSearchViewModel
import dagger.android.support.AndroidSupportInjection
import logging.logError
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Department

/**
 * A [Fragment] subclass.
 */
class DepartmentChoiceFragment : Fragment() {

    companion object {
        fun newInstance() = DepartmentChoiceFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewHolder: DepartmentListHolder
    private lateinit var sharedViewModel: AddressSearchViewModel

    private fun observeViewModel(viewModel: AddressSearchViewModel) {
        // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        viewModel.getDepartments().observe(viewLifecycleOwner, Observer(::onStateChanged))
    }

    private fun onStateChanged(state: Result<*>) {
        // Loading clears the empty and error views so that only the progress indicator shows.
        if (state is Loading) {
            viewHolder.setProgressVisible(true)
            viewHolder.setEmptyVisible(false)
            viewHolder.hideError()

        } else if (state is Success<*>) {
            viewHolder.setProgressVisible(false)

            // The Success payload is taken as the department list.
            val departments = state.value as List<Department>

            // An empty list shows the empty view, and a non-empty list hides it.
            viewHolder.setEmptyVisible(departments.isEmpty())
            viewHolder.submitDepartments(departments)

        } else if (state is Failure) {
            // Failure leaves the empty view and the current list as they were.
            viewHolder.setProgressVisible(false)
            viewHolder.showError(state.error)
            state.error.logError()
        }
    }

    /**
     * Must be implemented by the host activity, and onAttach enforces this.
     */
    interface Interaction {
        fun onDepartmentSelected(department: Department)
    }

    private lateinit var delegate: Interaction

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so viewModelFactory is set before onCreate reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // A host that is not an Interaction fails here with ClassCastException.
        delegate =
                context as? Interaction ?: throw ClassCastException("$context must implement DepartmentChoiceFragment.Interaction")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(AddressSearchViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_department_choice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewHolder = DepartmentListHolder(view).setup {
            setOnDepartmentClick { delegate.onDepartmentSelected(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
