/*
 * Bottom-sheet dialog that searches for a bank client by phone number for a credit offer.
 * newInstance packs the bank, product, first payment and month into a parcelable CreditData
 * argument. onCreate reads CreditData back and hands it to BankLinkViewModel. Phone input is
 * throttled and sent to the view model's search, ClientSearchView renders the states, and effects
 * either close the dialog, report confirmation, or open the client detail screen with the credit
 * data.
 */
package app.valmevo

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.paging.Schedulers
import app.util2.isKeyboardVisibleForFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.parcel.Parcelize
import ua.lanlefen.digitalassistant.R
import app.valmevo.BankLinkViewModel.Effect
import ua.lanlefen.ralbevia.presentation.RalbeviaClientDetailActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ValmeVoDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: BankLinkViewModel

    private lateinit var creditData: CreditData

    private val disposables = CompositeDisposable()

    var onConfirmed: (() -> Unit)? = null

    companion object {
        /**
         * One key serves both the arguments and the saved state, so onCreate reads either bundle
         * the same way.
         */
        private const val BANK_ID_KEY = ".bundle.bank_id"

        fun newInstance(bankId: String, productId: String, firstPayment: Float?, month: Int?): ValmeVoDialog {
            return ValmeVoDialog().apply {
                setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard)
                arguments = Bundle().apply {
                    putParcelable(BANK_ID_KEY, CreditData(bankId, productId, firstPayment, month))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so schedulers and viewModelFactory are set before
        // onCreate uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(BankLinkViewModel::class.java)
        // The credit data comes from the saved state or, on first creation, from the arguments
        val bundle = savedInstanceState ?: arguments
        // A missing bundle or a missing key fails here with IllegalArgumentException.
        require(bundle?.containsKey(BANK_ID_KEY) ?: false) { "Value with key $BANK_ID_KEY not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(BANK_ID_KEY)) { "Value with key $BANK_ID_KEY not found." }
        // The safe cast turns a value of another type into null, which requireNotNull then
        // rejects.
        creditData = requireNotNull(bundle.get(BANK_ID_KEY) as? CreditData)
        viewModel.setCreditData(creditData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_bank_client_search, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a new view can add its query
        // subscription again.
        disposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Toggles the soft keyboard off when it is still shown
        if (isKeyboardVisibleForFragment()) {
            // toggleSoftInput toggles, so the visibility check above is what keeps this call from
            // opening the keyboard.
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
        }

        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore creditData from savedInstanceState after the fragment is
        // recreated.
        outState.putParcelable(BANK_ID_KEY, creditData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clientSearchView = ClientSearchView(view)

        // The trailing lambda builds a view state from its argument, the view model, the context
        // and creditData, and renderState is the callback passed for rendering.
        viewModel.observeState(viewLifecycleOwner, clientSearchView::renderState) {
            createViewState(
                it,
                viewModel,
                requireContext(),
                creditData
            )
        }
        // Tied to viewLifecycleOwner, so a recreated view does not stack duplicate observers.
        viewModel.effects.observe(viewLifecycleOwner, ::handleEvent)
        observeQuery(clientSearchView)
    }

    private fun handleEvent(event: Effect) {
        when (event) {
            is Effect.Dismiss -> dismiss()
            is Effect.Finish -> {
                // onConfirmed runs before dismiss. If it is unset, the dialog only closes.
                onConfirmed?.invoke()
                dismiss()
            }
            is Effect.OpenMonoClient -> {
                // Passes the found client's id and phone together with all four credit values.
                RalbeviaClientDetailActivity.start(
                    requireActivity(),
                    event.clientId,
                    event.phoneNumber,
                    creditData.bankId,
                    creditData.productId,
                    creditData.firstPayment,
                    creditData.month,
                    0
                )
                dismiss()
            }
        }
    }


    /**
     * A query is emitted only after 100 ms with no newer text, and distinctUntilChanged drops a
     * query equal to the previous one. For example, typing a digit and deleting it within 100 ms
     * sends nothing new.
     */
    private fun observeQuery(view: ClientSearchView) {
        view
            .phoneNumberText
            .throttleWithTimeout(100, TimeUnit.MILLISECONDS, schedulers.computation2())
            .distinctUntilChanged()
            .subscribe { query -> viewModel.startSearch(query, creditData.bankId) }
            .addTo(disposables)
    }

    private fun BankLinkViewModel.observeEvents(listener: (Effect) -> Unit) {
        effects.observe(viewLifecycleOwner, Observer { listener(it) })
    }

    /**
     * Parcelable so it fits in both the arguments and the saved state. firstPayment and month may
     * be null and are passed on unchanged.
     */
    @Parcelize
    data class CreditData(
        val bankId: String,
        val productId: String,
        val firstPayment: Float?,
        val month: Int?
    ) : Parcelable
}
