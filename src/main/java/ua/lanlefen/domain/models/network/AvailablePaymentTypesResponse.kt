/*
 * Holds the payment types parsed from the paymentTypes JSON array and ignores any other keys in
 * the response.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.PaymentType

@JsonIgnoreProperties(ignoreUnknown = true)
data class AvailablePaymentTypesResponse(
    @param:JsonProperty("paymentTypes") val paymentTypes: List<PaymentType>
)
