/*
 * Drives the call-based verification step of authorization by binding a view model's state and
 * reacting to its effects. On creation it takes a parcelable Data record from saved state, or from
 * the arguments that newInstance sets, and hands it to the view model. On save it writes the view
 * model's current screen data back under the same key, so the record survives recreation.
 * Navigation effects exit the screen, pass authorization to the host activity, or open the message
 * code screen, and every error shows one generic toast.
 */
package authorization.verification

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callverify.CallVerificationBinder as CallVerificationViews
import app.ui.extensions.showToastRes
import dagger.android.support.AndroidSupportInjection
import rc.RouterHost
import sc.CallVerificationHost
import javax.inject.Inject
import navigation.Router
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.authorization.AuthorizationActivity

class CallVerificationFragment : Fragment() {

    private lateinit var viewModel: CallVerificationViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreateView; effects are observed only from onViewCreated, so the router is assigned
     * before handleNavigation can run.
     */
    private lateinit var router: Router

    private fun observeErrors(viewModel: CallVerificationViewModel) {
        viewModel.errors.observe(viewLifecycleOwner) { showDefaultError(it) }
    }

    private fun showDefaultError(e: Throwable) {
        // The throwable is not inspected, so every error shows the same message.
        showToastRes(R.string.backend_default_error)
    }

    private fun observeNavigation(viewModel: CallVerificationViewModel) {
        viewModel.effects.observe(viewLifecycleOwner) { handleNavigation(it) }
    }

    private fun handleNavigation(effect: CallVerificationViewModel.Effect) {
        when (effect) {
            CallVerificationViewModel.Effect.VerificationReset ->
                router.exit()
            // The safe cast means nothing happens on success if the activity is not a
            // CallVerificationHost.
            CallVerificationViewModel.Effect.VerificationSucceeded -> {
                (requireActivity() as? CallVerificationHost)?.onAuthorized()
            }
            is CallVerificationViewModel.Effect.MessageVerification ->
                router.navigateTo(
                    AuthorizationActivity.Screens.codeVerificationScreen(
                        effect.sessionId,
                        effect.username,
                        effect.phoneNumber,
                        effect.millisToCallLeft
                    )
                )
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(CallVerificationViewModel::class.java)

        // Screen data comes from the saved state, or from the arguments on first creation
        val args = savedInstanceState ?: arguments
        // Throws IllegalArgumentException when there is neither saved state nor arguments, or when
        // the key is absent.
        require(args?.containsKey(".bundle.data") ?: false) { "Value with key .bundle.data not found." }
        requireNotNull(args)
        check(args.containsKey(".bundle.data")) { "Value with key .bundle.data not found." }
        // A value of another type becomes null through the safe cast and then fails
        // requireNotNull.
        val data = requireNotNull(args.get(".bundle.data") as? Data)
        viewModel.setScreenData(data)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Throws ClassCastException if the host activity does not implement RouterHost.
        router = (requireActivity() as RouterHost).router
        return inflater.inflate(
            R.layout.fragment_authorization_call_verification,
            container,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Because onCreate prefers savedInstanceState over arguments, this saved copy wins on
        // recreation.
        outState.putParcelable(".bundle.data", viewModel.screenData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val views = CallVerificationViews(view)

        // A local copy, so the mapping lambda captures this one view model instance.
        val viewModel = viewModel
        viewModel.observeState(viewLifecycleOwner, views::bindState) { state ->
            mapViews(state, requireActivity().applicationContext, viewModel)
        }

        observeNavigation(viewModel)
        observeErrors(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Screen input passed through the Bundle; the remaining time is optional.
     */
    data class Data(
        val sessionId: String,
        val username: String,
        val phoneNumber: String,
        val millisToMessageVerificationLeft: Long?
    ): Parcelable {
        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads fields in the same order that writeToParcel writes them; the int flag
                // decides whether a Long follows.
                return Data(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }
            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(sessionId)
            dest.writeString(username)
            dest.writeString(phoneNumber)
            // A flag marks the nullable Long: null writes only 0, while 30000 writes 1 and then
            // 30000.
            if (millisToMessageVerificationLeft == null)
                dest.writeInt(0)
            else
                dest.writeInt(1).also { dest.writeLong(millisToMessageVerificationLeft) }
        }
        override fun describeContents(): Int = 0
    }

    companion object {

        /**
         * Builds the fragment with its Data record under the key that onCreate requires, storing
         * the last argument as given in millisToMessageVerificationLeft.
         */
        fun newInstance(
            sessionId: String,
            username: String,
            phoneNumber: String,
            secondsToMessageVerificationLeft: Long?
        ): CallVerificationFragment =
            CallVerificationFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(".bundle.data", Data(
                        sessionId = sessionId,
                        username = username,
                        phoneNumber = phoneNumber,
                        millisToMessageVerificationLeft = secondsToMessageVerificationLeft
                    ))
                }
            }

    }
}
