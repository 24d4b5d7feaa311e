/*
 * Declares the sign-in and session calls as RxJava types: each Completable only signals finishing
 * or failing, getShopsCities emits one response, and signIn is a Maybe, so it may complete without
 * a response.
 */
package app.repository3

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

/**
 * Sign-in and the seller's session.
 */
interface AuthService {
    fun checkAuthorization(): Completable
    /**
     * isAuthorized is the only synchronous member, answering with a plain Boolean instead of a
     * stream.
     */
    fun isAuthorized(): Boolean
    fun fetchWarehouses(): Completable
    fun clearCache(): Completable
    fun logout(): Completable
    fun closeSession(sessionId: String): Completable
    fun revokeSession(sessionId: String): Completable
    fun getShopsCities(): Single<ShopsCitiesResponse>
    fun signIn(username: String, password: String): Maybe<AuthorizationResponse>
    fun checkAuthenticationWithCode(sessionId: String, code: String, username: String): Completable
    fun checkAuthentication(sessionId: String, username: String): Completable
}
