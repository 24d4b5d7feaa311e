/*
 * Keeps a list of price tags that can be saved, deleted by tag or by product id, and cleared. The
 * whole list and whether it is empty are exposed as Flowable streams.
 */
package app.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.PriceTagEntity

interface PriceTagRepository {
    fun savePriceTag(priceTag: PriceTagEntity): Completable
    fun getPriceTags(): Flowable<List<PriceTagEntity>>
    fun observePriceTags(): Flowable<List<PriceTagEntity>>
    fun clearPriceTags(): Completable
    fun deletePriceTag(priceTag: PriceTagEntity): Completable
    fun deletePriceTagByProduct(productId: String): Completable
    fun observeIsEmpty(): Flowable<Boolean>

    /**
     * Answers a single product lookup once, as a Single rather than a stream.
     */
    fun isPriceTagSaved(productId: String): Single<Boolean>
}
