/*
 * Runs a screen where the user enters a phone number and sends it through InsuranceViewModel.
 * Edits to the masked field and the bonus-card switch push the phone into the view model. Three
 * view-model flows are collected for the activity's lifetime: state redraws the views, errors
 * become toasts, and each result opens InsuranceConfirmActivity. When that screen returns
 * RESULT_OK, this one passes RESULT_OK to its own caller and closes.
 */
package ua.lanlefen.digitalassistant.presentation.screens.insurance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import viewbinding.viewBinding
import app.ui.extensions.TextChangeListener
import app.ui.extensions.hideKeyboardFromView
import app.ui.extensions.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import dagger.android.AndroidInjection
import ua.lanlefen.commons.widgets.maskedEditText.MaskedEditText
import app.binding.InsuranceBinding as ActivityInsuranceBinding
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity
import insurance.InsuranceViewModel

class InsuranceActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ActivityInsuranceBinding::inflate)
    private lateinit var viewModel: InsuranceViewModel
///////////////////////////////////////////////////////////////////////////
// region Lifecycle
///////////////////////////////////////////////////////////////////////////

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same view model and its flows survive configuration
        // changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[InsuranceViewModel::class.java]
        // All three collectors run in lifecycleScope and are cancelled when the activity is
        // destroyed.
        collectState(viewModel)
        collectToasts(viewModel)
        collectNavigation(viewModel)
        bindListeners(binding)
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any child screen returning RESULT_OK closes this one.
        // Other result codes leave it open for another try.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // endregion

///////////////////////////////////////////////////////////////////////////
// region fun
///////////////////////////////////////////////////////////////////////////

    private fun bindListeners(binding: ActivityInsuranceBinding) {
        binding.toolbar.setNavigationOnClickListener(::onNavigateClick)
        binding.bonusCardSwitch.setOnCheckedChangeListener { b, checked ->
            onBonusSwitchChanged(binding, b, checked)
        }
        binding.sendButton.setOnClickListener(::onSendClick)
        binding.phoneMaskedEditText.run {
            val textListener = TextChangeListener()
            // Fires on every text change, including the setText from the bonus switch, so the view
            // model's phone always follows the field's rawText.
            textListener.setOnTextChanged { _, _, _, _ ->
                viewModel.setPhone(binding.phoneMaskedEditText.rawText)
            }
            addTextChangedListener(textListener)
            setOnEditorActionListener { v, actionId, _ -> onPhoneEditorAction(this, v, actionId) }
        }
    }

    private fun onNavigateClick(v: View) {
        finish()
    }

    private fun onBonusSwitchChanged(
        binding: ActivityInsuranceBinding,
        b: CompoundButton,
        checked: Boolean
    ) {
        // Checking fills the field with the view model's phoneWithoutPrefix, and unchecking clears
        // it. Either way the text listener then sends the new value back to setPhone.
        binding.phoneMaskedEditText.setText(
            if (checked) viewModel.phoneWithoutPrefix else null
        )
    }

    private fun onSendClick(v: View?) {
        viewModel.send()
    }

    private fun onPhoneEditorAction(maskedEditText: MaskedEditText, v: TextView?, actionId: Int): Boolean {
        var handled = false
        // Only Done is consumed. For other actions, returning false lets the default editor
        // behaviour run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            maskedEditText.hideKeyboardFromView()
            handled = true
        }
        return handled
    }

    private fun collectNavigation(viewModel: InsuranceViewModel) {
        // Each payload opens the confirm screen with request code 0. Its result comes back through
        // onActivityResult.
        viewModel.resultFlow
            .onEach { payload ->
                InsuranceConfirmActivity.start(this, payload, 0)
            }
            .launchIn(lifecycleScope)
    }

    private fun collectState(viewModel: InsuranceViewModel) {
        // flowOn moves only the upstream mapping to Dispatchers.Default. updateViews still runs on
        // lifecycleScope's main dispatcher, where views may be touched.
        viewModel.stateFlow
            .map { it.toViewState() }
            .flowOn(Dispatchers.Default)
            .onEach { viewState -> updateViews(binding, viewState) }
            .launchIn(lifecycleScope)
    }

    private fun collectToasts(viewModel: InsuranceViewModel) {
        viewModel.errorFlow
            .onEach { messageRes -> showToast(messageRes) }
            .launchIn(lifecycleScope)
    }

    data class ViewState(
        val isSendEnabled: Boolean,
        val isProgressVisible: Boolean,
        val switchVisible: Boolean,
    )

    private fun updateViews(binding: ActivityInsuranceBinding, viewState: ViewState) {
        binding.run {
            // isGone set to true gives the bar View.GONE, so it takes no layout space while
            // hidden.
            progressBar.isGone = !viewState.isProgressVisible
            sendButton.isEnabled = viewState.isSendEnabled
            bonusCardSwitch.isVisible = viewState.switchVisible
        }
    }

// endregion

    companion object {
        fun start(activity: Activity, requestCode: Int) {
            // The activity is started for a result, so the caller's onActivityResult gets
            // RESULT_OK once confirmation succeeds.
            activity.startActivityForResult(
                Intent(activity, InsuranceActivity::class.java),
                requestCode
            )
        }
    }
}
