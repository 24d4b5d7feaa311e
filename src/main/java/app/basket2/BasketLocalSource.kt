/*
 * Declares local basket storage as RxJava calls: both clears signal only completion or error, and
 * both reads emit one BasketCacheEntity.
 */
package app.basket2

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.BasketCacheEntity

interface BasketLocalSource {
    fun clearBasket(): Completable
    fun getBasket(): Single<BasketCacheEntity>
    fun clearCachedBasket(): Completable
    fun getCachedBasket(): Single<BasketCacheEntity>
}
