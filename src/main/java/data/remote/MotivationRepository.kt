/*
 * Fetches motivation data for a shop through MotivationService, sending the request body with a
 * token read at call time.
 */
package data.remote

import fc.MotivationService
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse

class MotivationRepository(private val service: MotivationService,
                           private val tokenSupplier: () -> String) {

    fun getMotivation(shopId: String, body: MotivationRequest): Single<MotivationResponse> =
            service.getMotivation(shopId, body, tokenSupplier())
}
