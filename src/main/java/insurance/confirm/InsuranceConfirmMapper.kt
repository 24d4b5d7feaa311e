/*
 * Turns an InsuranceConfirmViewModel state into the activity's ViewState, deriving each flag, the
 * info text and the icon from the status alone. The when blocks are used as expressions without
 * else, so the compiler rejects any new status until it is mapped here.
 */
package insurance.confirm

import android.content.Context
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.screens.insuranceConfirm.InsuranceConfirmActivity

fun map(state: InsuranceConfirmViewModel.State, context: Context): InsuranceConfirmActivity.ViewState =
  buildViewState(state, context)

private fun buildViewState(state: InsuranceConfirmViewModel.State, context: Context): InsuranceConfirmActivity.ViewState {
  val isProgress = state.status == InsuranceConfirmViewModel.State.Status.PROGRESS
  // Retry is offered for both failure kinds; for example, a TIMEOUT state gives isRepeatVisible
  // true, isContinueEnabled false and the error icon.
  val isRepeatVisible = state.status == InsuranceConfirmViewModel.State.Status.TIMEOUT || state.status == InsuranceConfirmViewModel.State.Status.ERROR
  val isContinueEnabled = state.status == InsuranceConfirmViewModel.State.Status.CONFIRMED

  val infoText = when (state.status) {
    InsuranceConfirmViewModel.State.Status.PROGRESS -> context.getString(R.string.insurance_confirm_status_progress)
    InsuranceConfirmViewModel.State.Status.CONFIRMED -> context.getString(R.string.insurance_confirm_status_confirmed)
    InsuranceConfirmViewModel.State.Status.ERROR -> context.getString(R.string.insurance_confirm_status_error)
    InsuranceConfirmViewModel.State.Status.TIMEOUT -> context.getString(R.string.insurance_confirm_status_timeout)
  }

  val imageRes: Int? = when (state.status) {
    // There is no image while waiting, which is why imageRes is nullable.
    InsuranceConfirmViewModel.State.Status.PROGRESS -> null
    InsuranceConfirmViewModel.State.Status.CONFIRMED -> R.drawable.ic_insurance_done
    InsuranceConfirmViewModel.State.Status.ERROR -> R.drawable.ic_insurance_error
    InsuranceConfirmViewModel.State.Status.TIMEOUT -> R.drawable.ic_insurance_error
  }

  return InsuranceConfirmActivity.ViewState(
    isRepeatVisible = isRepeatVisible,
    isContinueEnabled = isContinueEnabled,
    isProgressVisible = isProgress,
    infoText = infoText,
    imageRes = imageRes
  )
}
