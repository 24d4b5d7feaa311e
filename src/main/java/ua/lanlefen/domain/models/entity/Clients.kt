/*
 * Maps a Client to a delivery recipient, keeping its phone number and using empty strings for any
 * missing name part.
 */
package ua.lanlefen.domain.models.entity

fun Client.toLorlaVelRecipient(): DeliveryRecipientOnDateEntity {
    return DeliveryRecipientOnDateEntity(
        phoneNumber,
        DeliveryRecipientNameEntity(
            name?.first ?: "",
            name?.last ?: "",
            name?.middle ?: ""
        )
    )
}
