/*
 * JSON body for a layout recommendation request: the item ids, plus optional subcategory ids and
 * shelf space, which are left out of the JSON when null.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class LayoutRecommendationsRequest(
  @JsonProperty("itemIds")
  val itemIds: List<String>,

  @JsonProperty("subcategoryIds")
  val subcategoriesIds: List<String>? = null,

  @JsonProperty("shelfSpace")
  val shelfSpace: LayoutShelfSpace? = null
)
