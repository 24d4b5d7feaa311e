package app.repository

import documents.DocumentType
import documents.DocumentsStorage
import java.io.File
import java.util.Date
import io.reactivex.Completable
import io.reactivex.Single
import repository.PrintingRepository
import repository.PriceTagRepository
import network.PrintingApi
import okhttp3.RequestBody.Companion.asRequestBody
import push.ApiService
import ua.lanlefen.digitalassistant.domain.model.network.PriceTagPrintRequest
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.LayoutPrintRequest
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.PrintersResponse
import ua.lanlefen.domain.models.network.toShelfSpace
import product.ProductRepository

class PrintingRepositoryImpl(
    private val remote: ApiService,
    private val storage: DocumentsStorage,
    private val priceTagRepository: PriceTagRepository,
    private val productRepository: ProductRepository,
) : PrintingRepository {

    // Файлы
    override fun getInvoiceData(basketId: String): Single<String> {
        return api.getInvoiceData(basketId)
            .flatMap {
                // fromCallable runs the byte read and file write inside the chain, so their
                // exceptions reach onError instead of being thrown.
                Single.fromCallable {
                    // Earlier stored documents are cleared before this one is written;
                    // getPersonalData does not clear, so its file sits beside the others.
                    storage.clear()
                    storage.read(it.bytes(), DocumentType.Invoice(basketId))
                }
            }
    }

    override fun getCheckPdf(number: String, invoiceDate: String): Single<String> {
        return api.getCheckPdf(number, invoiceDate)
            .flatMap {
                Single.fromCallable {
                    storage.clear()
                    storage.read(it.bytes(), DocumentType.CheckPdf(number))
                }
            }
    }

    override fun getPersonalData(): Single<String> {
        return api.getPersonalData()
            .flatMap {
                Single.fromCallable {
                    storage.read(it.bytes(), DocumentType.PersonalData)
                }
            }
    }

    override suspend fun getCategorization(journalId: String): String {
        return api.getCategorization(journalId).let {
            storage.clear()
            storage.read(it.bytes(), DocumentType.Categorization)
        }
    }

    override fun getPrinters(shopId: String): Single<List<String>> {
        return api.getPrinters(shopId).map { PrinterNamesMapper(it) }
    }

    override fun printLayout(
        type: LayoutType,
        scannedIds: List<String>,
        printerName: String,
        shopId: String
    ): Completable {
        val request = LayoutPrintRequest(
            printerName = printerName,
            productIds = scannedIds,
            categoryIds = (type as? LayoutType.Category)?.subcategoriesIds,
            shelfSpace = toShelfSpace(type),

            )
        return api.printLayout(shopId, request)
    }

    override fun printDocument(
        printerName: String,
        shopId: String,
        documentPath: String
    ): Completable {
        // asRequestBody reads the file when the body is sent, so a missing file fails the request,
        // not this line. No media type is set.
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
        val request = PriceTagPrintRequest(
            productIds = priceTags.map { it.productId },
            format = format,
            withoutRemains = withoutRemains,
            copiesCount = copiesCount
        )
        // History is added only after the print call completes; a failed print skips it. Date() is
        // taken when this method is called, not when printing ends.
        return api.printPriceTags(shopId, request)
            .andThen(
                if (addToHistory) priceTagRepository.addToHistory(priceTags, Date())
                else Completable.complete()
            )
    }

    override fun printLayoutWithHistory(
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
            shelfSpace = toShelfSpace(type),
        )
        // Each safe cast gives null unless type is that subtype, so history keeps only the ids
        // that fit the layout kind.
        val categoryIds = (type as? LayoutType.Category)?.subcategoriesIds
        val brandZoneId = (type as? LayoutType.BrandZone)?.shelfSpaceId
        val brandZonesIds = (type as? LayoutType.PromoPlace)?.brandZonesIds
        // saveHistory runs only after printLayout succeeds.
        return api.printLayout(shopId, request).andThen(
            if (addToHistory) productRepository.saveHistory(
                recommendationHistoryId = historyId,
                categoryIds = categoryIds,
                brandZoneId = brandZoneId,
                brandZonesIds = brandZonesIds,
                products,
                scannedIds
            ) else Completable.complete()
        )
    }

    // Хелперы для мапперов
    private object PrinterNamesMapper : (PrintersResponse) -> List<String> {
        override fun invoke(response: PrintersResponse): List<String> {
            // Keeps the response order; no printers gives an empty list.
            return response.printers.map { it.name }
        }
    }


    /**
     * Read from remote on every call rather than kept in a field.
     */
    private val api: PrintingApi
        get() = remote.api

}
