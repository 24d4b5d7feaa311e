/*
 * Saves, lists and clears notifications, and exposes the unread count twice: as LiveData for UI
 * observers and as an Observable for Rx chains, both with a nullable value. It also fetches a
 * mission rating and one seller's rating by shop and login.
 */
package app.data

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating
import ua.lanlefen.domain.models.entity.NotificationEntity

interface NotificationRepository {
    fun saveNotification(entity: NotificationEntity): Completable
    fun getNotifications(): Single<List<NotificationEntity>>
    fun clearNotifications(): Completable
    fun getUnreadCount(): LiveData<Int?>
    fun observeUnreadCount(): Observable<Int?>
    fun getMissionRating(): Single<RMissionRatingResponse>
    fun getSellerRating(shopId: String, login: String): Single<SellerRating>
}
