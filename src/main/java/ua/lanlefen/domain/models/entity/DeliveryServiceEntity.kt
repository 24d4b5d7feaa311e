/*
 * Wraps a delivery service's identifier string as a Parcelable value.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryServiceEntity(val id: String) : Parcelable
