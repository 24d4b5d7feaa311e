/*
 * Response reduced to the order's short number; a missing orderShortNumber fails parsing.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EquipmentResponse(
        @JsonProperty(value = "orderShortNumber", required = true) val orderShortNumber: String
)
