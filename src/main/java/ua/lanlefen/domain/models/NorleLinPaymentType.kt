/*
 * The six payment options; PaymentTypeExt.kt maps each one to an API PaymentType, an icon and a
 * title.
 */
package ua.lanlefen.domain.models

enum class NorleLinPaymentType {
    CASH, CREDIT, PARTS_PAY, CASH_HERE, LIQPAY_QR_CODE, TERMINAL
}
