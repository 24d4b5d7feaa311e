/*
 * Retrofit endpoint that posts a period request for a shop and returns the seller's motivation;
 * the token is the full Authorization header value.
 */
package fc

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse

/** The seller's bonus for the sales of a period. */
interface MotivationService {

    @POST("digital-assist/mobile/motivation")
    fun getMotivation(
        @Query("shopId") shopId: String,
        @Body body: MotivationRequest,
        @Header("Authorization") token: String
    ): Single<MotivationResponse>
}
