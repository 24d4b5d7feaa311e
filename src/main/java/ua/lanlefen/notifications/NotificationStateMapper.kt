/*
 * Turns the view model's State into the ViewState that NotificationsView renders. It keeps only
 * the notifications for the selected tab and sorts them newest first. It then groups them by day
 * into a flat list of date headers, each followed by that day's rows. toViewState is the public
 * entry point and passes straight through to buildViewState.
 */
package ua.lanlefen.notifications

import android.content.Context
import android.text.format.DateUtils
import app.ui.state.Loading
import app.ui.state.Success
import app.ui.extensions.formatDate
import app.ui.extensions.formatTime
import ua.lanlefen.notifications.NotificationsAdapter.ListItem
import ua.lanlefen.notifications.NotificationsView.ViewState
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.NotificationEntity

private fun buildViewState(
    state: NotificationsViewModel.State,
    viewModel: NotificationsViewModel,
    context: Context,
): ViewState {
    // Anything other than Success yields an empty list, so the screen gets no rows: a null state
    // before the first load, Loading, or an error.
    val notifications = (state.notifications as? Success<List<NotificationEntity>>)?.data.orEmpty()
        .filter { notification ->
            val isFirstTab = state.selectedTabPosition == 0
            val alerts = listOf(
                "Відбій повітряної тривоги!",
                "УВАГА! Повітряна тривога у твоєму регіоні!",
            )

            // The first tab hides air-raid alerts, the other tab shows only them
            val contains = alerts.any { notification.title.contains(it, ignoreCase = true) }
            if (isFirstTab) !contains else contains
        }
        .sortedByDescending { it.dateReceived }
    val notificationText =
        notifications
            .groupBy { notification ->
                if (DateUtils.isToday(notification.dateReceived.time)) {
                    // Today's group gets a localized label instead of a formatted date.
                    context.getString(R.string.notifications_today_date_label)
                } else {
                    notification.dateReceived.formatDate()
                }
            }.flatMap { (date, notificationsForDate) ->
                listOf(ListItem.NotificationDate(date)) +
                    notificationsForDate.map { notification ->
                        ListItem.NotificationContent(
                            title = notification.title,
                            text = notification.content,
                            time = notification.dateReceived.formatTime(),
                            imageUrl = notification.imageUrl,
                        )
                    }
            }

    return ViewState(
        notifications = notificationText,
        isProgressVisible = state.notifications is Loading<*>,
        backClickHandler = { viewModel.emitBackClick() },
    )
}

fun toViewState(
    state: NotificationsViewModel.State,
    viewModel: NotificationsViewModel,
    context: Context,
): ViewState = buildViewState(state, viewModel, context)
