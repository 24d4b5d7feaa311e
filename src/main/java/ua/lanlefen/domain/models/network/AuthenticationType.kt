/*
 * Lists the second-factor methods: JSON "OTP" maps to MESSAGE and "IVR" to CALL.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class AuthenticationType {
    @JsonProperty("OTP")    MESSAGE,
    @JsonProperty("IVR")    CALL
}
