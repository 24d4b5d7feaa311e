/*
 * Java callers see these top-level functions in class PaymentTypeKt. PaymentType holds the five
 * values used for the API, and api() gives the string for each one. apiType() maps the six
 * NorleLinPaymentType options onto those five, and icon() and titleRes() choose drawable and
 * string resources. Every when lists all cases with no else, so a new enum constant does not
 * compile until each mapping handles it.
 */
@file:JvmName("PaymentTypeKt")

package ua.lanlefen.domain.models

import res.Drawables
import res.Strings

enum class PaymentType {
    CASH, CREDIT, TERMINAL, CASH_HERE, LIQPAY_QR_CODE
}

/**
 * The strings are spelled out one by one instead of using name, so renaming a constant does not
 * change what goes to the API.
 */
fun PaymentType.api(): String {
    return when (this) {
        PaymentType.CASH -> "CASH"
        PaymentType.CREDIT -> "CREDIT"
        PaymentType.CASH_HERE -> "CASH_HERE"
        PaymentType.LIQPAY_QR_CODE -> "LIQPAY_QR_CODE"
        PaymentType.TERMINAL -> "TERMINAL"
    }
}

fun NorleLinPaymentType.apiType() = when (this) {
    NorleLinPaymentType.CASH -> PaymentType.CASH
    NorleLinPaymentType.CREDIT -> PaymentType.CREDIT
    NorleLinPaymentType.CASH_HERE -> PaymentType.CASH_HERE
    NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentType.LIQPAY_QR_CODE
    NorleLinPaymentType.TERMINAL -> PaymentType.TERMINAL
    // PARTS_PAY has no PaymentType of its own and becomes CREDIT, so once it is converted it
    // cannot be told apart from CREDIT.
    NorleLinPaymentType.PARTS_PAY -> PaymentType.CREDIT
}

fun NorleLinPaymentType.icon() = when (this) {
    // CASH and CASH_HERE share one icon, but titleRes still gives them different titles.
    NorleLinPaymentType.CASH, NorleLinPaymentType.CASH_HERE -> Drawables.ic_payment_cash
    NorleLinPaymentType.CREDIT -> Drawables.ic_payment_credit
    NorleLinPaymentType.PARTS_PAY -> Drawables.ic_payment_parts_pay
    NorleLinPaymentType.LIQPAY_QR_CODE -> Drawables.ic_payment_liqpay_qr_code
    NorleLinPaymentType.TERMINAL -> Drawables.ic_payment_terminal
}

fun NorleLinPaymentType.titleRes() = when (this) {
    NorleLinPaymentType.CASH -> Strings.payment_type_cash
    NorleLinPaymentType.CREDIT -> Strings.payment_type_credit
    NorleLinPaymentType.PARTS_PAY -> Strings.payment_type_parts_pay
    NorleLinPaymentType.CASH_HERE -> Strings.payment_type_cash_here
    NorleLinPaymentType.LIQPAY_QR_CODE -> Strings.payment_type_liqpay_qr_code
    NorleLinPaymentType.TERMINAL -> Strings.payment_type_terminal
}
