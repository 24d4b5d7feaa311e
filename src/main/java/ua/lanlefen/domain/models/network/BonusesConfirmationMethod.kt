/*
 * Bonus confirmation methods, serialized by Jackson as IVR and OTP.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class BonusesConfirmationMethod {
    @JsonProperty("IVR")
    IVR,

    @JsonProperty("OTP")
    OTP,
}
