/*
 * Checks how the notifications view state is built from loaded data for each tab, what loading
 * shows, and that a reload drops the request still open. The ProfileUseCase object answers
 * notifications with an empty list and the new count with 0. Its remaining calls throw
 * UnsupportedOperationException, so a test fails if the view model reaches them.
 */
package ua.lanlefen.notifications

import app.paging.Schedulers
import app.ui.state.Result
import app.usecase.ProfileUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import io.reactivex.subjects.SingleSubject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.entity.NotificationEntity
import ua.lanlefen.notifications.NotificationsAdapter.ListItem

@RunWith(RobolectricTestRunner::class)
class NotificationsRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    private val profile = object : ProfileUseCase {
        override fun notifications() = Single.just(emptyList<NotificationEntity>())
        override fun addNotification(entity: NotificationEntity) = Completable.complete()
        override fun newNotificationsCount() = Observable.just(0)
        override fun profileCount() = throw UnsupportedOperationException()
        override fun fetchRMissionRatings() = throw UnsupportedOperationException()
        override fun getSellerRating() = throw UnsupportedOperationException()
        override fun shareText() = throw UnsupportedOperationException()
    }

    private val viewModel = NotificationsViewModel(profile, Schedulers())

    private val now = Date()
    /**
     * older is three days before now: 3 × 24 × 3600 × 1000 = 259,200,000 ms. It therefore always
     * falls on a different day from the two notifications dated now.
     */
    private val older = Date(now.time - 3 * 24 * 3600 * 1000L)
    /**
     * Notification 2 is the one the tabs treat as an air alert. Notifications 1 and 3 are plain
     * messages on different days.
     */
    private val loaded = Result.success(
        listOf(
            NotificationEntity(1, "Plan for today", "Sell more", null, older),
            NotificationEntity(2, "УВАГА! Повітряна тривога у твоєму регіоні!", "Go to the shelter", null, now),
            NotificationEntity(3, "New price tags", "Print them", null, now)
        )
    )

    @Test
    fun `the first tab lists messages newest first under their day, the second the air alerts`() {
        // The second argument of State picks the tab: 0 lists the messages and 1 the air alerts.
        val messages = toViewState(NotificationsViewModel.State(loaded, 0), viewModel, context).notifications
        // One date header per day, newest day first; the air alert is not among the messages.
        assertEquals(
            listOf("date", "New price tags", "date", "Plan for today"),
            messages.map { (it as? ListItem.NotificationContent)?.title ?: "date" }
        )

        val alerts = toViewState(NotificationsViewModel.State(loaded, 1), viewModel, context).notifications
        // The alerts tab holds a date header and the alert, so the alert sits at index 1.
        assertEquals(2, alerts.size)
        assertEquals("Go to the shelter", (alerts[1] as ListItem.NotificationContent).text)
    }

    @Test
    fun `loading shows the progress and an empty list`() {
        // While loading, the progress is visible and no items are listed, not even a date header.
        val state = toViewState(NotificationsViewModel.State(Result.loading(), 0), viewModel, context)
        assertEquals(true, state.isProgressVisible)
        assertEquals(emptyList<ListItem>(), state.notifications)
    }

    @Test
    fun `a reload lets go of the request still under way`() {
        // The io scheduler is replaced with trampoline, so work put on io runs at once on the test
        // thread. reset restores the plugins so that later tests get the normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        val first = SingleSubject.create<List<NotificationEntity>>()
        // Each notifications call takes the next answer. The first load gets the subject, which
        // never emits in this test, and the reload gets Single.never.
        val answers = mutableListOf<Single<List<NotificationEntity>>>(first, Single.never())
        // Delegating with by profile keeps every other call of the object above and overrides only
        // notifications.
        val reloading = NotificationsViewModel(object : ProfileUseCase by profile {
            override fun notifications() = answers.removeAt(0)
        }, Schedulers())
        reloading.loadNotifications()
        reloading.loadNotifications()
        RxJavaPlugins.reset()
        // the earlier request's late answer would replace the reload's state
        assertFalse(first.hasObservers())
    }
}
