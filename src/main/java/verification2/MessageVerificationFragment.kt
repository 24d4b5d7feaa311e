/*
 * Hosts the message code verification screen: it loads its Data from arguments or saved state into
 * a VerificationViewModel, feeds typed code into the view model and renders the states it emits.
 * Injection must run in onAttach before onCreate asks the factory for the view model. Typed text
 * flows from the view holder's Rx observable to onCodeChanged. States come back through
 * observeState and MessageVerificationStateMapper into the view holder. One-off events and errors
 * arrive as LiveData and become router navigation, an authorization callback on the host activity,
 * or a toast, while input subscriptions last from onViewCreated to onDestroyView.
 */
package verification2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import rc.RouterHost
import sc.CallVerificationHost
import kotlinx.android.parcel.Parcelize
import navigation.Router
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity
import app.util2.ToastHelper
import app.util2.hideKeyboardForFragment
import javax.inject.Inject

class MessageVerificationFragment : Fragment() {

    /**
     * Set by AndroidSupportInjection in onAttach; onCreate needs it, so any earlier read throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewHolder: MessageVerificationViewHolder
    private lateinit var viewModel: VerificationViewModel

    /**
     * Holds the code input subscription; it is cleared with each view and disposed once the
     * fragment is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Taken from the activity in onCreateView, so the activity must implement RouterHost, and
     * handleCommand relies on it being set by then.
     */
    private lateinit var router: Router

    companion object {

        fun newInstance(sessionId: String,
                        username: String,
                        phoneNumber: String,
                        secondsToCallVerificationLeft: Long?): MessageVerificationFragment {

            // The Data is stored under .bundle.data, the same key onCreate reads and
            // onSaveInstanceState writes.
            return MessageVerificationFragment().apply {
                // Store the necessary data in a Bundle object
                val fragmentArguments = Bundle()
                val data = Data(
                        sessionId,
                        username,
                        phoneNumber,
                        secondsToCallVerificationLeft)
                fragmentArguments.putParcelable(".bundle.data", data)
                arguments = fragmentArguments
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so viewModelFactory is ready when onCreate builds the
        // view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(VerificationViewModel::class.java)
        // If the savedInstanceState object isn't null, then this is not a new fragment, but a recreated one
        // Use the first one as the data-bearer but, if it's null, just use the stored arguments
        val bundle = savedInstanceState ?: arguments
        // Throws IllegalArgumentException when neither the saved state nor the arguments carry the
        // data, for example a fragment created without newInstance.
        require(bundle?.containsKey(".bundle.data") ?: false) { "Value with key .bundle.data not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(".bundle.data")) { "Value with key .bundle.data not found." }
        val data = requireNotNull(bundle.get(".bundle.data") as? Data)
        viewModel.screenData = data
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        router = (requireActivity() as RouterHost).router
        return inflater.inflate(R.layout.fragment_authorization_message_verification, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboardForFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the view model's current data back under the same key, so after recreation
        // onCreate takes it from savedInstanceState instead of the arguments.
        outState.putParcelable(".bundle.data", viewModel.screenData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewHolder = MessageVerificationViewHolder(view)
        bindCodeInput(viewHolder)
        // Each emitted state is mapped to a ViewState using the application context and passed to
        // viewHolder.render while the view lifecycle is active.
        viewModel.observeState(viewLifecycleOwner, viewHolder::render) {
            MessageVerificationStateMapper.createState(it, this.requireActivity().applicationContext, viewModel)
        }
        observeCommands(viewModel)
        observeErrors(viewModel)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable, so a recreated view can add new
        // subscriptions in bindCodeInput.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Sets up events for code input.
     */
    private fun bindCodeInput(viewHolder: MessageVerificationViewHolder) {
        viewHolder.rawTextObservable
                .subscribe { viewModel.onCodeChanged(it) }
                .addTo(disposables)
    }

    private fun observeErrors(viewModel: VerificationViewModel) {
        viewModel.getErrors().observe(viewLifecycleOwner, Observer(::showDefaultError))
    }

    private fun showDefaultError(throwable: Throwable) {
        // The throwable is ignored; every error shows the same default message.
        ToastHelper.showMessage(this, R.string.backend_default_error)
    }

    /**
     * Observe [VerificationViewModel.events] and handle them.
     *
     */
    private fun observeCommands(viewModel: VerificationViewModel) {
        viewModel.getEvents().observe(viewLifecycleOwner, Observer(::handleCommand))
    }

    /**
     * Exhaustive over the three event types; ConfirmCodeSentEvent does nothing if the activity is
     * not a CallVerificationHost.
     */
    private fun handleCommand(event: VerificationViewModel.ViewEvent) =
            when (event) {
                is VerificationViewModel.ViewEvent.BackEvent -> {
                    router.exit()
                }
                is VerificationViewModel.ViewEvent.ConfirmCodeSentEvent -> {
                    (requireActivity() as? CallVerificationHost)?.onAuthorized()
                }
                is VerificationViewModel.ViewEvent.CallVerificationEvent -> {
                    // Opens the call verification screen, passing the time left until a message can
                    // be sent again.
                    router.navigateTo(AuthorizationActivity.Screens.callVerificationScreen(
                            event.sessionId,
                            event.username,
                            event.phoneNumber,
                            event.millisToMessageLeft))
                }
            }

    /**
     * Input data for the screen.
     */
    @Parcelize
    data class Data(
            val sessionId: String,
            val username: String,
            val phoneNumber: String,
            val millisToCallVerificationLeft: Long?): Parcelable
}
