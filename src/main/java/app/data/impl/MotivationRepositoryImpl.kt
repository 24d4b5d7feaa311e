/*
 * Passes the shop id and request body straight to the client's motivation repository and returns
 * its Single as is, with no caching or mapping.
 */
package app.data.impl

import app.auth.AuthClient
import app.data.MotivationRepository
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse

/**
 * The seller's bonus, as the server counts it.
 */
class MotivationRepositoryImpl(private val api: AuthClient) : MotivationRepository {

    override fun getMotivation(shopId: String, body: MotivationRequest): Single<MotivationResponse> =
        api.motivationRepository.getMotivation(shopId, body)
}
