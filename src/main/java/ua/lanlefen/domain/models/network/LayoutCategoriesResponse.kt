/*
 * Wraps the JSON subcategories array as a list of LayoutCategory.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LayoutCategoriesResponse(
    @JsonProperty(required = true, value = "subcategories") val subcategories: List<LayoutCategory>
)
