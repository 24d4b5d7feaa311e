/*
 * Parcelable department choice for a delivery address, keyed by a String id.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressDepartmentEntity(val id: String, val name: String) : Parcelable
