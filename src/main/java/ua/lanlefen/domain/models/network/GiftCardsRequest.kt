/*
 * Request body that nests a write-off amount under giftCards, sent as giftCards.writeOff.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class GiftCardsRequest(
        @JsonProperty("giftCards") val giftCards: GiftCards
) {
    data class GiftCards(
            @JsonProperty("writeOff") val writeOff: Float
    )
}
