/*
 * Response that maps the JSON array "layouts" onto a list of JaltaraCategory and ignores any
 * unknown fields.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class JaltaraCategoriesResponse(
    @JsonProperty(value = "layouts", required = true)
    val categories: List<JaltaraCategory>
)
