package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Maps the JSON values "0" and "1" to the highlighting levels of a bank decision.
 */
enum class BankDecisionHighlighting {
    @JsonProperty("0") NONE,
    @JsonProperty("1") GREEN
}
