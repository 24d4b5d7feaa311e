/*
 * Holds two flags parsed from JSON, whether a promotion is active and whether a lead exists,
 * ignoring any unknown keys.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class BasketOtpStatusResponse(
    @JsonProperty("isPromotionActive")
    val isPromotionActive: Boolean,
    @JsonProperty("hasLead")
    val hasLead: Boolean
)
