/*
 * Edits a client's name in three text fields and sends each edited copy to an activity-scoped
 * ClientChangeViewModel, then shows that view model's per-field validation errors under the
 * fields. The client comes from the arguments on first creation and from the saved state after
 * recreation. The lifecycle sets the order: onAttach injects the factory and schedulers, onCreate
 * reads the client and gets the view model, onViewCreated fills the fields and starts the input
 * stream, and onActivityCreated starts observing validation. onDestroyView drops the input
 * subscription.
 */
package clientname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.nullIfBlank
import clientchange.ClientChangeViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import reasons.NameErrorKind
import reasons.NameErrorReason
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import validation.ValidationError
import validation.ValidationResult

class ClientChangeNameFragment : Fragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var schedulers: SchedulerProvider

    /**
     * Obtained with requireActivity() as the owner, so every fragment of that activity asking for
     * ClientChangeViewModel gets this same instance.
     */
    private lateinit var sharedViewModel: ClientChangeViewModel
    private lateinit var viewHolder: NameFieldsHolder
    /**
     * Edits are sent as copies, so this field keeps the client as passed in or restored.
     */
    private lateinit var client: Client

    /**
     * Holds the input subscription; it is cleared with each view so a recreated view can add a new
     * one.
     */
    private val disposables = CompositeDisposable()

    companion object {
        fun newInstance(client: Client): ClientChangeNameFragment {
            return ClientChangeNameFragment().apply {
                arguments = Bundle().apply { putParcelable(".bundles.client", client) }
            }
        }
    }

    private fun observeClient(viewModel: ClientChangeViewModel) {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never reach a
        // stale viewHolder.
        viewModel.validationResult.observe(viewLifecycleOwner, this::handleUpdates)
    }

    private fun handleUpdates(result: ValidationResult) {
        // Each checked field comes as an item; a passed one has a null reason, which clears its
        // message.
        result.items
            .filterIsInstance<ValidationError>()
            .forEach { error ->
                val errorText = getErrorMessage(error)
                when (error) {
                    is ValidationError.FirstName -> viewHolder.setFirstNameError(errorText)
                    is ValidationError.LastName -> viewHolder.setLastNameError(errorText)
                    is ValidationError.MiddleName -> viewHolder.setMiddleNameError(errorText)
                }
            }
    }

    private fun getErrorMessage(validationError: ValidationError): String? {
        // Only a NameErrorReason carries a kind; a null reason or any other reason type maps to
        // null, which clears the field's error text.
        return when ((validationError.reason as? NameErrorReason)?.kind) {
            NameErrorKind.WRONG_LENGTH -> {
                getString(R.string.name_client_change_wrong_length_error)
            }
            NameErrorKind.WRONG_SYMBOLS -> {
                getString(R.string.client_change_wrong_symbols_error)
            }
            else -> null
        }
    }

    /**
     * Turns every edit into an updated client copy and sends it to the shared view model at most
     * once per 200 ms pause. For example, typing "Anna" quickly sends a single client with first
     * name "Anna", 200 ms after the last key.
     */
    private fun observeNameInput(holder: NameFieldsHolder) {
        // Emits only once all three fields have produced a value, then on every change in any of
        // them. A blank field becomes null, so clearing it removes that name part.
        Observables.combineLatest(
            holder.firstNameChanges,
            holder.lastNameChanges,
            holder.middleNameChanges,
        ) { firstName: CharSequence, lastName: CharSequence, middleName: CharSequence ->
            Triple(firstName.nullIfBlank(), lastName.nullIfBlank(), middleName.nullIfBlank())
        }
            // Drop the combination of the initial field values
            .skip(1)
            .map { (firstName, lastName, middleName) ->
                client.copy(name = ClientEntity.Name(firstName, lastName, middleName))
            }
            .debounce(200, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { client ->
                sharedViewModel.updateClient(client)
            }
            .addTo(disposables)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so viewHolder is already set when the first validation result
        // arrives.
        observeClient(sharedViewModel)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are available by onCreate.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // A client kept in the saved state takes precedence over the one from the arguments
        client = if (savedInstanceState?.containsKey(".bundles.client") == true) {
            requireNotNull(savedInstanceState)
            check(savedInstanceState.containsKey(".bundles.client")) { "Value with key .bundles.client not found." }
            // A value under the key that is not a Client fails here with IllegalArgumentException.
            requireNotNull(savedInstanceState.get(".bundles.client") as? Client)
        } else {
            // Throws IllegalArgumentException if the fragment was created without arguments
            // holding a client, for example when newInstance was bypassed.
            require(args?.containsKey(".bundles.client") ?: false) { "Value with key .bundles.client not found." }
            requireNotNull(args)
            check(args.containsKey(".bundles.client")) { "Value with key .bundles.client not found." }
            requireNotNull(args.get(".bundles.client") as? Client)
        }

        sharedViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ClientChangeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_client_change_name, container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear() disposes the current subscriptions but keeps the container usable for the next
        // view, unlike dispose().
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved under the same key that onCreate checks first, so after recreation this client
        // takes precedence over the argument.
        outState.putParcelable(".bundles.client", client)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bindClient must run before observeNameInput; the first combined values are then the
        // client's own names, which skip(1) drops instead of sending them back as an edit.
        viewHolder = NameFieldsHolder(view).also { holder ->
            holder.bindClient(client)
            observeNameInput(holder)
        }
    }

}
