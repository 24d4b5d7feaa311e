/*
 * Stores the user's login and bearer token and keeps Firebase Messaging topic subscriptions in
 * step with the user and shop. The secondary constructor wires each supplier and handler to
 * PreferencesStore. onLogin reads the previous login before it overwrites it, then moves the
 * subscription from the old user's topic to the new one. It also subscribes to the common topic
 * and the shop topic. clearSubscription writes an empty token and unsubscribes only the shop
 * topic.
 */
package push

import app.ui.extensions.getShopTopic
import com.google.firebase.messaging.FirebaseMessaging
import logging.ErrorLogger
import storage.PreferencesStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FirebaseTopicManager(
    private val userLoginSupplier: () -> String,
    private val tokenSupplier: () -> String,
    private val tokenExpiredAtSupplier: () -> Long,
    private val onUserUpdated: (String) -> Unit,
    private val onTokenUpdated: (String, Long) -> Unit,
    private val shopIdSupplier: () -> String,
    private val messenger: FirebaseMessaging,
) {
    @Inject constructor(preferences: PreferencesStore) : this(
        UserLoginSupplier(preferences),
        TokenSupplier(preferences),
        TokenExpirySupplier(preferences),
        UserUpdatedHandler(preferences),
        TokenUpdatedHandler(preferences),
        ShopIdSupplier(preferences),
        FirebaseMessaging.getInstance()
    )

    fun clearSubscription() {
        // The token is written as empty with an expiry of 0.
        onTokenUpdated("", 0L)

        val shopId = shopIdSupplier()
        val shopTopic = messenger.getShopTopic(shopId)
        messenger.unsubscribeFromTopic(shopTopic)
    }

    fun onLogin(login: String, accessToken: String, expiresIn: Long) {
        val finalLogin = if (login.endsWith("@corp.example")) { login } else { "$login@corp.example" }
        // This read must happen before onUserUpdated, or it would return the new login. A blank
        // stored login gives null, so no unsubscribe runs.
        val currentUserLogin = userLoginSupplier().takeIf { it.isNotBlank() }?.removeSuffix("@corp.example")
        onUserUpdated(finalLogin)

        // The expiry is in epoch milliseconds: an expiresIn of 3600 gives now plus 3,600,000.
        onTokenUpdated("Bearer $accessToken", System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresIn))

        if (currentUserLogin != null) {
            messenger.unsubscribeFromTopic(buildTopic(currentUserLogin))?.addOnFailureListener {
                logUnsubscribeError(it)
            }
        }
        // Uses the suffix-free login, not finalLogin: "abc" subscribes to "da_info_android_abc".
        messenger.subscribeToTopic(buildTopic(login.removeSuffix("@corp.example"))).addOnFailureListener {
            logSubscribeError(it)
        }
        messenger.subscribeToTopic("da_info_android").addOnFailureListener {
            logTopicError(it)
        }

        val shopId = shopIdSupplier()
        val shopTopic = messenger.getShopTopic(shopId)
        messenger.subscribeToTopic(shopTopic)
    }

    fun getToken(): String {
        // The value includes the "Bearer " prefix written by onLogin, and is empty after
        // clearSubscription.
        return tokenSupplier()
    }

    fun getTokenExpiresAt(): Long {
        return tokenExpiredAtSupplier()
    }

    companion object {
        /**
         * The login is appended as is, so callers strip the domain suffix first.
         */
        private fun buildTopic(login: String) = "da_info_android_$login"

        private fun logUnsubscribeError(ex: Exception) {
            ErrorLogger.log(ex)
        }

        private fun logSubscribeError(ex: Exception) {
            ErrorLogger.log(ex)
        }

        private fun logTopicError(ex: Exception) {
            ErrorLogger.log(ex)
        }
    }
}
