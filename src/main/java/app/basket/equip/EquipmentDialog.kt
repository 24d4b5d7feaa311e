/*
 * Bottom sheet where the user enters or fills in a phone number and confirms an equip action
 * through EquipViewModel. Setup runs in a fixed order: onAttach injects the factory and finds the
 * host's ExitListener, onCreate builds the view model, and onViewCreated wires the listeners and
 * starts two flow collections in lifecycleScope. Text edits push the raw number into the view
 * model. State emissions are mapped to ViewState off the main thread and applied to the views.
 * Each phone number emitted by observePhoneNumber is passed to the listener, and then the sheet
 * closes.
 */
package app.basket.equip

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.extensions.isKeyboardVisibleFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ua.lanlefen.digitalassistant.R
import app.binding.PhoneNumberBinding as DialogEquipmentBinding
import viewbinding.viewBinding

class EquipmentDialog: BottomSheetDialogFragment() {

    companion object {

        fun newInstance(): EquipmentDialog {
            return EquipmentDialog().apply {
                // setStyle only takes effect if it is called before the dialog is created, so it
                // is applied to the new instance here.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_BottomSheet_AboveKeyboard)
            }
        }
    }

    /**
     * Filled in by AndroidSupportInjection in onAttach, which has to happen before onCreate reads
     * it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreate, so the listeners and collectors set up in onViewCreated can rely on
     * it.
     */
    private lateinit var viewModel: EquipViewModel
    /**
     * Binds to the fragment's view, so it is usable only between onCreateView and the view's
     * destruction.
     */
    private val binding by viewBinding(DialogEquipmentBinding::bind)
    /**
     * Stays null when the host activity does not implement ExitListener; results are then dropped,
     * but the sheet still dismisses.
     */
    private var listener: ExitListener? = null

    interface ExitListener {
        fun onResultReceived(result: String)
    }

    data class ViewState(
        val isEquipmentEnabled: Boolean,
        val isClientSwitcherVisible: Boolean,
        val progressVisible: Boolean,
    )

    private fun DialogEquipmentBinding.bindListeners() {
        cancelButton.setOnClickListener { onCloseClicked(it) }
        equipmentButton.setOnClickListener { onConfirmClicked(it) }
        phoneNumberEditText.addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends rawText from the field rather than s. A programmatic setText in
                    // fillPhoneNumber also fires this, so a filled-in client phone reaches the
                    // view model too.
                    viewModel.setPhoneNumber(phoneNumberEditText.rawText)
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable?) {}
            }
        )
        fromBonusCardSwitch.setOnCheckedChangeListener { button, isChecked -> onBonusToggled(button, isChecked) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        viewModel.equip()
    }

    private fun onBonusToggled(button: CompoundButton, isToggled: Boolean) {
        fillPhoneNumber(isToggled)
    }

    /**
     * Every emission ends the dialog: the number goes to the listener first, then dismiss runs.
     */
    private fun collectExitEvents(viewModel: EquipViewModel) {
        viewModel.observePhoneNumber()
            .onEach {
                listener?.onResultReceived(it)
                dismiss()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * flowOn moves only the upstream state and mapping work to Default; applyViewState in onEach
     * still runs on lifecycleScope's main dispatcher.
     */
    private fun collectState(viewModel: EquipViewModel) {
        viewModel.observeState()
            .map(EquipmentStateMapper::toViewState)
            .flowOn(Dispatchers.Default)
            .onEach { applyViewState(binding, it) }
            .launchIn(lifecycleScope)
    }

    private fun fillPhoneNumber(isToggled: Boolean) {
        // Toggling off passes null, and TextView treats that as empty text, so the field is
        // cleared.
        val clientPhone = if (isToggled) viewModel.getClientPhone() else null
        binding.phoneNumberEditText.setText(clientPhone)
    }

    private fun applyViewState(binding: DialogEquipmentBinding, viewState: ViewState) {
        with(binding) {
            equipmentButton.isEnabled = viewState.isEquipmentEnabled
            fromBonusCardSwitch.visibility = if (viewState.isClientSwitcherVisible) VISIBLE else GONE
            // While loading, the button is INVISIBLE rather than GONE, so it keeps its space and
            // the layout does not jump. For example, progressVisible true hides the button and
            // shows the bar in its place.
            equipmentButton.visibility = if (viewState.progressVisible) INVISIBLE else VISIBLE
            progressBar.visibility = if (viewState.progressVisible) VISIBLE else GONE
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        // Injection must come before super.onAttach, as AndroidSupportInjection expects.
        super.onAttach(context)
        // The safe cast yields null instead of throwing when the activity is not an ExitListener.
        listener = requireActivity() as? ExitListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[EquipViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching; the dialog places the view itself.
        return inflater.inflate(R.layout.dialog_equipment, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If the keyboard is still showing as the sheet goes away, toggleSoftInput switches its
        // state before the base dismiss runs.
        if (isKeyboardVisibleFragment()) {
            val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            bindListeners()
            collectState(viewModel)
            collectExitEvents(viewModel)
        }
    }
}
