/*
 * Four RxJava calls: two Singles each emitting one BasketCacheEntity, and two Completables
 * signalling only completion or error.
 */
package app.domain.basket

import io.reactivex.Completable
import io.reactivex.Single

import ua.lanlefen.domain.models.entity.BasketCacheEntity

interface BasketCacheSource {
	fun getCachedBasket(): Single<BasketCacheEntity>
	fun getCachedBasketSnapshot(): Single<BasketCacheEntity>
	fun clearBasketCache(): Completable
	fun clearBasketItemCache(): Completable
}
