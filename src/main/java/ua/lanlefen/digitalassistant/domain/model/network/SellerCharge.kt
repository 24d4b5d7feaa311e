/*
 * A typed, named charge entry whose value defaults to 0f rather than null.
 */
package ua.lanlefen.digitalassistant.domain.model.network

data class SellerCharge(
        val type : SellerChargeType,
        val name : String,
        val value : Float? = 0f)
