/*
 * Receives Firebase push messages, turns their data payload into an InfoNotificationMessage,
 * stores it through ProfileUseCase and posts a system notification. onMessageReceived decides
 * whether the content may be shown. buildNotification parses the payload, saves it and picks the
 * title, text and target activity. saveNotification runs the store call on the injected
 * schedulers. The injected fields used by all these steps are filled in onCreate, so injection
 * must happen before any message is handled.
 */
package ua.lanlefen.digitalassistant.foreground

import timber.log.Timber
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import javax.inject.Inject
import app.ui.extensions.buildNotification
import app.ui.extensions.createNotificationChannel
import app.ui.extensions.getShopTopicPrefix as topicName
import app.ui.extensions.showNotification
import dagger.android.AndroidInjection
import org.json.JSONObject
import app.paging.Schedulers
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.network.InfoNotificationMessage
import ua.lanlefen.digitalassistant.presentation.screens.notifications.NotificationsActivity
import ua.lanlefen.digitalassistant.presentation.screens.splash.SplashActivity
import ua.lanlefen.domain.models.entity.NotificationEntity
import app.repository3.AuthService as AuthUseCase
import app.usecase.ProfileUseCase
import app.repository3.UserUseCase

class CloudMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var schedulers: Schedulers

    @Inject
    lateinit var profileUseCase: ProfileUseCase

    @Inject
    lateinit var authUseCase: AuthUseCase

    @Inject
    lateinit var pushTokenUseCase: UserUseCase

    override fun onCreate() {
        // Injection comes before super.onCreate, so every lateinit field is set before the base
        // service can hand over a message.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // True when the sender string contains the value topicName() returns; a null sender counts
        // as false. Topic messages show their content even when the user is not authorized.
        val isFromTopic: Boolean = remoteMessage.from?.contains(FirebaseMessaging.getInstance().topicName())
                ?: false
        val notification: Notification? =
                buildNotification(remoteMessage.data, authUseCase.isAuthorized() || isFromTopic)

        if (notification != null) {
            createNotificationChannel(
                    R.string.fcm_channel_id,
                    R.string.fcm_channel_name,
                    R.string.fcm_channel_description
            )
            // The notification id is the current time in milliseconds passed through toInt, which
            // keeps only its low 32 bits.
            showNotification(notification, System.currentTimeMillis().toInt())
        }
    }

    private fun buildNotification(data: Map<String, String>, showContent: Boolean): Notification? {
        // The data map is turned into JSON and read by Jackson. Any failure is logged through
        // Timber.e and gives null.
        val infoNotificationMessage: InfoNotificationMessage? = runCatching {
            (data as? MutableMap<*, *>)
                    ?.let { JSONObject(it).toString() }
                    ?.let { jacksonObjectMapper().readValue(it, InfoNotificationMessage::class.java) }
        }
                .apply { onFailure { Timber.e(it) } }
                .getOrNull()

        // A payload that is not a MutableMap, or that fails to parse, ends here before anything is
        // saved, and no notification is posted.
        if (infoNotificationMessage == null) return null

        // Saving comes before the showContent choice, so the real title and text are stored even
        // when the posted notification hides them.
        saveNotification(
                this,
                infoNotificationMessage.title,
                infoNotificationMessage.text,
                infoNotificationMessage.imageUrl,
                Date()
        )

        val (title: String?, text: String?, intent: Intent) =
                if (showContent) {
                    Triple(
                            infoNotificationMessage.title,
                            infoNotificationMessage.text,
                            Intent(this, NotificationsActivity::class.java)
                    )
                } else {
                    // hide the content
                    Triple(
                            getString(R.string.fcm_no_authorized_title),
                            getString(R.string.fcm_no_authorized_text),
                            Intent(this, SplashActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                    )
                }

        // With request code 0 and FLAG_UPDATE_CURRENT, posts to the same target activity share one
        // PendingIntent, whose intent is replaced on each post. Android 12 and later require
        // FLAG_IMMUTABLE or FLAG_MUTABLE.
        return PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
                .let { pendingIntent ->
                    buildNotification(
                            channelId = R.string.fcm_channel_id,
                            smallIconId = R.drawable.ic_fcm_icon,
                            title = title.orEmpty(),
                            text = text.orEmpty(),
                            pendingIntent = pendingIntent
                    )
                }
    }

    /**
     * The store call runs on the io scheduler and is observed on main. onErrorComplete with
     * ErrorLogger logs any error and completes, so a failed save never reaches the notification
     * path.
     */
    private fun saveNotification(service: CloudMessagingService, title: String, body: String, imageUrl: String?, deliveredDate: Date) {
        NotificationEntity(null, title, body, imageUrl, deliveredDate, false)
                .let(service.profileUseCase::addNotification)
                .subscribeOn(service.schedulers.io())
                .observeOn(service.schedulers.main())
                .onErrorComplete(ErrorLogger::invoke)
                .subscribe()
    }
}
