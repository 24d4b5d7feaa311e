package ua.lanlefen.domain.models.network

/**
 * Numeric code of the credit type as sent to the API.
 */
fun CreditType.api(): Int = when (this) {
    // These codes are what the API receives, so renumbering them changes the requests.
    CreditType.CREDIT -> 0
    CreditType.INSTALLMENT_PLAN -> 1
    CreditType.PARTS_PAY -> 2
}
