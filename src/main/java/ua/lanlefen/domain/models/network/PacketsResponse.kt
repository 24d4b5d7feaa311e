/*
 * Maps a JSON response whose "packages" array lists items, each with an id, a type and a name.
 * Every field is required, and unknown keys are ignored.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PacketsResponse(
    @JsonProperty(value = "packages", required = true)
    val packets: List<Packet>
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Packet(
        @JsonProperty(value = "itemId", required = true)
        val itemId: String,
        @JsonProperty(value = "type", required = true)
        val type: String,
        @JsonProperty(value = "name", required = true)
        val name: String
    )
}
