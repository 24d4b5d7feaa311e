/*
 * Converts a DeliveryDateViewModel.State into the LorlaVelView.ViewState that the view binds.
 * Visibility flags come from the loading statuses, and the click callbacks capture viewModel, so
 * they act on it whenever they fire.
 */
package lorlavel

import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView
import ua.lanlefen.domain.models.entity.isFilled
import ua.lanlefen.domain.models.network.DeliveryDayWithIntervals

object LorlaVelMapper {
  fun toViewState(
    state: DeliveryDateViewModel.State,
    viewModel: DeliveryDateViewModel
  ): LorlaVelView.ViewState {
    // Days exist only when the status is Success; otherwise this is null, so the date list below
    // becomes empty.
    val days = (state.availableDeliveryDatesStatus as? Success<List<DeliveryDayWithIntervals>>)?.data
    val recipient = state.recipient
    return LorlaVelView.ViewState(
      isProgressVisible = state.availableDeliveryDatesStatus is Loading,
      isDoneButtonProgressVisible = state.doneEditingStatus is Loading,
      isEmptyVisible = state.availableDeliveryDatesStatus is Success && days.isNullOrEmpty(),
      isDoneAvailable = state.selectedDate != null && state.recipient != null,
      isRecipientFill = recipient?.isFilled() ?: false,
      phoneNumber = recipient?.phone,
      recipientName = recipient?.name?.run { listOfNotNull(last, first, middle).joinToString(" ") },
      error = state.error,
      onBackClick = { viewModel.sendNavigation(DeliveryDateViewModel.Destination.EXIT) },
      onRecipientClick = { viewModel.sendNavigation(DeliveryDateViewModel.Destination.RECIPIENT) },
      onDoneClick = viewModel::doneEditing,
      dateParams = DatePickView.Params(
        dates = days?.map { it.date }?.sorted() ?: emptyList(),
        selectedDate = state.selectedDate?.date,
        onDateSelected = { date -> days?.find { it.date == date }?.let(viewModel::selectDay) }
      )
    )
  }
}
