/*
 * Parses a notification's title and text from JSON; imageUrl may be absent or null, and unknown
 * fields are skipped.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InfoNotificationMessage(
    @JsonProperty(required = true, value = "title") val title: String,
    @JsonProperty(required = true, value = "text") val text: String,
    @JsonProperty(required = false, value = "imageUrl") val imageUrl: String?
)
