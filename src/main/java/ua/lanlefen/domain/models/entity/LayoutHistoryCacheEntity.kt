/*
 * A cached layout history record. At least one of the three nullable id fields must be non-null,
 * or layoutType throws.
 */
package ua.lanlefen.domain.models.entity

import java.util.Date

data class LayoutHistoryCacheEntity(
    val id: Long,
    val date: Date,
    val subcategoryIds: List<String>?,
    val shelfSpaceId: String?,
    val promoShelfSpaceIds: List<String>?,
    val scannedIds: List<String>,
    val products: List<LayoutHistoryProductEntity>
)
