/*
 * Reads the client id from the JSON field "id", which must be present. Other keys are ignored.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RalbeViaClientSearchResponse(
    @JsonProperty(value = "id", required = true)
    val clientId: String
)
