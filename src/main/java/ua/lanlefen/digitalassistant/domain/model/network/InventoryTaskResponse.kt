/*
 * Jackson-bound response that carries a task id and its inventory categories, with both keys
 * marked required and any unknown JSON fields ignored.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class InventoryTaskResponse(
    @JsonProperty(value = "id", required = true)
    val id: String,

    @JsonProperty(value = "subcategories", required = true)
    val subcategories: List<InventoryCategory>
)
