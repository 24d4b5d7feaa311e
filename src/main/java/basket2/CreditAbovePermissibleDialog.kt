/*
 * Shows the credit-change layout as a bottom sheet backed by a BasketViewModel from an injected
 * factory. Injection runs in onAttach before super, and the view model is created in onCreate, so
 * both exist before onViewCreated wires its observers to the view lifecycle. From there, state is
 * mapped through CreditAboveStateMapper and drawn by the view holder, basketCount values are shown
 * as toasts, and events dismiss the sheet.
 */
package basket2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util2.ToastHelper
import javax.inject.Inject
import ua.lanlefen.digitalassistant.R
import dagger.android.support.AndroidSupportInjection

class CreditAbovePermissibleDialog : BottomSheetDialogFragment() {

    companion object {

        fun create(): CreditAbovePermissibleDialog =
            CreditAbovePermissibleDialog()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by the host through setOnExitCallback. It runs only on OPEN_CREDIT_ABOVE_PERMISSIBLE,
     * just before dismissing.
     */
    private var onExitCallback: (() -> Unit)? = null

    private lateinit var viewModel: BasketViewModel

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the store owner for this view model.
        viewModel = ViewModelProvider(this, viewModelFactory)[BasketViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.dialog_credit_above_permissible_change,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewHolder = CreditAbovePermissibleChangeViewHolder(view)
        // Each emitted State is mapped to a ViewState and passed to render, with observation tied
        // to the view lifecycle owner.
        viewModel.observeState(
            getViewLifecycleOwner(),
            viewHolder::render
        ) { state ->
            CreditAboveStateMapper.toViewState(
                state = state,
                context = requireContext(),
                viewModel = viewModel
            )
        }
        observeMessages(viewModel = viewModel)
        observeEvents(viewModel = viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeMessages(viewModel: BasketViewModel) {
        // Each basketCount value goes straight to showMessage as the toast message.
        viewModel.basketCount.observe(viewLifecycleOwner) { showMessage(it) }
    }

    private fun showMessage(message: Int) {
        ToastHelper.show(this, message)
    }

    private fun observeEvents(viewModel: BasketViewModel) {
        viewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }
    }

    private fun handleEvent(event: BasketViewModel.Event?) {
        when (event) {
            BasketViewModel.Event.EXIT ->
                dismiss()
            // Unlike EXIT, this event runs the host's exit callback first and dismisses
            // afterwards.
            BasketViewModel.Event.OPEN_CREDIT_ABOVE_PERMISSIBLE -> {
                onExitCallback?.invoke()
                dismiss()
            }
            else ->
                Unit
        }
    }

    fun setOnExitCallback(callback: (() -> Unit)?) {
        this.onExitCallback = callback
    }
}
