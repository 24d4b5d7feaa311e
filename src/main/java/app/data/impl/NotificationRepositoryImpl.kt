/*
 * Notifications are written and read with plain SQL on the Room database. The unread count is
 * exposed as LiveData and as an Observable, which Room's invalidation tracker re-queries when the
 * table changes. Ratings are passed straight through to the client's rating repository.
 */
package app.data.impl

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RxRoom
import app.auth.AuthClient
import app.comparison.ComparisonConstants
import app.data.NotificationRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import ua.lanlefen.data.local.Database
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating
import ua.lanlefen.domain.models.entity.NotificationEntity

/**
 * The received push notifications, kept in the database's notifications table (newest first), and
 * the seller's ratings from the server.
 */
class NotificationRepositoryImpl(
    private val apiProvider: AuthClient,
    private val comparisonConstants: ComparisonConstants,
    private val db: Database
) : NotificationRepository {

    override fun saveNotification(entity: NotificationEntity): Completable = Completable.fromAction {
        val values = ContentValues().apply {
            put("title", entity.title)
            put("content", entity.content)
            put("image_url", entity.imageUrl)
            // Dates are stored as epoch milliseconds and the new flag as 1 or 0, the forms that
            // readAll and countUnread read back.
            put("date_received", entity.dateReceived.time)
            put("is_new", if (entity.isNew) 1 else 0)
        }
        db.openHelper.writableDatabase.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values)
        // Raw writes do not notify Room by themselves; this asks its tracker to check the table so
        // that the unread-count streams re-query.
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun getNotifications(): Single<List<NotificationEntity>> = Single.fromCallable { readAll() }

    override fun clearNotifications(): Completable = Completable.fromAction {
        // A null where-clause and null arguments delete every row.
        db.openHelper.writableDatabase.delete(TABLE, null, null)
        db.invalidationTracker.refreshVersionsAsync()
    }

    override fun getUnreadCount(): LiveData<Int?> =
        db.invalidationTracker.createLiveData(arrayOf(TABLE), false) { countUnread() }

    override fun observeUnreadCount(): Observable<Int?> =
        RxRoom.createObservable(db, arrayOf(TABLE)) { countUnread() }

    override fun getMissionRating(): Single<RMissionRatingResponse> = apiProvider.ratingRepository.getMissionRating()

    override fun getSellerRating(shopId: String, login: String): Single<SellerRating> =
        apiProvider.ratingRepository.getSellerRating(shopId)

    private fun readAll(): List<NotificationEntity> =
        db.query("SELECT id, title, content, image_url, date_received, is_new FROM $TABLE ORDER BY date_received DESC", null).use { c ->
            List(c.count) {
                // The cursor starts before the first row, so each call steps onto the row this
                // list slot reads; with three rows, slots 0 to 2 read rows 0 to 2.
                c.moveToNext()
                NotificationEntity(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), Date(c.getLong(4)), c.getInt(5) != 0)
            }
        }

    /**
     * COUNT(*) yields one row even on an empty table, so the 0 fallback covers just a cursor with
     * no row.
     */
    private fun countUnread(): Int =
        db.query("SELECT COUNT(*) FROM $TABLE WHERE is_new = ?", arrayOf<Any>(1)).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    private companion object {
        const val TABLE = "notifications"
    }
}
