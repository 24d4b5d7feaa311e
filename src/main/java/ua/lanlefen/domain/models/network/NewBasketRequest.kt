/*
 * Request body for a shop, with an optional client id and an optional list of basket items.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class NewBasketRequest(
    @JsonProperty("shopId")
    val shopId: String,
    @JsonProperty("clientId")
    val clientId: String?,
    @JsonProperty("items")
    val items: List<BasketItemRequest>?
)
