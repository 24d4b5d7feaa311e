/*
 * Jackson-mapped preorder request body: a language code, a client with phone and nested first
 * name, and items whose count is written to JSON as "qty".
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class PreorderRequest(
    @JsonProperty("lang") val lang: String,
    @JsonProperty("client") val client: Client,
    @JsonProperty("items") val items: List<Item>
) {
    /**
     * Convenience form for one product: sets lang to "uk" and wraps the name and the single item.
     */
    constructor(
        phone: String,
        name: String,
        productId: String,
        productCount: Int
    ) : this("uk", Client(phone, Client.Name(name)), listOf(Item(productId, productCount)))

    data class Client(
        @JsonProperty("phone") val phone: String,
        @JsonProperty("name") val name: Name
    ) {
        data class Name(@JsonProperty("first") val first: String)
    }

    data class Item(
        @JsonProperty("id") val id: String,
        @JsonProperty("qty") val count: Int
    )
}
