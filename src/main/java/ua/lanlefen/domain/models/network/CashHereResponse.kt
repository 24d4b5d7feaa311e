/*
 * Reads an optional paymentStatus string from JSON and ignores other fields; the value stays null
 * when absent. Unlike the other models, it is not Parcelable.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CashHereResponse (
    @JsonProperty(value = "paymentStatus", required = false) val paymentStatus: String?
)
