/*
 * Request body that wraps category changes, which Jackson serializes under the JSON key
 * "subcategories".
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonProperty

data class InventoryChangeRequest(
    @JsonProperty("subcategories")
    val categories: List<InventoryCategoryChange>
)
