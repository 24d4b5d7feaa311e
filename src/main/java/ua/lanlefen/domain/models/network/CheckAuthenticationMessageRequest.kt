/*
 * Request body that carries one authentication code under the JSON name code.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckAuthenticationMessageRequest(
    @JsonProperty("code")
    val code: String
)
