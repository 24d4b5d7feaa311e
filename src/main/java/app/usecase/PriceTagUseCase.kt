/*
 * Declares the price-tag operations as Rx types. getPriceTags streams the whole list, adding takes
 * either product type, and checks and removal are keyed by product id.
 */
package app.usecase

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.RenroTixProduct

/**
 * The list of price tags to print, kept on the device.
 */
interface PriceTagUseCase {
    fun getPriceTags(): Flowable<List<PriceTagEntity>>

    fun addPriceTag(product: Product): Completable

    fun addPriceTag(product: RenroTixProduct): Completable

    fun checkPriceTagIsExists(productId: String): Single<Boolean>

    fun removePriceTagById(productId: String): Completable
}
