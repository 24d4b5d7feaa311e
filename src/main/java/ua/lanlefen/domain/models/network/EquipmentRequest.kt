/*
 * Request body carrying a single phone number under the JSON key phone.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class EquipmentRequest(
    @JsonProperty("phone") val phone: String
)
