/*
 * Implements AuthApi by passing each call straight through to one AuthService method. The session
 * id or body goes along unchanged. Several methods reach service methods with different names, so
 * the mapping below is one to one but not by name.
 */
package data.remote

import app.data.AuthApi
import fc.AuthService
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

/**
 * Only refreshSession reads tokenSupplier. Every other call here goes out without the supplied token.
 */
class AuthRepository(private val service: AuthService,
                     private val tokenSupplier: () -> String) : AuthApi {

    /**
     * Exchanges a session id for an authorization token response.
     */
    override fun getAuthToken(sessionId: String): Single<AuthorizationTokenResponse> =
            service.getAuthorizationToken(sessionId)

    override fun authorize(body: AuthorizationRequest): Single<AuthorizationResponse> =
            service.authorize(body)

    /**
     * Both the session id and the body are forwarded, and the reply has the same type as
     * getAuthToken's.
     */
    override fun checkAuthenticationMessage(sessionId: String, body: CheckAuthenticationMessageRequest): Single<AuthorizationTokenResponse> =
            service.checkAuthentication(sessionId, body)

    /**
     * deleteSession maps to cancelAuthentication.
     */
    override fun deleteSession(sessionId: String): Completable = service.cancelAuthentication(sessionId)

    /**
     * closeSession maps to confirmAuthentication.
     */
    override fun closeSession(sessionId: String): Completable = service.confirmAuthentication(sessionId)

    /**
     * The token is read at call time, so refreshSession sends whatever tokenSupplier returns then.
     */
    override fun refreshSession(): Completable = service.logout(tokenSupplier())

    /**
     * Needs no session id or token.
     */
    override fun getShopsCities(): Single<ShopsCitiesResponse> = service.getShopsCities()
}
