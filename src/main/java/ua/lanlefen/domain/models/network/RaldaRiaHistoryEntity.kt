/*
 * Pairs a string value with a type, either a phone number or an order ID.
 */
package ua.lanlefen.domain.models.network

data class RaldaRiaHistoryEntity(
    val value: String,
    val type: Type
) {
    enum class Type {
        PHONE_NUMBER,
        ORDER_ID
    }
}
