/*
 * Declares one call that fetches a shop's data for a request body and emits a single response.
 */
package app.data

import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse

/**
 * Репозиторий для работы с мотивацией
 */
interface MotivationRepository {
    fun getMotivation(shopId: String, body: MotivationRequest): Single<MotivationResponse>
}
