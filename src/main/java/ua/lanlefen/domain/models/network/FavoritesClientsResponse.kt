/*
 * Parses a list of favorite clients, each with an id, an optional first name, a phone and one card
 * with total and available balances. Unknown JSON keys are ignored at all three levels, and every
 * other key is required.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class FavoritesClientsResponse(
        @JsonProperty(value = "clients", required = true) val clients: MutableList<Client>
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Client(
            @JsonProperty(value = "id", required = true) val id: String,
            @JsonProperty(value = "firstName", required = false) val firstName: String?,
            @JsonProperty(value = "phone", required = true) val phoneNumber: String,
            @JsonProperty(value = "card", required = true) val card: Card
    ) {
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Card(
                @JsonProperty(value = "number", required = true) val number: String,
                @JsonProperty(value = "totalBalance", required = true) val totalBalance: Float,
                @JsonProperty(value = "availableBalance", required = true) val availableBalance: Float
        )
    }
}
