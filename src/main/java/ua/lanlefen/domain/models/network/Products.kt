/*
 * Derives display values from Product, AccessoryItem, SearchResult and specification models:
 * discount checks, prices, stock availability, marker and label lookups, and formatted text. Each
 * member is a stateless extension that reads only its receiver, plus a Context for the string
 * resource.
 */
package ua.lanlefen.domain.models.network

import android.content.Context
import resources.R

val Product.brandZoneName: String? get() = brandZones?.firstOrNull()?.name

/**
 * If prices is null, both sides are null, so the result is false.
 */
fun Product.withDiscount(): Boolean =
    (prices?.price != prices?.discountPrice)

/**
 * Example: price 100 with discountPrice 80 gives 100, while equal prices or null prices give null.
 */
val Product.originPrice: Float?
    get() = if (prices == null) null
    else prices.price.takeIf { it != prices.discountPrice }

val Product.discountPrice: Float? get() = prices?.discountPrice

val Product.rma get() = markers?.rma?.name

val Product.creditMarker get() = markers?.creditMarkId?.let { "P${it.toInt()}" }

fun ProductSpecificationsGroups.equalsTo(other: String): Boolean =
    groupName.trim().equals(other.trim(), ignoreCase = true)

val Product.isAvailableForPreorder get() = additionalInfo?.availableToPreorder == true

val Product.isAvailableInShop get() = availability.shop > 0

/**
 * True when stock is positive in any of the three locations.
 */
val Product.isAvailable: Boolean get() = availability.run {
    shop > 0 || otherShops > 0 || distributionCenter > 0
}

@Suppress("NestedBlockDepth")
fun Product.bonusWithGiftAndDiscount(context: Context): String? {
    // Null when prices is null; otherwise the three amounts are truncated to Int before
    // formatting.
    return prices?.let {
        context.getString(
            R.string.bonus_with_gift_and_discount,
            it.bonus.toInt(),
            it.present.toInt(),
            it.discount.toInt()
        )
    }
}

val AccessoryItem.isAvailable: Boolean get() = availability.shop > 0

fun AccessoryItem.withDiscount(): Boolean = prices.price != prices.discountPrice

fun SearchResult.productsOrEmpty() = (products ?: emptyList())

fun SearchResult.categoriesOrEmpty() = (categories ?: emptyList())

/**
 * Each value gets the separator appended, then the last one is stripped: ["a","b"] gives "a\nb",
 * and an empty list gives an empty string.
 */
fun SpecificationValue.valuesInColumn(columnSeparator: String = "\n") =
    this.values.joinToString("") {
        it + columnSeparator
    }.removeSuffix(columnSeparator)

val Product.superCrushUrl: String?
    get() {
        return (this.labels?.firstOrNull {
            it.name.equals("най-най КРАЩ", ignoreCase = true)
        })?.avatarUrl
    }

fun Product.isCrush(): Boolean {
    return this.labels?.any { it.id == "20693" } == true
}

val SpecificationsList.optimizationList: MutableList<String>
    get() {
        val spec: MutableList<SpecificationValue> = mutableListOf()
        this.specifications.forEach {
            spec.addAll(it.values)
        }
        // Builds a new list on each access from the values of every entry whose id matches either
        // filter.
        return spec.filter { it.id == "55365" || it.id == "55953" }.map { it.values }.flatten().toMutableList()
    }
