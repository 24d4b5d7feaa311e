/*
 * Reads seller and mission ratings through RatingService, with a token read at call time.
 */
package data.remote

import fc.RatingService
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.RMissionRatingResponse
import ua.lanlefen.digitalassistant.domain.model.network.SellerRating

class RatingRepository(private val service: RatingService,
                       private val tokenSupplier: () -> String) {

    fun getSellerRating(shopId: String): Single<SellerRating> =
            service.getSellerRating(shopId, tokenSupplier())

    /**
     * Takes no shop id, so the result depends only on the token.
     */
    fun getMissionRating(): Single<RMissionRatingResponse> =
            service.getMissionRating(tokenSupplier())
}
