/*
 * Parcelable recipient name; the middle name may be null, the first and last may not.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryRecipientNameEntity(
    val first: String,
    val last: String,
    val middle: String?
) : Parcelable
