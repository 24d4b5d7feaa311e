/*
 * Shows a screen for confirming a bonus amount given by the caller, lets the user confirm by OTP
 * or IVR, and returns a result code to the activity that started it. onCreate injects
 * dependencies, reads the amount from the intent, gets BonusesViewModel and passes it the amount.
 * It then subscribes to the view model's exit events, error messages and state before wiring the
 * click and text listeners. Exit events finish the screen with the emitted code, errors become
 * toasts, and each state is mapped to ViewState and drawn onto the binding.
 */
package ua.lanlefen.digitalassistant.presentation.screens.bonusesConfirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.extensions.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import bonuses.confirm.mapper.mapState
import dagger.android.AndroidInjection
import ua.lanlefen.digitalassistant.R
import app.binding.BonusesConfirmBinding as ActivityBonusesConfirmBinding
import viewbinding.viewBinding
import app.basket5.BonusesViewModel
import kotlin.properties.Delegates

class BonusesConfirmActivity : AppCompatActivity() {

    private val binding by viewBinding(ActivityBonusesConfirmBinding::inflate)

    private var bonusesAmount by Delegates.notNull<Float>()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: BonusesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // start() builds an intent that carries this key; any other launch without it throws
        // IllegalArgumentException here.
        require(extras?.containsKey(".extras.bonuses") ?: false) { "Value with key .extras.bonuses not found." }
        requireNotNull(extras)
        check(extras.containsKey(".extras.bonuses")) { "Value with key .extras.bonuses not found." }
        // as? Float gives null for a value of another type, such as a Double, so requireNotNull
        // throws instead of failing later.
        bonusesAmount = requireNotNull(extras.get(".extras.bonuses") as? Float)
        viewModel = ViewModelProvider(this, viewModelFactory).get(BonusesViewModel::class.java)
        viewModel.updateCountdownSeconds(bonusesAmount)
        collectExitEvent(viewModel)
        collectErrors(viewModel)
        collectState(viewModel)
        setupListeners()
    }

    /**
     * Both the system back action and backImageView end the screen with RESULT_CANCELED.
     */
    override fun onBackPressed() = finishWithResult(Activity.RESULT_CANCELED)

    private fun setupListeners() {
        binding.backImageView.setOnClickListener {
            onBackPressed()
        }
        binding.otpButton.setOnClickListener {
            viewModel.confirmByOtp()
        }
        binding.ivrButton.setOnClickListener {
            viewModel.confirmByIvr()
        }
        binding.smsCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            // Typing "123" does nothing, the fourth character sends checkOtp("1234"), and a fifth
            // character makes the length 5, so no further check is sent.
            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                // the code is checked once all four characters are entered
                newText?.toString()?.takeIf { it.length == 4 }?.run {
                    viewModel.checkOtp(this)
                }
            }
        })
    }

    private fun collectErrors(viewModel: BonusesViewModel) {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModel.errorMessages
            .onEach { showToast(it) }
            .launchIn(lifecycleScope)
    }

    private fun collectExitEvent(viewModel: BonusesViewModel) {
        // Each emitted Int goes straight to setResult, so the view model decides when the screen
        // closes and with which result code.
        viewModel.timerResets
            .onEach { finishWithResult(it) }
            .launchIn(lifecycleScope)
    }

    private fun collectState(viewModel: BonusesViewModel) {
        // bonuses.confirm.mapper decides the texts, the enabled buttons and the progress.
        viewModel.state
            .map { mapState(it, this) }
            .flowOn(Dispatchers.Main)
            .onEach { binding.render(it) }
            .launchIn(lifecycleScope)
    }

    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    /**
     * The hidden progress bar uses GONE rather than INVISIBLE, so it takes no layout space.
     */
    private fun ActivityBonusesConfirmBinding.render(state: ViewState) {
        infoTextView.text = state.infoText
        otpContainer.isVisible = state.isSmsCodeVisible
        smsCodeEditText.isEnabled = state.isSmsCodeEnabled
        otpButton.isEnabled = state.isOtpButtonEnabled
        ivrButton.isEnabled = state.isIvrButtonEnabled
        progressBar.visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Because the intent is started for a result, the caller gets the code set by
         * finishWithResult together with this requestCode.
         */
        fun start(activity: Activity, bonusesAmount: Float, requestCode: Int) {
            with(Intent(activity, BonusesConfirmActivity::class.java)) {
                putExtra(".extras.bonuses", bonusesAmount)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

    data class ViewState(
        val infoText: String?,
        val isSmsCodeVisible: Boolean,
        val isSmsCodeEnabled: Boolean,
        val isOtpButtonEnabled: Boolean,
        val isIvrButtonEnabled: Boolean,
        val isProgressVisible: Boolean,
    )
}
