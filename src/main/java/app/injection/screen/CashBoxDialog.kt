/*
 * Shows a bottom sheet of cash box ids for one payment type, lets the user check one, and reports
 * the chosen id to the host activity. The payment type comes in through the arguments and is
 * written back into the saved state, so it survives recreation. CashBoxViewModel holds a pair of
 * id list and checked index. The dialog renders every emission of that pair into
 * CheckableItemAdapter, and each row's click calls back into the view model's select. Saving reads
 * the selected id, passes it to the activity if the activity implements OnCashBoxSelectedListener,
 * and then dismisses.
 */
package app.injection.screen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.lifecycleScope
import ua.lanlefen.digitalassistant.R
import app.binding.CancelSaveItemsBinding as DialogCashboxBinding
import ua.lanlefen.domain.models.PaymentType
import viewbinding.viewBinding

class CashBoxDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: CashBoxViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only read from onViewCreated onward, after onCreateView has supplied the view.
     */
    private val binding by viewBinding(BindingInflater)

    private lateinit var paymentType: PaymentType
    /**
     * Created once per fragment instance, so it outlives a destroyed view and is reattached to the
     * new RecyclerView in setupListeners.
     */
    private val adapter = CheckableItemAdapter()

    companion object Factory {

        // The same key is used for both the arguments and the saved state.
        private const val BUNDLE_TYPE_KEY = ".bundle.type"

        fun newInstance(paymentType: PaymentType): CashBoxDialog = CashBoxDialog()
            .apply {
                arguments = Bundle().apply {
                    putSerializable(BUNDLE_TYPE_KEY, paymentType)
                }
            }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before onCreate reads
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The payment type comes from the saved state, or from the arguments on first creation.
        val bundle = savedInstanceState ?: arguments
        require(bundle?.containsKey(BUNDLE_TYPE_KEY) == true) { "Value with key $BUNDLE_TYPE_KEY not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(BUNDLE_TYPE_KEY)) { "Value with key $BUNDLE_TYPE_KEY not found." }
        // A value under the key that is not a PaymentType makes the cast yield null, and
        // requireNotNull then throws.
        paymentType = requireNotNull(bundle.get(BUNDLE_TYPE_KEY) as? PaymentType)

        // Scoped to this fragment, so the loaded list and selection survive configuration changes,
        // and the -1 check below skips refetching.
        viewModel = ViewModelProvider(this, viewModelFactory)[CashBoxViewModel::class.java]
        // Runs only until a list has come (index -1), since each result resets the selection to
        // index 0.
        if (viewModel.getState().value.second == -1) viewModel.fetch(paymentType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_cashbox, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate prefers savedInstanceState, so this value is what a recreated dialog reads.
        outState.putSerializable(BUNDLE_TYPE_KEY, paymentType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners(binding)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view.
        collectState(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun collectState(viewModel: CashBoxViewModel) {
        viewModel.getState().onEach {
            renderItems(binding, it.first, it.second)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun renderItems(binding: DialogCashboxBinding, cashBoxIds: List<Int>, checkedIndex: Int) {
        // For example, the pair ([3, 7], 1) gives a row for 3 unchecked and a row for 7 checked;
        // tapping the first row calls select(0), and the resulting emission re-renders both rows.
        val items = cashBoxIds.mapIndexed { index, cashBoxId ->
            CheckableItemAdapter.ItemState(
                name = requireContext().getString(R.string.cash_box_name, cashBoxId),
                isChecked = index == checkedIndex,
                onClick = { viewModel.select(index) }
            )
        }

        adapter.setItems(items)

        // An empty list, including the initial (empty, -1) state, disables saving, so
        // confirmSelection never runs against it.
        binding.saveButton.isEnabled = cashBoxIds.isNotEmpty()
    }

    private fun setupListeners(binding: DialogCashboxBinding) {
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.saveButton.setOnClickListener { confirmSelection() }
        binding.itemsRecyclerView.adapter = adapter
    }

    private fun confirmSelection() {
        val cashBoxId = viewModel.getSelectedValue()

        // If the activity does not implement the listener, nothing is reported, but the dialog is
        // still dismissed.
        val listener = requireActivity() as? OnCashBoxSelectedListener
        listener?.onCashBoxSelected(paymentType, cashBoxId)

        dismiss()
    }

    interface OnCashBoxSelectedListener {
        fun onCashBoxSelected(paymentType: PaymentType, value: Int)
    }
}
