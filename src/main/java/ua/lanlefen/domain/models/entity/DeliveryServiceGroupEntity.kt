/*
 * Parcelable delivery service group: its type, its name and a nullable nearest delivery date kept
 * as text.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ua.lanlefen.domain.models.DeliveryServiceGroupType

@Parcelize
data class DeliveryServiceGroupEntity(
    val type: DeliveryServiceGroupType,
    val name: String,
    val nearestDeliveryDate: String?
) : Parcelable
