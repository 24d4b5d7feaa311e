/*
 * Wraps the JSON shelfSpaces array, exposed here as zones.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LayoutBrandZonesResponse(
    @JsonProperty(required = true, value = "shelfSpaces") val zones: List<LayoutBrandZone>
)
