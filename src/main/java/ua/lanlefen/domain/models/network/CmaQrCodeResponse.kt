/*
 * Maps a JSON response holding a list of content entries, each with a url, and ignores unknown
 * keys at both levels.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class CmaQrCodeResponse(
    @JsonProperty(value = "content", required = true)
    val content: List<Content>
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Content(
        @JsonProperty(value = "url", required = true)
        val url: String
    )
}
