/*
 * Declares price tag operations: streams of the saved tags and of whether any exist, a one-shot
 * check that a product is tagged, and completables that save or delete tags and add or clear
 * recommendation products.
 */
package app.repository3

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.Product

interface PriceTagRepository {
    fun observePriceTags(): Flowable<List<PriceTagEntity>>

    fun observeHasPriceTags(): Flowable<Boolean>

    fun getPriceTags(): Flowable<List<PriceTagEntity>>

    fun isProductTagged(productId: String): Single<Boolean>

    fun savePriceTag(priceTag: PriceTagEntity): Completable

    fun addRecommendationProduct(product: Product): Completable

    fun addRecommendation(product: RenroTixProduct): Completable

    fun clearRecommendations(): Completable

    fun deletePriceTag(productId: String): Completable

}
