/*
 * A dialog fragment that shows a phone number and, on a positive click, asks the view model for a
 * verification code. It reflects loading, success and failure through the view holder. onCreate
 * reads the number, obtains the view model and starts observing it, and onCreateDialog then
 * inflates the layout and configures the view holder. Click actions are throttled through a shared
 * disposable container, which is cleared in onDestroyView.
 */
package app.confirmation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import logging.ErrorLogger
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import app.dialog2.InfoDialog
import app.ui.extensions.showToast
import app.ui.extensions.throttleAction
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber
import javax.inject.Inject

class PhoneConfirmationDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ConfirmationViewModel
    private lateinit var viewHolder: ConfirmationViewHolder

    private val disposables = CompositeDisposable()

    private lateinit var phoneNumber: PhoneNumber
    private var onConfirm: (() -> Unit)? = null

    /**
     * Injection happens before super.onAttach so that viewModelFactory is set by the time onCreate
     * builds the view model.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments

        // The saved state takes precedence over the fragment arguments
        val value: String = if (savedInstanceState?.containsKey(BUNDLE_PHONE_NUMBER) == true) {
            val bundle = requireNotNull(savedInstanceState)
            check(bundle.containsKey(BUNDLE_PHONE_NUMBER)) { "Value with key $BUNDLE_PHONE_NUMBER not found." }
            requireNotNull(bundle.get(BUNDLE_PHONE_NUMBER) as? String)
        } else {
            // Without saved state, the arguments must carry the number. Otherwise require throws
            // IllegalArgumentException and fragment creation fails.
            require(args?.containsKey(BUNDLE_PHONE_NUMBER) == true) { "Value with key $BUNDLE_PHONE_NUMBER not found." }
            val bundle = requireNotNull(args)
            check(bundle.containsKey(BUNDLE_PHONE_NUMBER)) { "Value with key $BUNDLE_PHONE_NUMBER not found." }
            requireNotNull(bundle.get(BUNDLE_PHONE_NUMBER) as? String)
        }

        phoneNumber = PhoneNumber(value)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(ConfirmationViewModel::class.java)

        observeState(viewModel)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_client_creation_confirmation, null)

        viewHolder = ConfirmationViewHolder(rootView).setup {
            setOnPositiveClick({ viewModel.requestVerificationCode() }.throttleAction(disposables = disposables))
            setOnNegativeClick({ dismiss() }.throttleAction(disposables = disposables))
            setPhoneNumber(phoneNumber)
        }

        return InfoDialog.create(requireContext()) {
            setTitle(R.string.dialog_client_creation_confirmation_title)
            setView(rootView)
        }.build()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This lets onCreate restore the number when the fragment is recreated.
        outState.putString(BUNDLE_PHONE_NUMBER, phoneNumber.value)
    }

    private fun observeState(viewModel: ConfirmationViewModel) {
        // States are delivered only once the fragment is started, which is after onCreateDialog
        // has assigned viewHolder.
        viewModel.getState().observe(this, Observer { state ->
            when (state) {
                is Loading -> {
                    viewHolder.setLoading(true)
                }
                is Success -> {
                    viewHolder.setLoading(false)
                    // The confirm callback, if set, runs before the dialog closes.
                    onConfirm?.invoke()
                    dismiss()
                }
                is Failure -> {
                    viewHolder.setLoading(false)
                    requireContext().showToast(R.string.dialog_client_creation_confirmation_error_request_verification_code)
                    ErrorLogger.log(state.error)
                }
            }
        })
    }

    companion object {

        /**
         * The key is shared by the arguments and the saved state.
         */
        private const val BUNDLE_PHONE_NUMBER = ".bundles.phone_number"
    }
}
