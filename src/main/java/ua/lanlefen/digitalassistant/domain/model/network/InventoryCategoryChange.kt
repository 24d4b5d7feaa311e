/*
 * Pairs a category id with its item changes, under JSON keys id and items.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonProperty

data class InventoryCategoryChange(
    @JsonProperty("id") val id: String,
    @JsonProperty("items") val items: List<InventoryCategoryItemChange>
)
