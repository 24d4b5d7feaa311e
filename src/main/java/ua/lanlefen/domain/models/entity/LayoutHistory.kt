/*
 * Derives which layout a cached history entry describes from whichever id field is set.
 */
package ua.lanlefen.domain.models.entity

import ua.lanlefen.domain.models.network.LayoutType

fun LayoutHistoryCacheEntity.layoutType(): LayoutType = when {
    // The checks run in this order, so subcategories win when several fields are set. With none
    // set, it throws IllegalStateException.
    subcategoryIds != null -> LayoutType.Category(subcategoryIds)
    shelfSpaceId != null -> LayoutType.BrandZone(shelfSpaceId)
    promoShelfSpaceIds != null -> LayoutType.PromoPlace(promoShelfSpaceIds)
    else -> error("LayoutHistoryCacheEntity state error")
}
