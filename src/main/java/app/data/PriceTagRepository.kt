package app.data

import io.reactivex.Completable
import io.reactivex.f_2
import io.reactivex.w_2
import ua.lanlefen.domain.models.entity.PriceTagEntity

interface PriceTagRepository {
    fun savePriceTag(priceTag: PriceTagEntity): Completable
    fun getPriceTags(): f_2<List<PriceTagEntity>>
    fun observePriceTags(): f_2<List<PriceTagEntity>>
    fun clearPriceTags(): Completable
    fun deletePriceTag(priceTag: PriceTagEntity): Completable
    /**
     * Deletes by product id, so the caller needs no PriceTagEntity instance.
     */
    fun deletePriceTagByProduct(productId: String): Completable
    fun observeIsEmpty(): f_2<Boolean>

    /**
     * Keyed by product id, like deletePriceTagByProduct.
     */
    fun isPriceTagSaved(productId: String): w_2<Boolean>
}
