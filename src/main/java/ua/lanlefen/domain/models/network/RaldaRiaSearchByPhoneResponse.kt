/*
 * Reply to a phone search, read with Jackson, that keeps only each order's id and ignores other
 * fields.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RaldaRiaSearchByPhoneResponse(
    @JsonProperty(required = true, value = "orders") val orders: List<Order>,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Order(
        @JsonProperty(required = true, value = "id") val id: String,
    )
}
