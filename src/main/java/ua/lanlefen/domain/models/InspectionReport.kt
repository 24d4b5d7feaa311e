/*
 * Flat record of one product's inspection result: its id and name, the state type taken from
 * Basket.InspectionReport.Item, and an optional comment.
 */
package ua.lanlefen.domain.models

import ua.lanlefen.domain.models.network.Basket

data class InspectionReport(
        val productId: String,
        val comment: String?,
        val state: Basket.InspectionReport.Item.State,
        val productName: String
)
