package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Serialized as a JSON object holding only "clientId".
 */
data class LinkClientToBasketRequest(
  @JsonProperty("clientId")
  val clientId: String,
)
