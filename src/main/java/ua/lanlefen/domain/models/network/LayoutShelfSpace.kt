/*
 * Shelf space ids and integer types, sent as the shelfSpace part of a layout recommendations
 * request.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class LayoutShelfSpace(
  @JsonProperty("ids")
  val ids: List<String>,
  @JsonProperty("types")
  val types: List<Int>,
)
