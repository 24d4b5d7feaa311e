package data.remote

import fc.AuthService
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

/**
 * Only logout reads tokenSupplier. Every other call here goes out without the supplied token.
 */
class AuthRepository(private val service: AuthService,
                     private val tokenSupplier: () -> String) {

    /**
     * The session calls below are keyed by sessionId alone. No supplied token is sent with them.
     */
    fun getAuthorizationToken(sessionId: String): Single<AuthorizationTokenResponse> =
            service.getAuthorizationToken(sessionId)

    fun authorize(body: AuthorizationRequest): Single<AuthorizationResponse> =
            service.authorize(body)

    fun checkAuthentication(sessionId: String, body: CheckAuthenticationMessageRequest): Single<AuthorizationTokenResponse> =
            service.checkAuthentication(sessionId, body)

    fun cancelAuthentication(sessionId: String): Completable = service.cancelAuthentication(sessionId)

    fun confirmAuthentication(sessionId: String): Completable = service.confirmAuthentication(sessionId)

    /**
     * The token is read at call time, so logout sends whatever tokenSupplier returns then.
     */
    fun logout(): Completable = service.logout(tokenSupplier())

    fun getShopsCities(): Single<ShopsCitiesResponse> = service.getShopsCities()
}
