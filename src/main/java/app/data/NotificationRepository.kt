package app.data

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.n_2
import io.reactivex.w_2
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating
import ua.lanlefen.domain.models.entity.NotificationEntity

interface NotificationRepository {
    fun saveNotification(entity: NotificationEntity): Completable
    fun getNotifications(): w_2<List<NotificationEntity>>
    fun clearNotifications(): Completable
    /**
     * The unread count is nullable in both forms, so callers must handle null as well as zero.
     */
    fun getUnreadCount(): LiveData<Int?>
    fun observeUnreadCount(): n_2<Int?>
    fun getMissionRating(): w_2<RMissionRatingResponse>
    /**
     * The seller rating needs both a shop id and a login.
     */
    fun getSellerRating(shopId: String, login: String): w_2<SellerRating>
}
