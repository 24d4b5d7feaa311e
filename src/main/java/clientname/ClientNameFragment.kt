/*
 * Shows a client's first, last and middle names in editable fields, sends each edit to a view
 * model shared with the activity as a copy of the client with the new name, and shows per-field
 * errors from that view model's form state. The client comes from saved state when present and
 * otherwise from the arguments that newInstance sets. onCreate needs viewModelFactory already set.
 * onViewCreated fills the fields and starts the edit stream. onActivityCreated then starts
 * observing errors, by which time viewHolder exists.
 */
package clientname

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import clientchange.ClientChangeViewModel
import app.util2.toText
import io.reactivex.Observable
import app.paging.Schedulers
import pc.ErrorDetail
import pc.ErrorReason
import app.result.ClientChangeError
import app.result.ResultCollector
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import java.util.concurrent.TimeUnit

class ClientNameFragment : Fragment() {

    /**
     * Both lateinit fields must be assigned before onCreate and onViewCreated read them, or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var schedulers: Schedulers

    private lateinit var sharedViewModel: ClientChangeViewModel
    private lateinit var viewHolder: ClientNameViewHolder
    private val disposables = c8.b_2()
    /**
     * Set once in onCreate and never reassigned, so every update built in bindNameForm copies this
     * same loaded client.
     */
    private lateinit var client: Client

    companion object {

        private const val BUNDLE_CLIENT_KEY = ".bundles.client"

        /**
         * onCreate reads the client back from this key, so a fragment made without newInstance
         * fails there.
         */
        fun newInstance(client: Client) = ClientNameFragment().apply {
            arguments = Bundle().apply {
                putParcelable(BUNDLE_CLIENT_KEY, client)
            }
        }
    }

    override fun onAttach(context: Context) {
        v7.a_2.b(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Saved state is preferred. Otherwise a missing key in the arguments throws
        // IllegalArgumentException from require, and a value that is not a Client fails
        // requireNotNull.
        client = if (savedInstanceState?.containsKey(BUNDLE_CLIENT_KEY) == true) {
            requireNotNull(savedInstanceState)
            check(savedInstanceState.containsKey(BUNDLE_CLIENT_KEY)) { "Value with key $BUNDLE_CLIENT_KEY not found." }
            requireNotNull(savedInstanceState.get(BUNDLE_CLIENT_KEY) as? Client)
        } else {
            require(args?.containsKey(BUNDLE_CLIENT_KEY) == true) { "Value with key $BUNDLE_CLIENT_KEY not found." }
            requireNotNull(args)
            check(args.containsKey(BUNDLE_CLIENT_KEY)) { "Value with key $BUNDLE_CLIENT_KEY not found." }
            requireNotNull(args.get(BUNDLE_CLIENT_KEY) as? Client)
        }
        // Scoped to the activity, so fragments of the same activity that use this factory get the
        // same ClientChangeViewModel instance.
        sharedViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(ClientChangeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_client_change_name, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fields are filled before bindNameForm subscribes, so the first combined value holds
        // the prefilled names, which skip(1) then drops.
        viewHolder = ClientNameViewHolder(view).apply {
            bindClient(client)
        }

        bindNameForm(viewHolder)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the view, so onChanged never runs
        // after the view is destroyed.
        observeClientChanges(sharedViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.d()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets a recreated fragment take the saved-state branch in onCreate.
        outState.putParcelable(BUNDLE_CLIENT_KEY, client)
    }

    private fun observeClientChanges(viewModel: ClientChangeViewModel) {
        viewModel.getFormState().observe(viewLifecycleOwner, Observer { onChanged(it) })
    }

    /**
     * Only ClientChangeError entries are used. Each one sets the error of its own field, and a
     * null message clears that error. Fields without an entry keep whatever error they showed
     * before.
     */
    private fun onChanged(results: ResultCollector) {
        results.results
                .filterIsInstance<ClientChangeError>()
                .forEach {
                    val message = getErrorMessage(it)

                    when (it) {
                        is ClientChangeError.Primary -> viewHolder.showFirstNameError(message)
                        is ClientChangeError.Secondary -> viewHolder.showLastNameError(message)
                        is ClientChangeError.Tertiary -> viewHolder.showMiddleNameError(message)
                    }
                }
    }

    /**
     * Only an ErrorDetail whose reason is WRONG_SYMBOLS or WRONG_LENGTH gives a string. Every
     * other result gives null, so getString is skipped and the field's error is cleared.
     */
    private fun getErrorMessage(error: ClientChangeError): String? = when (val error = error.result) {
        is ErrorDetail -> when (error.reason) {
            ErrorReason.WRONG_SYMBOLS -> R.string.client_change_wrong_symbols_error
            ErrorReason.WRONG_LENGTH -> R.string.name_client_change_wrong_length_error
            else -> null
        }
        else -> null
    }?.let {
        getString(it)
    }

    private fun bindNameForm(holder: ClientNameViewHolder) {
        // combineLatest emits only after all three streams have emitted once, and then on every
        // change with all three current values. Example: with prefilled "Ann", "Lee", "Kay", that
        // first triple is skipped, and typing an "a" in the first name emits ("Anna", "Lee",
        // "Kay").
        Observable.combineLatest(
                holder.firstNameChanges,
                holder.lastNameChanges,
                holder.middleNameChanges,
                e8.g_2 { first: CharSequence, last: CharSequence, middleName: CharSequence ->
                    combineNames(first, last, middleName)
                }
        ).skip(1) // ignore the value built from the prefilled fields
                .map {
                    // Only the name is replaced, with the triple's first, second and third values
                    // passed to ClientEntity.Name in that order.
                    client.copy(name = ClientEntity.Name(it.first, it.second, it.third))
                }
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.computation2())
                .observeOn(schedulers.mainThread2())
                .subscribe { sharedViewModel.updateClient(it) }
                .let { y8.a_2.a(it, disposables) }
    }

    /**
     * The Triple order here must match how the map in bindNameForm reads it.
     */
    private fun combineNames(first: CharSequence, last: CharSequence, middleName: CharSequence) =
            Triple(first.toText(), last.toText(), middleName.toText())
}
