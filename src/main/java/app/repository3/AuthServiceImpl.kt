/*
 * Handles sign-in, session checks and logout by pairing AuthApi calls with local state in
 * preferences, the cached basket and authDataFactory. Each of the three login paths records the
 * token through authDataFactory.onLogin and then clears the cached basket. Logout and an expired
 * token both end in clearCache. Whether the user is signed in is judged locally, by comparing the
 * stored expiry with the device clock. signIn needs a stored shop id.
 */
package app.repository3

import app.basket2.BasketLocalSource
import app.data.AuthApi
import app.preferences.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.Consumer
import push.FirebaseTopicManager as AuthDataFactory
import java.util.UUID
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

class AuthServiceImpl(
    private val repository: AuthApi,
    private val baskets: BasketLocalSource,
    private val authDataFactory: AuthDataFactory,
    private val preferences: PreferencesStore
) : AuthService {

    /**
     * After the server turned the token down: a session that has run out is cleared.
     */
    override fun checkAuthorization(): Completable =
        Completable.defer { if (isAuthorized()) Completable.complete() else clearCache() }

    /**
     * An expiry equal to the current System.currentTimeMillis already counts as not authorized.
     */
    override fun isAuthorized(): Boolean =
        authDataFactory.getTokenExpiresAt() > System.currentTimeMillis()

    /**
     * With a stored auth token this completes at once and sends no request. Only without a token
     * are the cities fetched and the shop's warehouse saved, and ignoreElement drops the response
     * itself.
     */
    override fun fetchWarehouses(): Completable {
        return if (preferences.getAuthToken() != null) {
            Completable.complete()
        } else {
            val fetchAction = ShopWarehouseFetcher(
                shopId = preferences.getShopId(),
                authService = this
            )
            repository.getShopsCities()
                .doOnSuccess(fetchAction)
                .ignoreElement()
        }
    }

    /**
     * clearSubscription runs only after the basket is cleared; if clearing fails, the error passes
     * on and clearSubscription is skipped.
     */
    override fun clearCache(): Completable {
        return baskets.clearCachedBasket()
            .doOnComplete {
                authDataFactory.clearSubscription()
            }
    }

    override fun logout(): Completable {
        // andThen starts clearCache only after refreshSession completes, so a failed server call
        // leaves the local state in place.
        return repository.refreshSession()
            .andThen(clearCache())
    }

    override fun closeSession(sessionId: String): Completable {
        return repository.closeSession(sessionId)
    }

    override fun revokeSession(sessionId: String): Completable {
        return repository.deleteSession(sessionId)
    }

    override fun getShopsCities(): Single<ShopsCitiesResponse> {
        return repository.getShopsCities()
    }

    override fun signIn(username: String, password: String): Maybe<AuthorizationResponse> {
        // fromCallable builds the request at subscription, so a missing shop id becomes an error
        // of the returned Maybe rather than an exception thrown by signIn.
        return Single.fromCallable {
            // The first sign-in creates a random UUID and stores it as the device id; later calls
            // reuse the stored id.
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
            repository.authorize(request)
        }.flatMapMaybe { response ->
            if (response.token != null && response.expiresIn != null) {
                // With both token and expiresIn present, the login is recorded and the Maybe
                // completes empty once the basket is cleared. A response missing either value is
                // emitted to the caller instead.
                authDataFactory.onLogin(username, response.token!!, response.expiresIn!!)
                baskets.clearCachedBasket().andThen(Maybe.empty())
            } else {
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
            // onLogin runs before the basket is cleared, so a failed clear still leaves the login
            // recorded.
            authDataFactory.onLogin(username, it.token, it.expiresIn)
        }.flatMapCompletable {
            baskets.clearCachedBasket()
        }
    }

    override fun checkAuthentication(sessionId: String, username: String): Completable {
        return repository.getAuthToken(sessionId)
            .doOnSuccess {
                authDataFactory.onLogin(username, it.token, it.expiresIn)
            }
            .flatMapCompletable {
                baskets.clearCachedBasket()
            }
    }

    private fun getShopId() = preferences.getShopId() ?: error("Shop id must not be null")

    /**
     * Stores the warehouse of the given shop, as the cities response lists it.
     */
    private class ShopWarehouseFetcher(
        private val shopId: String?,
        private val authService: AuthServiceImpl
    ) : Consumer<ShopsCitiesResponse> {
        override fun accept(response: ShopsCitiesResponse) {
            // Searches the stores of all cities for one whose id equals shopId; with no match
            // nothing is saved. The nested class reads the outer class's private preferences
            // through authService.
            response.cities.flatMap { it.stores }.firstOrNull { it.id == shopId }
                ?.let { authService.preferences.saveWarehouseId(it.warehouseId) }
        }
    }
}
