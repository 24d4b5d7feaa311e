/*
 * Provides extension helpers for delivery services and recipient shipping data, including
 * conversion to the recipient entity.
 */
package ua.lanlefen.domain.models.network

import java.util.Locale
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.DeliveryRecipientEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientNameEntity

/**
 * The id is trimmed and lowercased with the default locale before it is compared with a fixed
 * literal.
 */
val DeliveryService.isNewPost: Boolean
    get() = id.trim().lowercase(Locale.getDefault()) == "\u043d\u043f\u043e\u0442\u0434\u0435\u043b\u0435\u043d"

/**
 * A null receiver returns false, and true requires both phones and both the first and last names
 * to be non-blank.
 */
fun DeliveryRecipientShipping?.isFilled(): Boolean {
    if (this == null) return false
    return !phone.isBlank()
            && !secondaryPhone.isBlank()
            && !name.first.isBlank()
            && !name.last.isBlank()
}

/**
 * Both phone strings are wrapped in PhoneNumber, and the middle name is passed through unchanged.
 */
fun DeliveryRecipientShipping.toEntity(): DeliveryRecipientEntity {
    return DeliveryRecipientEntity(
        PhoneNumber(phone),
        PhoneNumber(secondaryPhone),
        DeliveryRecipientNameEntity(name.first, name.last, name.middle)
    )
}
