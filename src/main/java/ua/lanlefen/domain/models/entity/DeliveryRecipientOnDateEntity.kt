/*
 * Pairs a recipient's phone number with their name as one Parcelable value; neither may be null.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ua.lanlefen.domain.models.PhoneNumber

@Parcelize
data class DeliveryRecipientOnDateEntity(
    val phone: PhoneNumber,
    val name: DeliveryRecipientNameEntity
) : Parcelable
