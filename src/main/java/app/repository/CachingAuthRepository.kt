/*
 * Implements the auth API by handing each call to the client's authRepository. Authorization,
 * token and session calls are passed through unchanged and never cached. Only the shop-city list
 * goes through the CachingSupport cached operator, using the memory cache's network DAO. That
 * operator is applied only when cachingEnabled() returns true at the moment of the call.
 */
package app.repository

import app.paging.applyIf as transformIf
import caching.CachingSupport
import io.reactivex.Completable
import io.reactivex.Single
import app.auth.AuthClient
import app.data.AuthApi
import settings.PreferencesStore
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.NetworkCacheType
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

class CachingAuthRepository(
    private val remote: AuthClient,
    private val memory: MemoryCache,
    private val cachingEnabled: () -> Boolean
) : AuthApi, CachingSupport {

    /**
     * The preference is captured in a lambda, so turning caching on or off takes effect on the
     * next getShopsCities call.
     */
    constructor(apiProvider: AuthClient, cache: MemoryCache, preferences: PreferencesStore) : this(apiProvider, cache, { preferences.isCachingEnabled() })

    /**
     * A getter, so authRepository is read again on every access rather than stored.
     */
    private val client get() = remote.authRepository

    override fun authorize(body: AuthorizationRequest): Single<AuthorizationResponse> = client.authorize(body)

    override fun getAuthToken(sessionId: String): Single<AuthorizationTokenResponse> {
        return client.getAuthToken(sessionId)
    }

    override fun checkAuthenticationMessage(
        sessionId: String,
        body: CheckAuthenticationMessageRequest
    ): Single<AuthorizationTokenResponse> { return client.checkAuthenticationMessage(sessionId, body)
    }

    override fun deleteSession(sessionId: String): Completable = client.deleteSession(sessionId)

    override fun closeSession(sessionId: String): Completable = client.closeSession(sessionId)

    override fun refreshSession(): Completable = client.refreshSession()

    override fun getShopsCities(): Single<ShopsCitiesResponse> {
        val type = NetworkCacheType.SHOPS
        // The value is the type itself, so the key never varies and all shop-city requests share
        // one cache entry.
        val key = type.buildCacheKey("shops" to type)
        return client.getShopsCities().transformIf(cachingEnabled()) { cached(memory.networkCacheDao(), type, key) }
    }
}
