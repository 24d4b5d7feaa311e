/*
 * Sends print and document requests to the print repository, adding the current shop id where the
 * repository needs one. The primary constructor takes the active basket id as a Single and the
 * shop id as a supplier. The secondary constructor derives both from the basket source and the
 * preferences. The shop id is read again on each call, so the next request sees any change to it.
 */
package app.repository3

import app.basket2.BasketLocalSource
import app.data.PrintRepository as PrintingRepository
import app.preferences.PreferencesStore
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType

class PrintingServiceImpl(
    private val printingRepository: PrintingRepository,
    private val activeBasketIdSource: Single<String>,
    private val shopIdSupplier: () -> String?,
) : PrinterRepository {

    /**
     * getCachedBasket() is read once here, and every getInvoiceDocumentPath call without a basket id
     * subscribes to that same Single.
     */
    constructor(
        printingRepository: PrintingRepository,
        basketUseCase: BasketLocalSource,
        settings: PreferencesStore
    ) : this(
        printingRepository = printingRepository,
        activeBasketIdSource = basketUseCase.getCachedBasket().map { it.id },
        shopIdSupplier = settings::getShopId
    )

    // Falls back to the active basket when no basket id is given
    override fun getInvoiceDocumentPath(basketId: String?): Single<String> =
        basketId?.let { printingRepository.getBasketDocument(it) }
            ?: activeBasketIdSource.flatMap { id -> printingRepository.getBasketDocument(id) }

    /**
     * Looks the invoice up by number and date only, with no shop id or basket involved.
     */
    override fun getInvoiceDocument(number: String, invoiceDate: String): Single<String> =
        printingRepository.getInvoiceDocument(number = number, invoiceDate = invoiceDate)

    /**
     * shopId() is evaluated as an argument when printLayout is called. A missing shop id therefore
     * throws IllegalStateException to the caller at once, instead of failing the returned
     * Completable. The same holds for every method here that passes the shop id.
     */
    override fun printLayout(
        historyId: Long,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable =
        printingRepository.printLayoutRecommendations(
            shopId = shopId(),
            historyId = historyId,
            scannedIds = scannedIds,
            products = products,
            type = type,
            printerName = printerName,
            addToHistory = addToHistory
        )

    override fun printPriceTags(
        priceTags: List<PriceTagEntity>,
        format: PriceTagFormat,
        withoutRemains: Boolean,
        copiesCount: Int,
        addToHistory: Boolean
    ): Completable =
        printingRepository.printPriceTags(
            shopId = shopId(),
            priceTags = priceTags,
            format = format,
            withoutRemains = withoutRemains,
            copiesCount = copiesCount,
            addToHistory = addToHistory
        )

    /**
     * Unlike printLayout, this sends no products, history id or addToHistory flag.
     */
    override fun printLayoutWithScans(
        type: LayoutType,
        scannedIds: List<String>,
        printerName: String,
    ): Completable = printingRepository.printLayout(
        type = type,
        scannedIds = scannedIds,
        printerName = printerName,
        shopId = shopId()
    )

    override fun printDocument(printerName: String, documentPath: String): Completable =
        printingRepository.printDocument(
            printerName = printerName,
            shopId = shopId(),
            documentPath = documentPath
        )

    /**
     * Unlike the other methods, this one is a suspend function rather than returning an Rx type.
     */
    override suspend fun getJournalDocument(journalId: String) =
        printingRepository.getCategorization(journalId)

    override fun getDefaultPrinter() =
        printingRepository.getDefaultPrinter()

    /**
     * Lists the printers of the current shop, while getDefaultPrinter above takes no shop id.
     */
    override fun getPrinters(): Single<List<String>> = printingRepository.getPrinters(shopId())

    /**
     * Throws IllegalStateException when shopIdSupplier returns null.
     */
    private fun shopId() = shopIdSupplier() ?: error("Shop id must not be null")
}
