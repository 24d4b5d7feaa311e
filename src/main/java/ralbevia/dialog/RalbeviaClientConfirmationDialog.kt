/*
 * Shows a non-cancelable bottom sheet that confirms a client by phone number, shows a countdown
 * and passes the view model's status events to the hosting activity. newInstance stores the number
 * in the arguments. onAttach injects the factory and takes the activity as the listener. onCreate
 * reads the number, builds the view model and submits the number to it. onViewCreated then starts
 * two collectors tied to the view lifecycle. One turns each state into timer text through
 * TimeFormatter, and the other forwards each status event and dismisses the dialog.
 */
package ralbevia.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.viewLifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import viewbinding.viewBinding
import ua.lanlefen.domain.models.network.mono.RalbeviaClient
import ua.lanlefen.ralbevia.R
import ua.lanlefen.ralbevia.databinding.DialogRalbeviaClientConfirmationBinding

class RalbeviaClientConfirmationDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: RalbeviaClientConfirmationViewModel

    private lateinit var phoneNumber: String

    private var resultListener: ResultListener? = null

    private val binding by viewBinding(DialogRalbeviaClientConfirmationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so after recreation the number written in
        // onSaveInstanceState is used.
        val bundle = savedInstanceState ?: arguments
        if (bundle?.containsKey(PHONE_NUMBER_KEY) != true) {
            throw IllegalArgumentException("Value with key $PHONE_NUMBER_KEY not found.")
        }
        requireNotNull(bundle)
        check(bundle.containsKey(PHONE_NUMBER_KEY)) { "Value with key $PHONE_NUMBER_KEY not found." }
        // Throws if the stored value is missing or is not a String.
        phoneNumber = requireNotNull(bundle.get(PHONE_NUMBER_KEY) as? String)
        // Relies on viewModelFactory, which onAttach injects before onCreate runs.
        viewModel = ViewModelProvider(this, viewModelFactory)[RalbeviaClientConfirmationViewModel::class.java]
        viewModel.submitPhoneNumber(phoneNumber)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so that the factory is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // Throws a ClassCastException if the host activity does not implement ResultListener.
        resultListener = requireActivity() as ResultListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The viewBinding delegate binds to this inflated view, so the layout must match
        // DialogRalbeviaClientConfirmationBinding.
        return inflater.inflate(R.layout.dialog_ralbevia_client_confirmation, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PHONE_NUMBER_KEY, phoneNumber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both collectors below run in viewLifecycleScope, so they stop when the view is
        // destroyed.
        binding.setupListeners()
        viewModel.collectState()
        viewModel.collectResult()
    }

    private fun DialogRalbeviaClientConfirmationBinding.setupListeners() {
        closeButton.setOnClickListener(this@RalbeviaClientConfirmationDialog::onCloseClicked)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * flowOn moves getViewState and the formatting onto Dispatchers.Default, while onEach runs in
     * the collector's scope and updates the view there.
     */
    private fun RalbeviaClientConfirmationViewModel.collectState() {
        getViewState()
            .map { state -> TimeFormatter.format(state, requireContext()) }
            .flowOn(Dispatchers.Default)
            .onEach { state -> binding.renderState(state) }
            .launchIn(viewLifecycleScope)
    }

    private fun DialogRalbeviaClientConfirmationBinding.renderState(state: ViewState) {
        timerText.text = state.time
    }

    /**
     * Every event, Loading included, is sent to the listener and then closes the dialog, so the
     * activity receives one result per dialog.
     */
    private fun RalbeviaClientConfirmationViewModel.collectResult() {
        getStatusEvents().onEach { result ->
            resultListener?.onResult(result)
            dismiss()
        }.launchIn(viewLifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Outcomes reported to the host through ResultListener.
     */
    sealed class Result {
        data class Success(val client: RalbeviaClient) : Result()

        object Loading : Result()

        object Dismissed : Result()

        object Error : Result()
    }

    data class ViewState(val time: String)

    interface ResultListener {
        fun onResult(result: Result)
    }

    companion object {
        /**
         * isCancelable is false, so back presses and outside taps do not dismiss the dialog. It
         * closes only through the close button or a status event.
         */
        fun newInstance(phoneNumber: String): RalbeviaClientConfirmationDialog {
            return RalbeviaClientConfirmationDialog().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
                isCancelable = false
                arguments = Bundle().apply {
                    putString(PHONE_NUMBER_KEY, phoneNumber)
                }
            }
        }

        private const val PHONE_NUMBER_KEY = ".bundle.phone_number"
    }
}
