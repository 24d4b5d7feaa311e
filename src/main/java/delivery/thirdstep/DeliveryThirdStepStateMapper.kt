/*
 * Maps RenroTixViewModel.State to the view holder's ViewState: flags for loading, emptiness and
 * the recipient, formatted date, time and name text, and date-picker parameters. The click
 * callbacks capture this state snapshot and call back into the view model, so they act on the
 * values from the time of mapping until the next state is mapped.
 */
package delivery.thirdstep

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.delivery.edit.DeliveryEditViewModel as RenroTixViewModel
import app.ui.extensions.formatDate as format
import ua.lanlefen.domain.models.network.DeliveryDayWithIntervals
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView

fun toViewState(
    state: RenroTixViewModel.State,
    viewModel: RenroTixViewModel,
    context: Context
): DeliveryThirdStepViewHolder.ViewState {
    val days = state.deliveryDatesStatus
    // The list is non-null only when the dates status is Success; any other status leaves it null.
    val list = (days as? Success<List<DeliveryDayWithIntervals>>)?.value
    val isLoading = state.deliveryDatesStatus is Loading<*>
    val isDoneLoading = state.doneEditingStatus is Loading<*>
    // A null list gives false, so the empty flag is set only when loading succeeds and returns no
    // days.
    val isEmpty = (list?.isEmpty()) ?: false
    val isNotPreFill = !state.isPreFillData
    // True exactly when an interval has been selected.
    val isInternetAvailable = state.selectedInterval != null
    val error = state.error
    val recipient = state.recipient
    val hasRecipientAndDay = recipient != null && state.selectedDate != null
    val hasNoRecipient = recipient == null
    val dateText = state.selectedDate?.date?.format("dd MMMM yyyy")
    val timeText = state.selectedInterval?.name

    val surname = recipient?.name?.last
    val name = recipient?.name?.first
    val surnameName = listOf(surname, name).joinToString(" ")
    val patronymic = recipient?.name?.middle ?: ""
    // The resource takes the surname and first name joined by a space, then the patronymic, which
    // is empty when there is no middle name.
    val recipientName = context.getString(
        R.string.delivery_second_step_recipient_name,
        surnameName,
        patronymic
    )

    // Days without a date are dropped, and the list is empty until dates have loaded.
    val dates = list?.map { it.date }?.filterNotNull() ?: emptyList()
    val selectedDate = state.selectedDate?.date
    // The picker callback looks for the loaded day whose date equals the picked one; if none
    // matches, selectDay is not called.
    val childState = DatePickView.Params(
        dates,
        selectedDate
    ) { date ->
        list?.find { it.date == date }?.let(viewModel::selectDay)
    }

    return DeliveryThirdStepViewHolder.ViewState(
        isLoading,
        isDoneLoading,
        isEmpty,
        isNotPreFill,
        isInternetAvailable,
        error,
        hasRecipientAndDay,
        hasNoRecipient,
        dateText,
        timeText,
        recipient?.phone,
        recipientName,
        state.comment,
        {
            // The time click does nothing until an interval is selected, and it offers the
            // selected day's intervals or an empty list. The done click needs a selected day and
            // passes the interval, which may be null, and the comment.
            state.selectedInterval?.let {
                viewModel.navigate(
                    RenroTixViewModel.Action.ShowTimeDialog(
                        it,
                        state.selectedDate?.intervals ?: emptyList()
                    )
                )
            }
        },
        { state.selectedDate?.let { viewModel.doneEditing(it, state.selectedInterval, state.comment) } },
        childState
    )
}
