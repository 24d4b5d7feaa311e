/*
 * Maps credit kinds to numeric codes: Jackson uses the string forms "0" to "2", and type converts
 * the integer forms.
 */
package ua.lanlefen.domain.models.network

import com.fasterxml.jackson.annotation.JsonProperty

enum class CreditType {
    @JsonProperty("0")
    CREDIT,
    @JsonProperty("1")
    INSTALLMENT_PLAN,
    @JsonProperty("2")
    PARTS_PAY;

    companion object {
        const val CREDIT_VALUE = 0
        const val INSTALLMENT_PLAN_VALUE = 1
        const val PARTS_PAY_VALUE = 2
        /**
         * For example, type(1) returns INSTALLMENT_PLAN, while any value other than 0, 1 or 2
         * throws IllegalArgumentException.
         */
        fun type(value: Int): CreditType {
            return when(value) {
                CREDIT_VALUE -> CREDIT
                INSTALLMENT_PLAN_VALUE -> INSTALLMENT_PLAN
                PARTS_PAY_VALUE -> PARTS_PAY
                else -> throw IllegalArgumentException("Unknown credit type value: $value")
            }
        }
    }
}
