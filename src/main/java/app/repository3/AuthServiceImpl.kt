package app.repository3

import app.basket2.BasketLocalSource
import app.data.AuthRepository
import app.preferences.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import push.AuthDataFactory
import java.util.UUID
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

class AuthServiceImpl(
    private val repository: AuthRepository,
    private val baskets: BasketLocalSource,
    private val authDataFactory: AuthDataFactory,
    private val preferences: PreferencesStore
) : AuthService {

    /**
     * Expiry is compared with System.currentTimeMillis, so it must be epoch milliseconds; at
     * equality the token already counts as expired.
     */
    override fun isAuthorized(): Boolean =
        authDataFactory.getTokenExpiresAt() > System.currentTimeMillis()

    override fun fetchWarehouses(): Completable {
        // Warehouses are loaded only when no auth token is stored.
        return if (preferences.getAuthToken() != null) {
            Completable.complete()
        } else {
            // Shop id is read once here and may be null; ignoreElement drops the cities response
            // after the fetcher has seen it.
            val fetchAction = ShopWarehouseFetcher(
                shopId = preferences.getShopId(),
                authService = this
            )
            repository.getShopsCities()
                .doOnSuccess(fetchAction)
                .ignoreElement()
        }
    }

    override fun clearCache(): Completable {
        return baskets.clearCache()
            .doOnComplete {
                // Runs only after the basket cache clears; if clearing fails, auth data stays.
                authDataFactory.clear()
            }
    }

    override fun logout(): Completable {
        // A failed closeToken leaves local state untouched.
        return repository.closeToken()
            .andThen(clearCache())
    }

    override fun closeSession(sessionId: String): Completable {
        return repository.closeSession(sessionId)
    }

    override fun revokeSession(sessionId: String): Completable {
        return repository.revokeSession(sessionId)
    }

    override fun getShopsCities(): Single<ShopsCitiesResponse> {
        return repository.getShopsCities()
    }

    override fun signIn(username: String, password: String): Maybe<AuthorizationResponse> {
        // Deferred to subscription, so a missing shop id arrives as onError.
        return Single.fromCallable {
            // Generated once, stored and reused on later sign-ins.
            val uuid = preferences.getDeviceId() ?: UUID.randomUUID().toString().also {
                preferences.setDeviceId(it)
            }
            AuthorizationRequest(
                username = username,
                password = password,
                shopId = getShopId(),
                deviceId = uuid
            )
        }.flatMap { request ->
            repository.signIn(request)
        }.flatMapMaybe { response ->
            if (response.token != null && response.expiresIn != null) {
                authDataFactory.onLogin(username, response.token!!, response.expiresIn!!)
                // Login is stored first, so a failed invalidation errors the Maybe while the user
                // stays logged in.
                baskets.invalidateCache().andThen(Maybe.empty())
            } else {
                // Without token or expiry nothing is stored and the response goes to the caller.
                Maybe.just(response)
            }
        }
    }

    override fun checkAuthenticationWithCode(
        sessionId: String,
        code: String,
        username: String
    ): Completable {
        return repository.checkAuthenticationMessage(
            sessionId,
            CheckAuthenticationMessageRequest(code)
        ).doOnSuccess {
            authDataFactory.onLogin(username, it.token, it.expiresIn)
        }.flatMapCompletable {
            baskets.invalidateCache()
        }
    }

    override fun checkAuthentication(sessionId: String, username: String): Completable {
        return repository.checkAuthentication(sessionId)
            .doOnSuccess {
                authDataFactory.onLogin(username, it.token, it.expiresIn)
            }
            .flatMapCompletable {
                baskets.invalidateCache()
            }
    }

    private fun getShopId() = preferences.getShopId() ?: error("Shop id must not be null")
}
