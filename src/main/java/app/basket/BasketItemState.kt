package app.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketServiceCacheEntity

/**
 * The basket row of this product in the cached basket; null while the product is not in it.
 */
fun LiveData<BasketCacheEntity?>.observeBasketItem(productId: String): LiveData<BasketItemCacheEntity?> =
    map { basket -> basket?.items?.firstOrNull { it.itemId == productId } }

/**
 * The services that the basket holds for this product, as (service id, service) pairs.
 */
fun LiveData<BasketCacheEntity?>.observeBasketItems(productId: String): LiveData<List<Pair<String, BasketServiceCacheEntity>>> =
    map { basket ->
        basket?.items.orEmpty()
            .filter { it.itemId == productId }
            .flatMap { it.services.orEmpty() }
            .map { it.serviceId to it }
    }

/**
 * The state of the add-service button: first = it is blocked, because the product is not in the
 * basket and the service is sold with it (delivery or additional data follow the product); second =
 * the selected service is already in the basket.
 */
fun basketItemState(
    basketProduct: BasketItemCacheEntity?,
    basketServices: List<Pair<String, BasketServiceCacheEntity>>,
    selectedServiceId: String,
    selectedServiceWithDelivery: Boolean?,
    selectedServiceRequiredAdditionalData: Boolean?
): Pair<Boolean, Boolean> {
    val needsProduct = selectedServiceWithDelivery == true || selectedServiceRequiredAdditionalData == true
    val blocked = basketProduct == null && needsProduct
    return blocked to basketServices.any { (serviceId) -> serviceId == selectedServiceId }
}
