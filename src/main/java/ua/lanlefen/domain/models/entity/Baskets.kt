/*
 * Derives display and decision values for a cached basket and its items, credit and services. Item
 * helpers compare discounted and optimized prices with the list price, and bundle helpers read
 * bundlePartId. Basket helpers inspect shares, delivery groups and credit to produce coloured
 * share text, a payment label and a NorleLinPaymentType. Every function only reads the entities,
 * so calls need no particular order.
 */
package ua.lanlefen.domain.models.entity

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import kotlin.math.ceil
import resources.R
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.network.BankLogo
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.logo

val BasketItemCacheEntity.onlyForSellingService
    get() = qty == 0

/**
 * The optimizing amount is spread evenly over the units and the result is rounded up;
 * discountPrice 99.2, optimizingAmount 4 and qty 2 give ceil(101.2) = 102.
 */
val BasketItemCacheEntity.optimizedDiscountPrice: Float
    get() = ceil(discountPrice + optimizingAmount / qty)

val BasketItemCacheEntity.hasOptimizedDiscount: Boolean
    get() = ceil(discountPrice + optimizingAmount / qty) < price.toFloat()

val BasketItemCacheEntity.hasDiscount: Boolean
    get() = discountPrice < price.toFloat()

val BasketItemCacheEntity.isInBundle
    get() = bundleId != null

/**
 * A null bundlePartId counts as 0, so only a positive part id marks an additional part.
 */
val BasketItemCacheEntity.isAdditionalBundlePart: Boolean
    get() = (bundlePartId?.toInt() ?: 0) > 0

/**
 * A null bundlePartId is not 0, so such an item is neither a main nor an additional part.
 */
val BasketItemCacheEntity.isMainBundlePart: Boolean
    get() = bundlePartId == 0

fun List<BasketItemCacheEntity>.countProductForDeliveryServiceGroup(
    type: DeliveryServiceGroupType
): Int {
    // Sums units rather than lines, so an item with qty 3 adds 3.
    return this
        .filter { it.delivery.serviceGroup.type == type }
        .sumBy { it.qty }
}

fun List<BasketItemCacheEntity>.deliveryNameForDeliveryServiceGroup(
    type: DeliveryServiceGroupType
): String? {
    // Takes the group name from the first matching item, or null when no item matches.
    return firstOrNull { it.delivery.serviceGroup.type == type }?.delivery?.serviceGroup?.name
}

fun BasketCreditBankEntity.logo(context: Context): Drawable? {
    // Scans the BankLogo entries for a matching id; an unknown id yields null.
    for (bank in BankLogo.values()) {
        if (bank.id == id) {
            return bank.logo(context)
        }
    }

    return null
}

val BasketServiceCacheEntity.isDeliveryType
    get() = withDelivery == true && requiredAdditionalData == true

val BasketCreditProductEntity.isEnabledToAdd
    get() = type == CreditType.PARTS_PAY

val BasketCacheEntity.anyItemInDelivery
    get() = items.any { it.delivery.serviceGroup.type == DeliveryServiceGroupType.DELIVERY }

val BasketCacheEntity.isRaldaRia
    get() = (sale?.internetId?.toIntOrNull() ?: 0) != 0

val BasketCacheEntity.hasCreditAbovePermissibleShare: Boolean
    get() = shares.any { it.id == "RA000081" }

val BasketCacheEntity.hasWorkedCreditAbovePermissibleShare: Boolean
    get() = shares.any { it.id == "RA000081" && it.isWorked } && credit?.product != null

fun BasketCacheEntity.hasNotWorkedShares(): Boolean {
    return shares.any { !it.isWorked }
}

fun BasketCacheEntity.hasConditional(): Boolean {
    return shares.isNotEmpty()
}

fun BasketCacheEntity.hasClient(): Boolean {
    return client != null
}

val BasketCacheEntity.hasDiscount: Boolean
    get() = discountPrice < price.toFloat()

fun BasketCreditEntity.needClientSpecifiedSearchByPhoneNumber(): Boolean {
    return listOf("14360080", "21133352").contains(bank?.id ?: return false)
}

fun BasketCacheEntity.size(): Int {
    // Counts units plus attached services per item; qty 2 with one service and qty 1 with none
    // give 4.
    return items.sumBy { it.qty + (it.services?.size ?: 0) }
}

fun BasketCacheEntity.isEmpty(): Boolean {
    return items.isEmpty()
}

val BasketCacheEntity.discountPriceIncludingBonuses: Float
    get() = discountPrice - (writeOfBonuses ?: 0f)

fun BasketCacheEntity.spannableShares(context: Context): Spannable? {
    if (shares.isEmpty()) {
        return null
    }

    val sharesString = shares.joinToString { it.name }
    val spannable = SpannableString(sharesString)

    // Colour each share name by whether the share has worked
    shares.forEach {
        val color = if (it.isWorked) {
            R.color.share_worked
        } else {
            R.color.share_not_worked
        }

        // indexOf finds the first occurrence, so a repeated name, or one inside an earlier name,
        // is coloured at that earlier spot.
        val start = sharesString.indexOf(it.name)

        if (start > -1) {
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, color)),
                start,
                start + it.name.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannable
}

fun BasketCacheEntity.paymentTypeLabel(): Int? {
    return when (paymentType) {
        PaymentType.CASH -> R.string.text_payment_type_cash

        PaymentType.CASH_HERE -> R.string.text_payment_type_cash_here

        PaymentType.CREDIT -> when {
            // Branch order matters: the above-limit share wins unless the product is parts-pay, so
            // that share with no product picks the above-limit label, not the no-credit one.
            hasCreditAbovePermissibleShare && credit?.product?.type != CreditType.PARTS_PAY -> {
                R.string.text_payment_type_credit_above_limit
            }

            credit?.product == null -> {
                R.string.text_payment_type_no_credit
            }

            credit?.product?.type == CreditType.PARTS_PAY -> {
                // A bank id not mapped by toPartsPayPaymentLabel leaves the label null.
                credit?.bank?.id?.toPartsPayPaymentLabel()
            }

            else -> {
                // A credit product of another type without the above-limit share has no label.
                null
            }
        }

        PaymentType.LIQPAY_QR_CODE -> R.string.text_payment_type_liqpay_qr_code

        PaymentType.TERMINAL -> R.string.text_payment_type_terminal
    }
}

// Maps a bank id to the label of its parts-pay payment
fun String.toPartsPayPaymentLabel(): Int? {
    return when (this) {
        "14360570" -> R.string.text_credit_result_privat
        "21133352" -> R.string.text_credit_result_mono
        "00032129" -> R.string.text_credit_result_oshcad
        "14282829" -> R.string.text_credit_result_pumb
        "14360080" -> R.string.text_credit_result_abank
        else -> null
    }
}

fun BasketCacheEntity.norleLinPaymentType(): NorleLinPaymentType {
    return when (paymentType) {
        PaymentType.CASH -> NorleLinPaymentType.CASH

        PaymentType.CASH_HERE -> NorleLinPaymentType.CASH_HERE

        PaymentType.CREDIT -> {
            // A null product or any non-parts-pay type maps to CREDIT.
            when (credit?.product?.type) {
                CreditType.PARTS_PAY -> NorleLinPaymentType.PARTS_PAY
                else -> NorleLinPaymentType.CREDIT
            }
        }

        PaymentType.LIQPAY_QR_CODE -> NorleLinPaymentType.LIQPAY_QR_CODE

        PaymentType.TERMINAL -> NorleLinPaymentType.TERMINAL
    }
}
