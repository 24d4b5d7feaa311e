/*
 * Parcelable delivery address where state and city are always present while street, house and
 * department may be null, so readers must null-check those three.
 */
package ua.lanlefen.domain.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressEntity(
    val state: DeliveryAddressStateEntity,
    val city: DeliveryAddressCityEntity,
    val street: DeliveryAddressStreetEntity?,
    val house: DeliveryAddressHouseEntity?,
    val department: DeliveryAddressDepartmentEntity?
) : Parcelable
