/*
 * Declares sign-in calls as Rx types: authorize takes a request body, and the token fetch, message
 * check, session delete and session close are keyed by a session id string. refreshSession takes
 * no id. The list of shop cities is also fetched here. Calls that return no data are Completable.
 */
package app.data

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

interface AuthApi {

    fun authorize(body: AuthorizationRequest): Single<AuthorizationResponse>

    fun getAuthToken(sessionId: String): Single<AuthorizationTokenResponse>

    fun checkAuthenticationMessage(
        sessionId: String,
        body: CheckAuthenticationMessageRequest
    ): Single<AuthorizationTokenResponse>

    fun deleteSession(sessionId: String): Completable

    fun refreshSession(): Completable

    fun closeSession(sessionId: String): Completable

    fun getShopsCities(): Single<ShopsCitiesResponse>
}
