/*
 * Pairs a premium value with its rate, with no JSON or Parcel handling.
 */
package ua.lanlefen.digitalassistant.domain.model.network

data class SellerPremium(
    val value: Float,
    val rate: Float
)
