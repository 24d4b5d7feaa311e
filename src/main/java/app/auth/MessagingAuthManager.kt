/*
 * Stores the signed-in login and bearer token through injected supplier and callback functions,
 * and keeps Firebase Cloud Messaging topic subscriptions in step with them. updateLogin saves the
 * login with the mail suffix and the token with an absolute expiry. It then moves the per-user
 * info topic from the previous login to the new one and subscribes to the shared info topic and
 * the shop topic. clearToken resets the token and leaves the shop topic. The secondary constructor
 * wires all of this to Preferences.
 */
package app.auth

import app.data.prefs.Preferences
import logging.ErrorLogger as Logger
import app.ui.extensions.getShopTopic
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit

class MessagingAuthManager(
    private val userLoginSupplier: () -> String,
    private val tokenSupplier: () -> String,
    private val tokenExpiredAtSupplier: () -> Long,
    private val onUserUpdated: (login: String) -> Unit,
    private val onTokenUpdated: (token: String, expiredAt: Long) -> Unit,
    private val shopIdSupplier: () -> String,
    private val messenger: FirebaseMessaging,
) {
    /**
     * Null login, token and shop id preferences come back as empty strings, so those suppliers
     * never return null.
     */
    constructor(preferences: Preferences) : this(
        userLoginSupplier = { preferences.login.orEmpty() },
        tokenSupplier = { preferences.token.orEmpty() },
        tokenExpiredAtSupplier = { preferences.tokenExpiredAt },
        onUserUpdated = { login -> preferences.login = login },
        onTokenUpdated = { token, expiresInMs ->
            preferences.token = token
            preferences.tokenExpiredAt = expiresInMs
        },
        shopIdSupplier = { preferences.shopId.orEmpty() },
        messenger = FirebaseMessaging.getInstance(),
    )

    val token: String
        get() = tokenSupplier()

    val tokenExpiredAt: Long
        get() = tokenExpiredAtSupplier()

    /**
     * Only the token and its expiry are reset; the stored login is left unchanged.
     */
    fun clearToken() {
        onTokenUpdated("", 0)

        shopIdSupplier()
            .let { messenger.getShopTopic(it) }
            .let(messenger::unsubscribeFromTopic)
    }

    fun updateLogin(
        login: String,
        accessToken: String,
        expiresInSeconds: Long,
    ) {
        // Read before onUserUpdated overwrites it, so the previous user's topic can still be
        // dropped below.
        val previousLogin = userLoginSupplier()
        onUserUpdated(if (login.endsWith("@mail.example")) login else "$login@mail.example")

        "Bearer $accessToken"
            .let { token: String ->
                val expiresInMs = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(expiresInSeconds)
                // The expiry is an absolute epoch time in milliseconds: with expiresInSeconds 3600
                // at current time T, the stored value is T + 3600000.
                onTokenUpdated(token, expiresInMs)
            }

        // A blank previous login, such as on first sign-in, skips the unsubscribe; a failed
        // unsubscribe is only logged.
        previousLogin
            .takeIf(String::isNotBlank)
            ?.removeSuffix("@mail.example")
            ?.buildInfoTopic()
            ?.let(messenger::unsubscribeFromTopic)
            ?.addOnFailureListener(Logger::logException)

        // The topic uses the login without the suffix, as the unsubscribe above does. For example,
        // "ann" or "ann@mail.example" gives "da_info_android_ann".
        login.removeSuffix("@mail.example").buildInfoTopic()
            .let(messenger::subscribeToTopic)
            .addOnFailureListener(Logger::logException)

        "da_info_android"
            .let(messenger::subscribeToTopic)
            .addOnFailureListener(Logger::logException)

        // Uses the shop id at call time, the same topic that clearToken later unsubscribes from.
        shopIdSupplier()
            .let { messenger.getShopTopic(it) }
            .let(messenger::subscribeToTopic)
    }

    private fun String.buildInfoTopic() = "da_info_android_$this"
}
