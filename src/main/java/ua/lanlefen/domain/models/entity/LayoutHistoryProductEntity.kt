/*
 * Holds a snapshot of a network product tied to a history record, copying its prices, stock
 * counts, markers and a brand zone into nested value types. The secondary constructor turns a
 * RenroTixProduct into this entity field by field.
 */
package ua.lanlefen.domain.models.entity

import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.RenroTixType

data class LayoutHistoryProductEntity(
    val id: Long? = null,
    val historyId: Long = 0,
    val productId: String,
    val name: String,
    val imageUrl: String,
    val type: RenroTixType,
    val prices: Price,
    val availability: Availability,
    val marker: Marker,
    val brandZone: BrandZone?
) {

    /**
     * Leaves id null and historyId 0, since the product carries neither. Only the first brand zone
     * is kept, and a null or empty brandZones list gives a null brandZone.
     */
    constructor(product: RenroTixProduct) : this(
        productId = product.id,
        name = product.name,
        imageUrl = product.imageUrl,
        type = product.type,
        prices = Price(
            product.price.price,
            product.price.bonus,
            product.price.discount,
            product.price.discountPrice,
            product.price.present,
            product.price.relative
        ),
        availability = Availability(
            product.availability.shop,
            product.availability.otherShops,
            product.availability.distributionCenter
        ),
        marker = Marker(
            product.markers.creditMarkId,
            product.markers.rma?.let { rma -> Marker.Rma(rma.id, rma.name) }
        ),
        brandZone = product.brandZones?.firstOrNull()?.let { brandZone -> BrandZone(brandZone.id, brandZone.name) }
    )

    data class Price(
        val price: Float,
        val bonus: Float,
        val discount: Float,
        val discountPrice: Float,
        val present: Float,
        val relative: Boolean
    )

    data class Availability(
        val shop: Int,
        val otherShops: Int,
        val distributionCenter: Int
    )

    data class Marker(
        val creditMarkId: Int?,
        val rma: Rma?
    ) {
        data class Rma(
            val id: String,
            val name: String
        )
    }

    data class BrandZone(
        val id: String,
        val name: String
    )
}
