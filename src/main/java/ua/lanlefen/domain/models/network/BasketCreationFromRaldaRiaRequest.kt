/*
 * Request body naming a shop id, an internet id and a Mode; each Mode constant is written and read
 * as its JsonProperty string.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class BasketCreationFromRaldaRiaRequest(
    @param:JsonProperty("shopId") val shopId: String,
    @param:JsonProperty("internetId") val internetId: String,
    @param:JsonProperty("mode") val mode: BasketCreationFromRaldaRiaRequest.Mode
) {
    enum class Mode {
        @JsonProperty("ACCORDING_SHOP")
        AccordingShop,

        @JsonProperty("ACCORDING_INTERNET_ORDER")
        AccordingRaldaRia
    }
}
