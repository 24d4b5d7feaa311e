/*
 * Adapts NotificationRepository to the profile screens. Counts that may come back null become 0
 * for both the Rx read and the LiveData read. The mission ratings are unwrapped to their list.
 */
package app.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.data.NotificationRepository
import app.data.prefs.Preferences
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import net.quavotia.HttpClient
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating
import ua.lanlefen.domain.models.entity.NotificationEntity

/**
 * Reads the cabinet data from the notification repository; the seller rating is the one of the
 * stored store and login.
 */
class ProfileUseCaseImpl(
    private val profile: NotificationRepository,
    private val preferences: Preferences
) : ProfileUseCase {

    override fun notifications(): Single<List<NotificationEntity>> = profile.getNotifications()

    override fun addNotification(entity: NotificationEntity): Completable = profile.saveNotification(entity)

    override fun newNotificationsCount(): Observable<Int> = profile.observeUnreadCount().map { it ?: 0 }

    /**
     * Transformations.map runs the mapping only while the result is observed.
     */
    override fun profileCount(): LiveData<Int> = Transformations.map(profile.getUnreadCount()) { it ?: 0 }

    override fun fetchRMissionRatings(): Single<List<RMissionRatingResponse.Rating>> =
        profile.getMissionRating().map { it.rating }

    /**
     * A missing shop id or login is passed as an empty string.
     */
    override fun getSellerRating(): Single<SellerRating> =
        profile.getSellerRating(preferences.getShopId().orEmpty(), preferences.getLogin().orEmpty())

    /**
     * The login is appended straight after baseUrl plus sellers/, so the login seller01 gives a
     * text ending in sellers/seller01.
     */
    override fun shareText(): String = HttpClient.baseUrl + "sellers/" + preferences.getLogin().orEmpty()
}
