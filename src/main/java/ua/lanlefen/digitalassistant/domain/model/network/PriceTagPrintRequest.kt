/*
 * Carries the JSON body of a price-tag print request; Jackson writes each property under its
 * annotated key, so productIds goes out as itemIds.
 */
package ua.lanlefen.digitalassistant.domain.model.network

import com.fasterxml.jackson.annotation.JsonProperty
import ua.lanlefen.domain.models.PriceTagFormat

data class PriceTagPrintRequest(
        @JsonProperty("itemIds") val productIds: List<String>,
        @JsonProperty("type") val format: PriceTagFormat,
        @JsonProperty("withoutRemains") val withoutRemains: Boolean,
        @JsonProperty("numberOfCopies") val copiesCount: Int
)
