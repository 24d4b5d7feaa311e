package app.data

import io.reactivex.w_2
import ua.lanlefen.digitalassistant.domain.model.network.MotivationRequest
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse

/**
 * Репозиторий для работы с мотивацией
 */
interface MotivationRepository {
    /**
     * Both the shop id and the request body are required.
     */
    fun getMotivation(shopId: String, body: MotivationRequest): w_2<MotivationResponse>
}
