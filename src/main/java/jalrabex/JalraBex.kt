/*
 * A bottom sheet that lets the user enter an amount to write off, either as bonuses or from a gift
 * card, up to a maximum. The companion factories pack the amounts and the mode into a parcelable
 * Args. onCreate reads Args back, and onSaveInstanceState stores it again so it survives
 * recreation. bindViews fills the title, icon and available balance, prefills the field and wires
 * a text listener that strips leading zeros and enables the write-off button only while the amount
 * is within the maximum. Confirming passes the amount and mode to the hosting activity if it
 * implements AmountListener, then dismisses the sheet.
 */
package jalrabex

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.WriteOffBinding as DialogNorleLinWriteOffBinding
import app.ui.extensions.formatShortMoney
import app.ui.extensions.isKeyboardVisibleFragment as isKeyboardVisible
import app.ui.extensions.setCompoundDrawablesWithBounds
import app.ui.extensions.showKeyboard
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import ua.lanlefen.digitalassistant.R
import viewbinding.viewBinding
import kotlin.math.min

class JalraBex : BottomSheetDialogFragment() {

    /**
     * Callback the host activity implements to receive the confirmed amount together with the mode
     * it applies to.
     */
    interface AmountListener {
        fun onAmountChosen(amount: Float, mode: WriteOffMode)
    }

    /**
     * Each mode carries the title, value icon and over-limit error text the sheet shows, so
     * bindViews and updateAmountInput need no branching on mode.
     */
    enum class WriteOffMode(
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val errorTextRes: Int
    ) {
        BONUSES(R.string.bonuses, R.drawable.ic_diamond_orange, R.string.bonuses_max_amount_error),
        GIFT_CARD(R.string.gift_card, R.drawable.ic_gift, R.string.gift_cards_max_amount_error)
    }

    private val binding by viewBinding(DialogNorleLinWriteOffBinding::bind)
    private lateinit var args: Args
    private var listener: AmountListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection runs before super.onAttach so viewModelFactory is set early; listener stays null
     * when the activity does not implement AmountListener, and confirming then only dismisses.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        listener = requireActivity() as? AmountListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over arguments, so after recreation the Args written in
        // onSaveInstanceState are used; a missing key fails at once with the message below.
        val bundle = savedInstanceState ?: arguments
        require(bundle?.containsKey(ARGS_KEY) ?: false) { "Value with key $ARGS_KEY not found." }
        requireNotNull(bundle)
        check(bundle.containsKey(ARGS_KEY)) { "Value with key $ARGS_KEY not found." }
        args = requireNotNull(bundle.get(ARGS_KEY) as? Args)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.dialog_preliminary_check_write_off, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes Args back under the same key that onCreate reads first.
        outState.putParcelable(ARGS_KEY, args)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindViews()

        // The 100 ms wait runs in lifecycleScope, so the keyboard call is dropped if the lifecycle
        // is destroyed first.
        lifecycleScope.launch {
            delay(100)
            binding.root.showKeyboard()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The soft input is toggled only when a keyboard is visible, so dismissing never opens
        // one.
        if (isKeyboardVisible()) {
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                0
            )
        }
        super.onDismiss(dialog)
    }

    private fun DialogNorleLinWriteOffBinding.bindViews() {
        titleTextView.setText(args.mode.titleRes)
        valueTextView.setCompoundDrawablesWithBounds(args.mode.iconRes)
        valueTextView.text = args.available.toFloat().formatShortMoney(context = requireContext())
        editText.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            updateAmountInput(text)
        })
        cancelButton.setOnClickListener {
            dismiss()
        }
        writeOffButton.setOnClickListener {
            val selectedAmount = editText.text?.toString()?.toFloat() ?: 0f
            // The button reaches this point only while updateAmountInput has it enabled, i.e. the
            // typed amount parsed and did not exceed maxValue.
            listener?.onAmountChosen(selectedAmount, args.mode)
            dismiss()
        }
        // The prefill clamps the selection to the maximum and drops the fraction, e.g. selected
        // 250.7 with max 200 gives "200"; setting it fires updateAmountInput, which sets the
        // button and error state, and the cursor is then placed at the end.
        val defaultText = min(args.selectedValue, args.maxValue).toInt().toString()
        editText.setText(defaultText)
        editText.setSelection(defaultText.length)
    }

    private fun updateAmountInput(value: CharSequence?) = with(binding) {
        // Example: typing "05" is rewritten to "5"; that setText re-enters this method with "5",
        // which then takes the validation branch.
        if (value != null && value.length > 1 && value.startsWith('0')) {
            // Strip leading zeros from the entered amount
            val corrected = value.toString().toInt().toString()
            editText.setText(corrected)
            editText.setSelection(corrected.length)
        } else {
            val inputAmount = value?.toString()?.toFloatOrNull()
            // A null amount (empty or unparsable text) disables the button without an error; with
            // max 200, "250" disables it and shows the mode's error, while "200" is accepted.
            writeOffButton.isEnabled = inputAmount != null && inputAmount <= args.maxValue
            textInputLayout.error = if (inputAmount != null && inputAmount > args.maxValue) {
                getString(args.mode.errorTextRes)
            } else {
                null
            }
        }
    }

    /**
     * Holds everything the sheet needs, parcelable so it can be kept in both the arguments bundle
     * and saved state.
     */
    @Parcelize
    private data class Args(
        val available: Float,
        val maxValue: Float,
        val selectedValue: Float,
        val mode: WriteOffMode
    ) : Parcelable


    companion object {

        private const val ARGS_KEY = ".bundle.args"

        fun newBonusesInstance(
            available: Float,
            maxValue: Float,
            selectedValue: Float
        ): JalraBex = create(available, maxValue, selectedValue, WriteOffMode.BONUSES)

        fun newGiftCardInstance(
            available: Float,
            maxValue: Float,
            selectedValue: Float
        ): JalraBex = create(available, maxValue, selectedValue, WriteOffMode.GIFT_CARD)

        /**
         * Shared by both factories; Args goes into arguments under ARGS_KEY, where onCreate
         * expects to find it.
         */
        private fun create(
            available: Float,
            maxValue: Float,
            selectedValue: Float,
            mode: WriteOffMode
        ): JalraBex {
            return JalraBex().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARGS_KEY,
                        Args(
                            available = available,
                            maxValue = maxValue,
                            selectedValue = selectedValue,
                            mode = mode
                        )
                    )
                }
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard)
            }
        }
    }
}
