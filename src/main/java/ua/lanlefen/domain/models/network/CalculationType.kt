/*
 * Lists the two calculation types, each bound to its same-named JSON string.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class CalculationType {
    @JsonProperty("STANDARD") STANDARD,
    @JsonProperty("CREDIT_GO_BEYOND") CREDIT_GO_BEYOND,
}
