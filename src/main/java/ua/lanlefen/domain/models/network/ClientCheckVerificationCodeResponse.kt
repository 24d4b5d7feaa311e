/*
 * Reads the JSON key id into clientId, so the property name differs from the wire name.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class ClientCheckVerificationCodeResponse(
    @JsonProperty("id") val clientId: String
)
