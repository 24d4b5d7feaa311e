/*
 * Parcelable request for the benefit calculator that carries a share id and its discount.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * The Kotlin field shareId is read and written as the JSON key abatementId, and both keys are
 * required.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class BenefitCalculatorRequest(
    @JsonProperty(value = "abatementId", required = true) val shareId: String,
    @JsonProperty(value = "discount", required = true) val discount: BenefitCalculatorDiscountRequest,
) : Parcelable
