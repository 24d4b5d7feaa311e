/*
 * Reads a preorder reply from JSON, requiring an "id" and skipping any other fields.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PreorderResponse(
    @JsonProperty(value = "id", required = true) val id: String
)
