package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Null categoryIds or shelfSpace are left out of the serialized JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class LayoutPrintRequest(
    @JsonProperty("printerName") val printerName: String,
    @JsonProperty("itemIds") val productIds: List<String>,
    @JsonProperty("subcategoryIds") val categoryIds: List<String>?,
    @JsonProperty("shelfSpace") val shelfSpace: LayoutShelfSpace?
)
