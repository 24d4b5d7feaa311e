/*
 * Small function objects over PreferencesStore, each reading or writing one session value when
 * invoked rather than when built, so every call sees the stored value of that moment. The readers
 * turn a missing login, token or shop id into an empty string. The token handler writes the token
 * and its expiry together.
 */
package push

import storage.PreferencesStore

/** Reads and writes of the stored session that FirebaseTopicManager is built with. */
class UserLoginSupplier(private val preferences: PreferencesStore) : () -> String {
    override fun invoke(): String = preferences.login.orEmpty()
}

class TokenSupplier(private val preferences: PreferencesStore) : () -> String {
    override fun invoke(): String = preferences.token.orEmpty()
}

class TokenExpirySupplier(private val preferences: PreferencesStore) : () -> Long {
    /**
     * The expiry is returned as stored, with no empty default.
     */
    override fun invoke(): Long = preferences.tokenExpiredAt
}

class UserUpdatedHandler(private val preferences: PreferencesStore) : (String) -> Unit {
    override fun invoke(login: String) {
        preferences.login = login
    }
}

class TokenUpdatedHandler(private val preferences: PreferencesStore) : (String, Long) -> Unit {
    override fun invoke(token: String, expiredAt: Long) {
        preferences.token = token
        preferences.tokenExpiredAt = expiredAt
    }
}

class ShopIdSupplier(private val preferences: PreferencesStore) : () -> String {
    override fun invoke(): String = preferences.shopId.orEmpty()
}
