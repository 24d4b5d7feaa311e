/*
 * Jackson request body that asks to write off an amount of bonuses, optionally with a confirmation
 * carrying a method and an OTP code.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

data class BonusesRequest(
    @JsonProperty("bonuses")
    val bonuses: Bonuses,
    @JsonProperty("confirmation")
    val confirmation: Confirmation?
) {

    data class Bonuses(
        @JsonProperty("writeOff")
        val writeOff: Float
    )

    /**
     * NON_NULL omits otpCode from the JSON when it is null, so only the method is sent.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Confirmation(
        @JsonProperty("method")
        val method: BonusesConfirmationMethod,
        @JsonProperty("otpCode")
        val otpCode: String? = null
    )

}
