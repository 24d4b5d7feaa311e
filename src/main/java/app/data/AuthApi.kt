package app.data

import io.reactivex.Completable
import io.reactivex.w_2
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

interface AuthApi {

    fun authorize(body: AuthorizationRequest): w_2<AuthorizationResponse>

    fun getAuthToken(sessionId: String): w_2<AuthorizationTokenResponse>

    fun checkAuthenticationMessage(
        sessionId: String,
        body: CheckAuthenticationMessageRequest
    ): w_2<AuthorizationTokenResponse>

    /**
     * deleteSession and closeSession both take the session id explicitly.
     */
    fun deleteSession(sessionId: String): Completable

    /**
     * refreshSession takes no session id, unlike the other session calls.
     */
    fun refreshSession(): Completable

    fun closeSession(sessionId: String): Completable

    fun getShopsCities(): w_2<ShopsCitiesResponse>
}
