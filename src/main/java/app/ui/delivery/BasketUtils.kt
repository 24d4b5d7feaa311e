/*
 * Derives the service-selection state for one basket item from basket data. computeServiceFlags
 * combines product quantity, per-service counts and delivery settings into an (enabled, checked)
 * pair. The LiveData extensions map the basket either to the matching item or to per-service
 * counts for that item.
 */
package app.ui.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity

fun computeServiceFlags(
    product: BasketItemCacheEntity?,
    servicesIdsWithCountFromBasket: List<Pair<String, Int>>,
    selectedServiceId: String,
    serviceWithDelivery: Boolean?,
    serviceRequireData: Boolean?
): Pair<Boolean, Boolean> {
    val productQuantity = product?.qty ?: 0
    val selectedServiceIds = servicesIdsWithCountFromBasket.map { it.first }
    val selectedServiceCountFromBasket =
        servicesIdsWithCountFromBasket.find { it.first == selectedServiceId }?.second ?: 0
    // For example, qty 2 with the service counted once gives false, and qty 0 gives true.
    val setServiceIsEnabled =
        (productQuantity == 0) || (productQuantity <= selectedServiceCountFromBasket)
    val serviceEnabled = product?.delivery?.serviceGroup?.type == DeliveryServiceGroupType.DELIVERY
    // False only when the item's group is not DELIVERY and both flags are true.
    val setDeliveryServiceIsEnabled =
        serviceEnabled || (serviceWithDelivery != true || serviceRequireData != true)
    // The service is disabled only when its count is below the quantity and the delivery check
    // above is true.
    val isThisServiceEnabled =
        setServiceIsEnabled || !setDeliveryServiceIsEnabled
    val isThisServiceChecked = selectedServiceIds.contains(selectedServiceId)
    return Pair(isThisServiceEnabled, isThisServiceChecked)
}

fun LiveData<BasketCacheEntity>.findBasketItem(productId: String): LiveData<BasketItemCacheEntity?> {
    return map {
        it.items.find { item -> item.itemId == productId }
    }
}

fun LiveData<BasketCacheEntity>.countServicesByItem(productId: String): LiveData<List<Pair<String?, Int>>> {
    return map {
        // The service id keys may be null. A missing item or null services yields an empty list.
        it.items.find { item -> item.itemId == productId }?.services?.groupBy { service -> service.serviceId }
            ?.map { serviceWithCount -> serviceWithCount.key to serviceWithCount.value.size }
            ?: listOf()
    }
}
