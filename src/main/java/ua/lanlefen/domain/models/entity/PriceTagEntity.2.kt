package ua.lanlefen.domain.models.entity

import android.content.Context
import java.util.Date
import resources.Strings

val PriceTagEntity.productIsAvailable: Boolean
    get() = remainInShop > 0

/**
 * Null price or equal ordinary and discount prices count as no discount.
 */
val PriceTagEntity.productHasDiscount: Boolean
    get() = price?.let { it.ordinary > it.discount } ?: false

val PriceTagEntity.wasPrinted: Boolean
    get() = datePrinted != null

fun PriceTagEntity.bonusWithGiftAndDiscount(context: Context): String? =
    bonuses?.let {
        // toInt truncates, so a bonus of 2.9 shows as 2.
        context.getString(Strings.priceTagBonusFormat, it.bonus.toInt(), it.gift.toInt(), it.discount.toInt())
    }


fun PriceTagEntity.setPrinted(date: Date) = copy(
    datePrinted = date
)
