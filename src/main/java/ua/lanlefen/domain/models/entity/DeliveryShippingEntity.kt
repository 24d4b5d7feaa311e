package ua.lanlefen.domain.models.entity

import android.content.res.Resources
import android.os.Parcelable
import jb.R
import app.paging.format2
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryShippingEntity(
    val price: Float?,
    val comment: String?,
    val isPreliminaryCall: Boolean?,
    val recipient: DeliveryRecipientEntity?,
    val day: DeliveryDayEntity?,
    val service: DeliveryServiceEntity?,
    val address: DeliveryAddressEntity?
) : Parcelable {

    /**
     * Joins the delivery date, the street address (or the department name when there is no street)
     * and the recipient's phone and name into one line, skipping missing parts.
     */
    fun convertReadableFormat(resources: Resources): String {

        val addressNullable = address

        // Stays null when there is no street, so the department name is used instead; null parts
        // are dropped.
        val cartAddressInfo = listOfNotNull(
            addressNullable?.city?.name,
            addressNullable?.street?.name,
            addressNullable?.house?.number,
            addressNullable?.house?.apartment,
            addressNullable?.house?.floor?.let {
                resources.getString(R.string.floor, it)
            },
            resources.getString(R.string.lift).takeIf {
                // The lift label is added only when isLift is true; null counts as false.
                addressNullable?.house?.isLift ?: false
            }
        ).takeIf { addressNullable?.street != null }?.joinToString()

        val warehouse = addressNullable?.department?.name

        // Names go last, first, middle. With no phone and no name this is null, so it is skipped
        // below.
        val cartRecipientInfo = listOfNotNull(
            recipient?.phone?.formattedPhoneNumber(),
            recipient?.name
                ?.let { name -> listOfNotNull(name.last, name.first, name.middle).joinToString(" ") }
        ).joinToString().takeIf { it.isNotEmpty() }

        // Order of parts: date, then address or department, then recipient.
        return listOfNotNull(
            day?.date?.let { it.format2("dd MMMM yyyy") },
            cartAddressInfo ?: warehouse,
            cartRecipientInfo
        ).joinToString()
    }
}
