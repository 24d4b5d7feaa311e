/*
 * Maps each DeliveryType to the string resource id of its label; the exhaustive when fails to
 * compile if a value lacks one.
 */
@file:JvmName("DeliveryTypeKt")

package ua.lanlefen.digitalassistant.domain.model

import ua.lanlefen.digitalassistant.R

fun DeliveryType.nameResource(): Int {
    return when (this) {
        DeliveryType.ADDRESS -> R.string.preliminary_check_delivery_on_address_label
        DeliveryType.PICKUP_POINT -> R.string.preliminary_check_delivery_on_pickup_point_label
    }
}
