/*
 * Models a price tag for one product, created directly or from a Product or RenroTixProduct
 * network model and stamped with the current time. Extension members derive availability, discount
 * and printed state, and setPrinted returns a copy rather than changing the tag.
 */
package ua.lanlefen.domain.models.entity

import android.content.Context
import android.os.Parcelable

import java.util.Date

import kotlinx.parcelize.Parcelize

import resources.Strings

import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.Product

@Parcelize
data class PriceTagEntity(
    val id: Long? = null,
    val productId: String,
    val name: String,
    val remainInShop: Int,
    val imageUrl: String?,
    val dateAdded: Date,
    val datePrinted: Date?,
    val price: Price?,
    val bonuses: Bonuses?
) : Parcelable {
    /**
     * Used for new, unsaved tags: id and datePrinted are both null, so wasPrinted starts false.
     */
    constructor(productId: String, name: String, remainInShop: Int, imageUrl: String?, dateAdded: Date, price: Price?, bonuses: Bonuses?) :
            this(null, productId, name, remainInShop, imageUrl, dateAdded, null, price, bonuses)

    /**
     * Price and bonuses stay null when the product has no prices, and remainInShop comes from the
     * shop's availability.
     */
    constructor(product: Product) :
            this(product.id, product.name, product.availability.shop, product.images?.avatarUrl, Date(),
                product.prices?.let { Price(it.price, it.discountPrice) },
                product.prices?.let { Bonuses(it.bonus, it.present, it.discount) })


    /**
     * Unlike the Product path, price fields are read without a null check, so price and bonuses
     * are never null here.
     */
    constructor(product: RenroTixProduct) :
            this(product.id, product.name, product.availability.shop, product.imageUrl, Date(),
                Price(product.price.price, product.price.discountPrice),
                Bonuses(product.price.bonus, product.price.present, product.price.discount))

    @Parcelize
    data class Price(
        val ordinary: Float,
        val discount: Float
    ) : Parcelable

    @Parcelize
    data class Bonuses(
        val bonus: Float,
        val gift: Float,
        val discount: Float
    ) : Parcelable
}

val PriceTagEntity.productIsAvailable: Boolean
    get() = remainInShop > 0

/**
 * True only when the discount price is below the ordinary one, e.g. 100 against 80; a missing
 * price gives false.
 */
val PriceTagEntity.productHasDiscount: Boolean
    get() = price?.let { it.ordinary > it.discount } ?: false

val PriceTagEntity.wasPrinted: Boolean
    get() = datePrinted != null

fun PriceTagEntity.bonusWithGiftAndDiscount(context: Context): String? =
    bonuses?.let {
        // toInt truncates, so a bonus of 12.9 is shown as 12.
        context.getString(Strings.priceTagBonusFormat, it.bonus.toInt(), it.gift.toInt(), it.discount.toInt())
    }


fun PriceTagEntity.setPrinted(date: Date) = copy(
    datePrinted = date
)
