/*
 * Serializes to a JSON object that holds only the device id under "id".
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthorizationRequestDevice constructor(@JsonProperty("id") val id: String)
