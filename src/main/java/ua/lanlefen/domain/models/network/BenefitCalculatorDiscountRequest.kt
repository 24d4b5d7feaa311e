/*
 * Parcelable discount given as an amount, a percent or both; each defaults to null and may be
 * absent from JSON.
 */
package ua.lanlefen.domain.models.network

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Extra JSON keys are skipped rather than causing an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class BenefitCalculatorDiscountRequest(
    @JsonProperty(value = "amount", required = false) val amount: Float? = null,
    @JsonProperty(value = "percent", required = false) val percent: Float? = null,
) : Parcelable
