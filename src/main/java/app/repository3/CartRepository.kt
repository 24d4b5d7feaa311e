package app.repository3

import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.MotivationResponse
import ua.lanlefen.digitalassistant.domain.model.ui.Motivation

/** The seller's motivation for the active basket, or for one item in a shop. */
interface CartRepository {
    fun getMotivation(): Single<Motivation>
    fun getMotivationResponse(itemId: String, shopId: String, discountPrice: Float?): Single<MotivationResponse>
}
