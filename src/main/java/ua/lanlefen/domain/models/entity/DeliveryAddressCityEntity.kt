/*
 * Parcelable city choice for a delivery address, keyed by a Long id.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressCityEntity(val id: Long, val name: String) : Parcelable
