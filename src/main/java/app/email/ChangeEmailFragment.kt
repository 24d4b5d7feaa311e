/*
 * Lets the user edit a client's e-mail. The client comes from arguments or saved state and
 * prefills the text field, and each settled edit is pushed to an activity-scoped
 * ClientChangeViewModel as a copy of the client with the new email. Validation results from that
 * view model flow back through onEmailStateChanged into an error message on the input. Observation
 * starts in onActivityCreated, after onViewCreated has set the holder, and the edit subscription
 * lives in disposables and is cleared along with the view.
 */
package app.email

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.support.AndroidSupportInjection
import app.paging.Schedulers
import io.reactivex.rxkotlin.addTo
import validation.ValidationError
import validation.ValidationError.Email as EmailChangeError
import validation.ValidationErrorReason
import validation.ValidationResult as ResultCollector
import clientchange.ClientChangeViewModel
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_client_change_email.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.Email
import ua.lanlefen.domain.models.entity.Client

/**
 * A simple [Fragment] subclass.
 */
class ChangeEmailFragment : Fragment() {

    companion object {
        fun newInstance(client: Client) : ChangeEmailFragment =
                ChangeEmailFragment().apply {
                    arguments = Bundle().apply {
                        // The same key is read back in onCreate and written in
                        // onSaveInstanceState.
                        putParcelable(".bundles.client", client)
                    }
                }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var schedulers: Schedulers

    private lateinit var client: Client

    private val disposables = CompositeDisposable()

    private lateinit var viewHolder: EmailInputHolder
    private lateinit var sharedViewModel: ClientChangeViewModel

    private fun onEmailStateChanged(results: ResultCollector) {
        // Only the first Email error among the collected results is used; with none, showError is
        // not called.
        val errorResult = results.items.asSequence().mapNotNull { it as? EmailChangeError }.firstOrNull()
        if (errorResult != null) {
            viewHolder.showError(resolveErrorMessage(errorResult))
        }
    }

    private fun resolveErrorMessage(errorResult: EmailChangeError): String? {
        val code = errorResult as? ValidationError ?: return null
        return when (code.reason) {
            // Only WRONG_SYMBOLS has a message. Any other reason gives null, which is passed to
            // showError unchanged.
            ValidationErrorReason.WRONG_SYMBOLS -> R.string.client_email_change_error

            else -> null
        }?.let(this::getString)
    }

    private fun bindEmailInput(holder: EmailInputHolder) {
        // Typing a, ab and abc with under 400 ms between keystrokes yields one update carrying
        // abc, 400 ms after the last keystroke. Results are delivered on the main thread for
        // updateClient.
        val disposable = holder.emailChanges
                // skip initiale value (email in the input after initialization)
                .skip(1)

                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe {
            // Built from the client read in onCreate, so every field except email comes from it.
            // The local val shadows the property.
            val client = client.copy(email = Email(it.toString()))
            sharedViewModel.updateClient(client)
        }
        // Cleared in onDestroyView, which ends the subscription together with the view.
        disposable.addTo(disposables)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(sharedViewModel)
    }

    private fun observeViewModel(viewModel: ClientChangeViewModel) {
        // Observed with viewLifecycleOwner, so callbacks stop with the view, and viewHolder is
        // already set when they arrive.
        viewModel.validationResult.observe(viewLifecycleOwner, Observer(::onEmailStateChanged))
    }

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach so viewModelFactory and schedulers are set before
        // onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // Saved state takes precedence over arguments, so a recreated fragment reads the client
        // written by onSaveInstanceState.
        client = if (savedInstanceState?.containsKey(".bundles.client") == true) {
            val bundle = requireNotNull(savedInstanceState)
            check(bundle.containsKey(".bundles.client")) { "Value with key .bundles.client not found." }
            requireNotNull(bundle.get(".bundles.client") as? Client)
        } else {
            // A missing key fails with IllegalArgumentException from require, and a value that is
            // not a Client fails in requireNotNull.
            require(args?.containsKey(".bundles.client") == true) { "Value with key .bundles.client not found." }
            val bundle = requireNotNull(args)
            check(bundle.containsKey(".bundles.client")) { "Value with key .bundles.client not found." }
            requireNotNull(bundle.get(".bundles.client") as? Client)
        }

        // Activity scope shares this view model with other fragments of the same activity.
        sharedViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory)
                .get(ClientChangeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_client_change_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root: ScrollView = emailChangeContainer
        val viewHolder = EmailInputHolder(root)

        // Prefilled before binding, so this text is the initial value that bindEmailInput skips. A
        // client without an email leaves the field as inflated.
        client.email?.let { viewHolder.setEmail(it.value) }
        bindEmailInput(viewHolder)

        // Assigned after binding, and the observer started in onActivityCreated reads this field.
        this.viewHolder = viewHolder
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear rather than dispose, so the container still accepts subscriptions when a new view
        // is created.
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable(".bundles.client", client)
    }
}
