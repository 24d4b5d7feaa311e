/*
 * Delegates every call to the data-layer PriceTagRepository. The methods of the second interface
 * either forward to their PriceTagUseCase twins or call the same repository method, so both names
 * act on one repository.
 */
package app.usecase

import app.data.PriceTagRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.RenroTixProduct

/**
 * Serves both names the screens give the price-tag list: PriceTagUseCase and
 * app.repository3.PriceTagRepository.
 */
class PriceTagUseCaseImpl(private val repository: PriceTagRepository) : PriceTagUseCase,
    app.repository3.PriceTagRepository {

    override fun getPriceTags(): Flowable<List<PriceTagEntity>> = repository.getPriceTags()

    override fun observePriceTags(): Flowable<List<PriceTagEntity>> = repository.observePriceTags()

    /**
     * Negates observeIsEmpty, so an empty list emits false.
     */
    override fun observeHasPriceTags(): Flowable<Boolean> = repository.observeIsEmpty().map { !it }

    /**
     * Deferred so that the PriceTagEntity is built only on subscribe, and an exception from its
     * constructor reaches the subscriber as an error.
     */
    override fun addPriceTag(product: Product): Completable =
        Completable.defer { repository.savePriceTag(PriceTagEntity(product)) }

    override fun addPriceTag(product: RenroTixProduct): Completable =
        Completable.defer { repository.savePriceTag(PriceTagEntity(product)) }

    /**
     * The recommendation names only add a price tag, and clearRecommendations below clears all
     * price tags.
     */
    override fun addRecommendationProduct(product: Product): Completable = addPriceTag(product)

    override fun addRecommendation(product: RenroTixProduct): Completable = addPriceTag(product)

    override fun savePriceTag(priceTag: PriceTagEntity): Completable = repository.savePriceTag(priceTag)

    override fun checkPriceTagIsExists(productId: String): Single<Boolean> = repository.isPriceTagSaved(productId)

    override fun isProductTagged(productId: String): Single<Boolean> = checkPriceTagIsExists(productId)

    override fun removePriceTagById(productId: String): Completable = repository.deletePriceTagByProduct(productId)

    /**
     * Deletes by product id, not by a price-tag id.
     */
    override fun deletePriceTag(productId: String): Completable = removePriceTagById(productId)

    override fun clearRecommendations(): Completable = repository.clearPriceTags()
}
