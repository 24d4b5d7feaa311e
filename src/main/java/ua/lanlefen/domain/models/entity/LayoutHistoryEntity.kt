/*
 * A layout history entry with the same fields as LayoutHistoryCacheEntity, minus its product list.
 */
package ua.lanlefen.domain.models.entity

import java.util.Date

data class LayoutHistoryEntity(
    val id: Long,
    val date: Date,
    val subcategoryIds: List<String>?,
    val shelfSpaceId: String?,
    val promoShelfSpaceIds: List<String>?,
    val scannedIds: List<String>
)
