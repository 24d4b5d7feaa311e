/*
 * Request body that lists inspection report items, each sent with its id, a comment and a state;
 * all three fields are marked required.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

data class BasketInspectionReportRequest(
    @param:JsonProperty(required = true, value = "items")
    val items: List<Item>
) {
    data class Item(
        @param:JsonProperty(required = true, value = "id")
        val id: String,
        @param:JsonProperty(required = true, value = "comment")
        val comment: String,
        @param:JsonProperty(required = true, value = "state")
        val state: Basket.InspectionReport.Item.State,
    )
}
