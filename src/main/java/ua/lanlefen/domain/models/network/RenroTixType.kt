/*
 * Action recommended for a product. typeByUIPosition maps positions 0, 1 and 2 to REMOVE, PUT and
 * LEAVE, which is not declaration order, and throws for any other position.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class RenroTixType {
  @JsonProperty("REMOVE")
  REMOVE,
  @JsonProperty("LEAVE")
  LEAVE,
  @JsonProperty("PUT")
  PUT;

  companion object {
    fun typeByUIPosition(position: Int) = when (position) {
      0 -> REMOVE
      1 -> PUT
      2 -> LEAVE
      else -> error("Wrong RenroTixType position")
    }
  }
}
