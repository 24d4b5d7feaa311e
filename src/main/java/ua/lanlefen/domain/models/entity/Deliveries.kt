/*
 * Boolean delivery checks on recipient data and on delivery ids.
 */
package ua.lanlefen.domain.models.entity

import java.util.Locale

fun DeliveryRecipientOnDateEntity.isFilled(): Boolean {
    // True only when the phone value and both name parts hold non-whitespace text.
    return listOf(phone.value, name.first, name.last).all { it.isNotBlank() }
}

fun isNewPost(id: String): Boolean {
    // Trims and lowercases with the device locale first, so " НПотделен " also matches.
    return id.trim().lowercase(Locale.getDefault()) == "нпотделен"
}
