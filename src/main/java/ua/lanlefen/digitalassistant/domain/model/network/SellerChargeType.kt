/*
 * Distinguishes title entries from value entries of a SellerCharge.
 */
package ua.lanlefen.digitalassistant.domain.model.network

enum class SellerChargeType { TITLE, VALUE }
