/*
 * Maps the JSON field "documentId" onto basketId and ignores any other keys in the response.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class VerifyOrderResponse(
    @JsonProperty("documentId") val basketId: String
)
