/*
 * Holds the QR code string from a payment response; unknown JSON fields are ignored.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class QRPaymentResponse(
    @JsonProperty("qrCode") val qrCode: String
)
