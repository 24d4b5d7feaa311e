/*
 * Checks how NotificationRepositoryImpl stores notifications in an in-memory Room database: the
 * listing order, the unread count and clearing.
 */
package app.data.impl

import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.comparison.ComparisonConstants
import app.data.prefs.Preferences
import java.util.Date
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.entity.NotificationEntity

@RunWith(RobolectricTestRunner::class)
class NotificationRepositoryImplTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
    private val repository = NotificationRepositoryImpl(
        AuthClient(HttpClient(), MessagingAuthManager(Preferences(app))), ComparisonConstants(), db
    )

    @After
    fun close() = db.close()

    @Test
    fun notificationsComeNewestFirstAndOnlyNewOnesCountAsUnreadUntilCleared() {
        // Marked as not new explicitly, so it must not count as unread.
        repository.saveNotification(NotificationEntity(title = "old", content = "a", imageUrl = null, dateReceived = Date(1_000), isNew = false)).blockingAwait()
        // isNew is left at its default, which the count below shows is treated as unread.
        repository.saveNotification(NotificationEntity(title = "new", content = "b", imageUrl = "u", dateReceived = Date(2_000))).blockingAwait()

        // The later dateReceived (2000 against 1000) comes first.
        assertEquals(listOf("new", "old"), repository.getNotifications().blockingGet().map { it.title })
        // Only the "new" notification counts, giving 1. After clearing, the list is empty and the
        // count is 0.
        assertEquals(1, repository.observeUnreadCount().blockingFirst())

        repository.clearNotifications().blockingAwait()
        assertEquals(emptyList<NotificationEntity>(), repository.getNotifications().blockingGet())
        assertEquals(0, repository.observeUnreadCount().blockingFirst())
    }
}
