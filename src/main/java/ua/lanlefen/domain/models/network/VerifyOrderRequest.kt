/*
 * Builds a confirmation body whose method is either "OTP" with a code or "IVR" without one;
 * NON_NULL keeps null fields out of the JSON.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class VerifyOrderRequest(@JsonProperty("confirmation") val confirmation: Confirmation) {
    companion object {
        fun opt(code: String) = VerifyOrderRequest(Confirmation("OTP", code))
        /**
         * Because otpCode is null here, the NON_NULL rule on Confirmation leaves otpCode out, so
         * only method "IVR" is sent.
         */
        fun ivr() = VerifyOrderRequest(Confirmation("IVR", null))
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Confirmation(@JsonProperty("method") val method: String,
                            @JsonProperty("otpCode") val otpCode: String?)
}
