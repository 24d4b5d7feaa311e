/*
 * Holds the token and its expiresIn value parsed from JSON; both keys must be present, and any
 * other keys are ignored.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AuthorizationTokenResponse(
    @param:JsonProperty(value = "token", required = true) val token: String,
    @param:JsonProperty(value = "expiresIn", required = true) val expiresIn: Long
)
