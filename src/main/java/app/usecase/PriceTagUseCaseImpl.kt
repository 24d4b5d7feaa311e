package app.usecase

import app.data.PriceTagRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.RenroTixProduct

class PriceTagUseCaseImpl(private val repository: PriceTagRepository) : PriceTagUseCase {

    override fun getPriceTags(): Flowable<List<PriceTagEntity>> = repository.getPriceTags()

    override fun addPriceTag(product: Product): Completable =
        Completable.defer { repository.savePriceTag(PriceTagEntity(product)) }

    override fun addPriceTag(product: RenroTixProduct): Completable =
        Completable.defer { repository.savePriceTag(PriceTagEntity(product)) }

    override fun checkPriceTagIsExists(productId: String): Single<Boolean> = repository.isPriceTagSaved(productId)

    override fun removePriceTagById(productId: String): Completable = repository.deletePriceTagByProduct(productId)
}
