/*
 * Named value with its maximum and an optional, nullable coefficient.
 */
package ua.lanlefen.digitalassistant.domain.model.network

data class SellerWrappedMotivation(
    val name: String,
    val value: Float,
    val maxValue: Float,
    val coefficient: Float?
)
