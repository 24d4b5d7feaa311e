/*
 * Forwards printing calls to the PrintRepository and adds the shop id where the repository asks
 * for it. Those calls build their repository stream inside defer, so shopId runs on subscribe and
 * a missing id becomes an IllegalStateException error of the returned stream. getDocumentFilePath
 * is the one chain that first needs a value: it settles the basket id before it asks for the
 * document.
 */
package app.usecase

import app.data.PrintRepository
import app.data.prefs.Preferences
import app.basket2.BasketLocalSource as BasketCacheSource
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.RenroTixProduct

/**
 * Every call reads the shop id from the preferences when it is subscribed.
 */
class PrintingUseCaseImpl(
    private val repository: PrintRepository,
    private val client: BasketCacheSource,
    private val preferences: Preferences
) : PrintingUseCase {

    /**
     * Throws IllegalStateException with "Shop id is null" when the preference is unset; call it
     * only inside defer.
     */
    private fun shopId(): String = checkNotNull(preferences.shopId) { "Shop id is null" }

    override fun getPrinters(): Single<List<String>> = Single.defer { repository.getPrinters(shopId()) }

    override fun printDocument(printerName: String, documentPath: String): Completable =
        Completable.defer { repository.printDocument(printerName, shopId(), documentPath) }

    /**
     * A given basketId is used as is; null falls back to the cached basket's id, which is read
     * when subscribed.
     */
    override fun getDocumentFilePath(basketId: String?): Single<String> =
        (basketId?.let { Single.just(it) } ?: client.getCachedBasket().map { it.id })
            .flatMap { repository.getBasketDocument(it) }

    override fun getPersonalDataAgreement(): Single<String> = repository.getPersonalData()

    override fun print(
        priceTags: List<PriceTagEntity>,
        format: PriceTagFormat,
        withoutRemains: Boolean,
        copiesCount: Int
    ): Completable = Completable.defer {
        repository.printPriceTags(shopId(), priceTags, format, withoutRemains, copiesCount, true)
    }

    override fun printLayoutWithProducts(
        historyId: Long,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable = Completable.defer {
        // The repository takes scannedIds before products, the reverse of this method's
        // parameters, and takes shopId first.
        repository.printLayoutRecommendations(shopId(), historyId, scannedIds, products, type, printerName, addToHistory)
    }

    override fun printLayoutWithoutProducts(type: LayoutType, scannedIds: List<String>, printerName: String): Completable =
        Completable.defer { repository.printLayout(type, scannedIds, printerName, shopId()) }
}
