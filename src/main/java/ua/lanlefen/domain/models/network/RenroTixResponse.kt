/*
 * Wraps the required items list of recommended products and ignores any other JSON fields.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class RenroTixResponse(
  @JsonProperty(value = "items",required = true)
  val items: List<RenroTixProduct>
)
