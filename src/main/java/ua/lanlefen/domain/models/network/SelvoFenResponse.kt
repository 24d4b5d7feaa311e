/*
 * Wraps the required JSON "groups" array as a list of SelvoFenGroup objects.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class SelvoFenResponse(
    @JsonProperty(value = "groups", required = true)
    val groups: List<SelvoFenGroup>
)
