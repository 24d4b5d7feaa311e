/*
 * Fetches printable documents from a remote print API, writes their bytes into local document
 * storage and returns the String that storage.save gives back; it also sends print jobs for files,
 * layouts and price tags. Every remote call goes through the api property, which reads
 * printRepository from the injected client on each access. Price-tag and layout-recommendation
 * prints add a history write after the print completes, but only when addToHistory is true. The
 * basket, invoice and categorization getters clear storage before saving; getPersonalData saves
 * without clearing.
 */
package app.repository

import app.data.storage.DocumentType
import app.data.storage.DocumentStore as DocumentsStorage
import java.io.File
import java.util.Date
import io.reactivex.Completable
import io.reactivex.Single
import app.data.PrintRepository as PrintingRepository
import app.data.ElraTraRepository as PriceTagRepository
import data.remote.PrintRepository as PrintingApi
import okhttp3.RequestBody.Companion.asRequestBody
import app.auth.AuthClient as ApiService
import ua.lanlefen.digitalassistant.domain.model.network.PriceTagPrintRequest
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.LayoutPrintRequest
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.PrintersResponse
import ua.lanlefen.domain.models.network.toShelfSpace
import layout2.ProductApi as ProductRepository

class PrintingRepositoryImpl(
    private val remote: ApiService,
    private val storage: DocumentsStorage,
    private val priceTagRepository: PriceTagRepository,
    private val productRepository: ProductRepository,
) : PrintingRepository {

    // Файлы
    override fun getBasketDocument(basketId: String): Single<String> {
        // Saving happens inside flatMap, so storage is cleared and written only after the download
        // succeeds; a failed request leaves storage untouched.
        return api.getPrintedDocument(basketId)
            .flatMap {
                Single.fromCallable {
                    // Clear runs before save inside the same callable, so the two steps happen
                    // together on subscription.
                    storage.clear()
                    storage.save(it.bytes(), DocumentType.Invoice(basketId))
                }
            }
    }

    override fun getInvoiceDocument(number: String, invoiceDate: String): Single<String> {
        return api.getInvoice(number, invoiceDate)
            .flatMap {
                Single.fromCallable {
                    storage.clear()
                    // The file is stored under DocumentType.Check keyed by number alone;
                    // invoiceDate only goes to the request.
                    storage.save(it.bytes(), DocumentType.Check(number))
                }
            }
    }

    override fun getPersonalData(): Single<String> {
        return api.getReceipt()
            .flatMap {
                Single.fromCallable {
                    // Unlike the other getters there is no clear here, so the agreement is saved
                    // next to whatever is already stored.
                    storage.save(it.bytes(), DocumentType.Agreement)
                }
            }
    }

    /**
     * Suspend variant: if getCategorization throws, the exception propagates before clear, so
     * storage is not touched.
     */
    override suspend fun getCategorization(journalId: String): String {
        return api.getCategorization(journalId).let {
            storage.clear()
            storage.save(it.bytes(), DocumentType.Categorization)
        }
    }

    override fun getPrinters(shopId: String): Single<List<String>> {
        // Turns the response into the printers' names, in response order.
        return api.getPrinters(shopId).map { PrinterNamesMapper(it) }
    }

    override fun getDefaultPrinter(): Single<String> = api.getDefaultPrinter().map { it.name }

    override fun printLayout(
        type: LayoutType,
        scannedIds: List<String>,
        printerName: String,
        shopId: String
    ): Completable {
        // categoryIds is filled only for LayoutType.Category; every other type sends null.
        val request = LayoutPrintRequest(
            printerName = printerName,
            productIds = scannedIds,
            categoryIds = (type as? LayoutType.Category)?.subcategoriesIds,
            shelfSpace = type.toShelfSpace(),

            )
        return api.printLayout(shopId, request)
    }

    override fun printDocument(
        printerName: String,
        shopId: String,
        documentPath: String
    ): Completable {
        // No media type is passed, so the body has a null content type.
        val requestBody = File(documentPath).asRequestBody()
        return api.printDocument(printerName, shopId, requestBody)
    }

    override fun printPriceTags(
        shopId: String,
        priceTags: List<PriceTagEntity>,
        format: PriceTagFormat,
        withoutRemains: Boolean,
        copiesCount: Int,
        addToHistory: Boolean
    ): Completable {
        // Only product ids go to the server; the full entities are kept for the history record.
        val request = PriceTagPrintRequest(
            productIds = priceTags.map { it.productId },
            format = format,
            withoutRemains = withoutRemains,
            copiesCount = copiesCount
        )
        // Date() is evaluated when this method builds the chain, not when the print finishes, so
        // the recorded time is the call time.
        return api.printPriceTag(shopId, request)
            .andThen(
                if (addToHistory) priceTagRepository.recordPriceTagsPrinted(priceTags, Date())
                else Completable.complete()
            )
    }

    override fun printLayoutRecommendations(
        shopId: String,
        historyId: Long,
        scannedIds: List<String>,
        products: List<RenroTixProduct>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable {
        val request = LayoutPrintRequest(
            printerName = printerName,
            productIds = scannedIds,
            categoryIds = (type as? LayoutType.Category)?.subcategoriesIds,
            shelfSpace = type.toShelfSpace(),
        )
        // Each id is non-null only for its matching LayoutType subclass; a BrandZone, for example,
        // yields shelfSpaceId with null categoryIds and brandZonesIds.
        val categoryIds = (type as? LayoutType.Category)?.subcategoriesIds
        val brandZoneId = (type as? LayoutType.BrandZone)?.shelfSpaceId
        val brandZonesIds = (type as? LayoutType.PromoPlace)?.brandZonesIds
        // saveLayoutHistory runs only after printLayout succeeds.
        return api.printLayout(shopId, request).andThen(
            if (addToHistory) productRepository.saveLayoutHistory(
                historyId = historyId,
                subcategoryIds = categoryIds,
                shelfSpaceId = brandZoneId,
                promoShelfSpaceIds = brandZonesIds,
                products,
                scannedIds
            ) else Completable.complete()
        )
    }

    // Хелперы для мапперов
    private object PrinterNamesMapper : (PrintersResponse) -> List<String> {
        override fun invoke(response: PrintersResponse): List<String> {
            // Keeps only each printer's name from the response.
            return response.printers.map { it.name }
        }
    }


    /**
     * Custom getter with no backing field, so remote.printRepository is re-read on every call
     * rather than cached.
     */
    private val api: PrintingApi
        get() = remote.printRepository

}
