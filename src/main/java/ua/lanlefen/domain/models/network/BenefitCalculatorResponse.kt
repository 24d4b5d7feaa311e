/*
 * Benefit calculator reply with float prices and an integer total benefit; all three keys are
 * required.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Without ignoreUnknown, extra keys follow the mapper's unknown-property setting.
 */
data class BenefitCalculatorResponse(
    @JsonProperty(value = "price", required = true) val price: Float,
    @JsonProperty(value = "discountPrice", required = true) val discountPrice: Float,
    @JsonProperty(value = "totalBenefit", required = true) val totalBenefit: Int,
)
