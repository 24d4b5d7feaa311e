/*
 * These functions turn payment types into API strings, and NorleLin types into an API type, an
 * icon and a title resource. Each when expression has no else branch, so it must name every
 * constant.
 */
package ua.lanlefen.domain.models

import payments.PaymentIcons
import payments.PaymentTitles

fun PaymentType.api(): String =
    when (this) {
        // Each API string is spelled exactly like the constant's name.
        PaymentType.TERMINAL -> "TERMINAL"
        PaymentType.CASH -> "CASH"
        PaymentType.CASH_HERE -> "CASH_HERE"
        PaymentType.CREDIT -> "CREDIT"
        PaymentType.LIQPAY_QR_CODE -> "LIQPAY_QR_CODE"
    }

fun NorleLinPaymentType.apiType(): PaymentType =
    when (this) {
        NorleLinPaymentType.TERMINAL -> PaymentType.TERMINAL
        NorleLinPaymentType.CASH -> PaymentType.CASH
        NorleLinPaymentType.CASH_HERE -> PaymentType.CASH_HERE
        NorleLinPaymentType.CREDIT -> PaymentType.CREDIT
        // PARTS_PAY goes to the API as CREDIT, but it still keeps its own icon and title below.
        NorleLinPaymentType.PARTS_PAY -> PaymentType.CREDIT
        NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentType.LIQPAY_QR_CODE
    }

fun NorleLinPaymentType.icon(): Int =
    when (this) {
        NorleLinPaymentType.TERMINAL -> PaymentIcons.terminal
        NorleLinPaymentType.CASH -> PaymentIcons.cash
        // CASH_HERE uses the cash icon but has its own title.
        NorleLinPaymentType.CASH_HERE -> PaymentIcons.cash
        NorleLinPaymentType.CREDIT -> PaymentIcons.credit
        NorleLinPaymentType.PARTS_PAY -> PaymentIcons.partsPay
        NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentIcons.liqpayQrCode
    }

fun NorleLinPaymentType.titleRes(): Int =
    when (this) {
        NorleLinPaymentType.TERMINAL -> PaymentTitles.terminal
        NorleLinPaymentType.CASH -> PaymentTitles.cash
        NorleLinPaymentType.CASH_HERE -> PaymentTitles.cashHere
        NorleLinPaymentType.CREDIT -> PaymentTitles.credit
        NorleLinPaymentType.PARTS_PAY -> PaymentTitles.partsPay
        NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentTitles.liqpayQrCode
    }
