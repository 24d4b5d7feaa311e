/*
 * JSON body whose keys code and shopId hold a verification code and a shop id.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class ClientCheckVerificationCodeRequest(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("shopId")
    val shopId: String
)
