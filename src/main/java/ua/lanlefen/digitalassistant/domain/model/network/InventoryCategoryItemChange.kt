/*
 * Pairs an item id with a quantity, under JSON keys id and qty.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonProperty

data class InventoryCategoryItemChange(
    @JsonProperty("id") val id: String,
    @JsonProperty("qty") val qty: Int
)
