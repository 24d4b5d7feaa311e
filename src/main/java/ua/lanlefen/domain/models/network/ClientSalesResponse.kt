/*
 * Maps a client's sales-history JSON into nested immutable Kotlin classes through Jackson
 * constructor binding: the response holds sales, and each sale holds its line items. Every
 * property is marked required, so a payload missing any listed key fails to deserialize, while
 * unknown keys are skipped at every level.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The sales list may be empty, because an empty array still satisfies the required flag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ClientSalesResponse(
    @param:JsonProperty(value = "sales", required = true) val sales: List<Sale>
) {

    /**
     * The date stays as raw text and is not parsed here, while prices and bonuses are bound as
     * Float.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Sale(
        @param:JsonProperty(value = "price", required = true) val price: Float,
        @param:JsonProperty(value = "date", required = true) val date: String,
        @param:JsonProperty(value = "accruedBonuses", required = true) val accruedBonuses: Float,
        @param:JsonProperty(value = "writtenOffBonuses", required = true) val writtenOffBonuses: Float,
        @param:JsonProperty(value = "items", required = true) val items: List<Item>
    ) {

        /**
         * The JSON key "qty" is bound to quantity, and the other keys match their property names.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Item(
            @param:JsonProperty(value = "id", required = true) val id: String,
            @param:JsonProperty(value = "name", required = true) val name: String,
            @param:JsonProperty(value = "imageUrl", required = true) val imageUrl: String,
            @param:JsonProperty(value = "qty", required = true) val quantity: Int,
            @param:JsonProperty(value = "price", required = true) val price: Float,
            @param:JsonProperty(value = "accruedBonuses", required = true) val accruedBonuses: Float,
            @param:JsonProperty(value = "writtenOffBonuses", required = true) val writtenOffBonuses: Float,
            @param:JsonProperty(value = "isService", required = true) val isService: Boolean
        )
    }
}
