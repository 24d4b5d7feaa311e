/*
 * Retrofit endpoints for ratings: the seller rating is asked for per shop, while the mission
 * rating takes only the token.
 */
package fc

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating

/** The seller's rating in the shop and in the missions. */
interface RatingService {

    @GET("digital-assist/mobile/rating/seller")
    fun getSellerRating(@Query("shopId") shopId: String, @Header("Authorization") token: String): Single<SellerRating>

    /**
     * No shop id is sent, so the answer does not depend on the chosen shop.
     */
    @GET("digital-assist/mobile/rating/missions")
    fun getMissionRating(@Header("Authorization") token: String): Single<RMissionRatingResponse>
}
