/*
 * Drives a parts payment screen from PartsPaymentViewModel. onCreate injects dependencies, starts
 * collecting the state and event flows, then asks the view model to issue. Each state is mapped to
 * a ViewState and bound to a progress bar, two texts and three buttons, whose clicks call back
 * into the view model. A NumberReceived event opens SuccessfulDocumentActivity with request code
 * 1, and an OK result from it is passed on to this screen's caller.
 */
package ua.lanlefen.digitalassistant.presentation.screens.parts_payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ug.PartsPaymentViewModel
import ug.toViewState
import app.binding.PartsPaymentBinding as ActivityPartsPaymentBinding
import ua.lanlefen.digitalassistant.presentation.screens.successfulDocument.SuccessfulDocumentActivity
import viewbinding.viewBinding

class PartsPaymentActivity : AppCompatActivity() {
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: PartsPaymentViewModel

  private val binding: ActivityPartsPaymentBinding by viewBinding(ActivityPartsPaymentBinding::inflate)

  override fun onCreate(savedInstanceState: Bundle?) {
    // viewModelFactory is a lateinit field, so it must be injected before it is read when the view
    // model is created.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    val viewModel = ViewModelProvider(this, viewModelFactory).get(PartsPaymentViewModel::class.java)
    // Both collectors are launched before issue(), so they are already attached when that call
    // starts emitting states or events.
    collectState(viewModel)
    collectNavigation(viewModel)
    viewModel.issue()
    // The click lambdas read this lateinit field, so it must be assigned before bindClickListeners
    // runs, or a click would throw.
    this.viewModel = viewModel
    bindClickListeners(binding)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request code 1 matches the one passed in collectNavigation. Any other code, or a cancelled
    // result, goes to super.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK)
      finish()
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  private fun bindClickListeners(binding: ActivityPartsPaymentBinding) {
    binding.cancelButton.setOnClickListener { viewModel.cancel() }
    binding.repeatButton.setOnClickListener { viewModel.issue() }
    binding.orderButton.setOnClickListener { viewModel.order() }
  }

  private fun collectNavigation(viewModel: PartsPaymentViewModel) {
    viewModel.observeEvents()
        .onEach {
          when (it) {
            is PartsPaymentViewModel.PartsPaymentAction.Completed -> finish()
            is PartsPaymentViewModel.PartsPaymentAction.NumberReceived ->
                SuccessfulDocumentActivity.startForOrderResult(this, it.number, 1)
          }
        }.launchIn(lifecycleScope)
  }

  private fun collectState(viewModel: PartsPaymentViewModel) {
    viewModel.observeState()
        .map { it.toViewState() }
        .flowOn(Dispatchers.Default)
        .onEach { bindState(binding, it) }
        .launchIn(lifecycleScope)
  }

  private fun bindState(binding: ActivityPartsPaymentBinding, state: ViewState) = with(binding) {
    progressBar.isVisible = state.isProgressVisible
    statusTextView.setText(state.status)
    descriptionTextView.setText(state.description)
    repeatButton.isEnabled = state.isRepeatEnabled
    cancelButton.isEnabled = state.isCancelEnabled
    orderButton.isEnabled = state.isOrderEnabled
  }

  data class ViewState(
      val isProgressVisible: Boolean,
      @StringRes val status: Int,
      @StringRes val description: Int,
      val isRepeatEnabled: Boolean,
      val isCancelEnabled: Boolean,
      val isOrderEnabled: Boolean,
  )

  companion object Launcher {
    /**
     * The caller receives RESULT_OK under this requestCode only after the success screen has
     * returned OK.
     */
    fun start(activity: Activity, requestCode: Int) {
      activity.startActivityForResult(
          Intent(activity, PartsPaymentActivity::class.java),
          requestCode
      )
    }
  }
}
