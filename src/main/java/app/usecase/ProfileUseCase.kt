package app.usecase

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating
import ua.lanlefen.domain.models.entity.NotificationEntity

/**
 * The seller's cabinet: received notifications, the unread count and the ratings.
 */
interface ProfileUseCase {

    fun notifications(): Single<List<NotificationEntity>>

    fun addNotification(entity: NotificationEntity): Completable

    fun newNotificationsCount(): Observable<Int>

    fun profileCount(): LiveData<Int>

    fun fetchRMissionRatings(): Single<List<RMissionRatingResponse.Rating>>

    fun getSellerRating(): Single<SellerRating>

    /** The address of the seller's own page on the server, which the start screen's smart button opens. */
    fun shareText(): String
}
