/*
 * Retrofit endpoints for a seller's sign-in and sign-out. authorize starts the sign-in; the
 * session calls then fetch a token, check a message, confirm or cancel, each by session id. Of
 * these calls only logout takes a token, so the rest can run before sign-in.
 */
package fc

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import ua.lanlefen.domain.models.network.AuthorizationRequest
import ua.lanlefen.domain.models.network.AuthorizationResponse
import ua.lanlefen.domain.models.network.AuthorizationTokenResponse
import ua.lanlefen.domain.models.network.CheckAuthenticationMessageRequest
import ua.lanlefen.domain.models.network.ShopsCitiesResponse

/**
 * Sign-in of a seller: credentials give a token, or a session that a second step (code or call)
 * turns into a token.
 */
interface AuthService {

    @POST("digital-assist/mobile/auth/authorize")
    fun authorize(@Body body: AuthorizationRequest): Single<AuthorizationResponse>

    /**
     * Both this call and checkAuthentication answer with a token response; this one needs only the
     * session id, while the other also sends a message body.
     */
    @GET("digital-assist/mobile/auth/sessions/{sessionId}/token")
    fun getAuthorizationToken(@Path("sessionId") sessionId: String): Single<AuthorizationTokenResponse>

    @POST("digital-assist/mobile/auth/sessions/{sessionId}/check")
    fun checkAuthentication(
        @Path("sessionId") sessionId: String,
        @Body body: CheckAuthenticationMessageRequest
    ): Single<AuthorizationTokenResponse>

    /**
     * Completable calls bring back no body and report only success or an error.
     */
    @DELETE("digital-assist/mobile/auth/sessions/{sessionId}")
    fun cancelAuthentication(@Path("sessionId") sessionId: String): Completable

    @PUT("digital-assist/mobile/auth/sessions/{sessionId}/confirmation")
    fun confirmAuthentication(@Path("sessionId") sessionId: String): Completable

    @POST("digital-assist/mobile/auth/logout")
    fun logout(@Header("Authorization") token: String): Completable

    /**
     * Carries no Authorization header, so it can be called before sign-in.
     */
    @GET("digital-assist/mobile/shops/cities")
    fun getShopsCities(): Single<ShopsCitiesResponse>
}
