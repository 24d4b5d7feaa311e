/*
 * Maps a JSON object with a required "addresses" array to a list of saved delivery addresses.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class SavedDeliveryAddressesResponse(
    @param:JsonProperty(required = true, value = "addresses") val addresses: List<SavedDeliveryAddress>,
)
