/*
 * Extension helpers that turn a LayoutType into the shelf-space part of a print request and read
 * display values from a RenroTixProduct.
 */
package ua.lanlefen.domain.models.network

import android.content.Context
import jb.StringResources

/**
 * A category has no shelf space, a brand zone gets weight 1, and each promo-place zone gets 0.
 */
fun LayoutType.toShelfSpace(): LayoutShelfSpace? =
    when (this) {
        is LayoutType.Category -> null
        is LayoutType.BrandZone -> LayoutShelfSpace(listOf(shelfSpaceId), listOf(1))
        is LayoutType.PromoPlace -> LayoutShelfSpace(brandZonesIds, brandZonesIds.map { 0 })
    }

/**
 * Bonus, present and discount are each converted with toInt and filled into the format in that
 * order.
 */
fun RenroTixProduct.bonusWithGiftAndDiscount(context: Context): String =
    price.let { price ->
        context.getString(
            StringResources.bonusGiftDiscountFormat,
            price.bonus.toInt(),
            price.present.toInt(),
            price.discount.toInt()
        )
    }

val RenroTixProduct.brandZoneName: String?
    get() = brandZones?.firstOrNull()?.name

val RenroTixProduct.rma: String?
    get() = markers.rma?.name

fun RenroTixProduct.isAvailableInShop() =
    availability.shop > 0

/**
 * Null when no credit mark is set; otherwise the id as an Int, prefixed with P.
 */
val RenroTixProduct.creditMarker: String?
    get() = markers.creditMarkId?.let { "P${it.toInt()}" }
