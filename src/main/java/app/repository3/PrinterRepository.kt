/*
 * Declares the printing operations: locating invoice and journal documents, listing printers and
 * the default one, sending a document to a named printer, and printing price tags or product
 * layouts. Most results are RxJava Single and Completable values, and getJournalDocument is a
 * suspend function.
 */
package app.repository3

import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.RenroTixProduct
import ua.lanlefen.domain.models.network.LayoutType

interface PrinterRepository {
    fun getInvoiceDocumentPath(basketId: String?): Single<String>
    fun getPrinters(): Single<List<String>>
    fun printDocument(printerName: String, documentPath: String): Completable
    suspend fun getJournalDocument(journalId: String): String
    fun getInvoiceDocument(number: String, invoiceDate: String): Single<String>
    fun printPriceTags(
        priceTags: List<PriceTagEntity>,
        format: PriceTagFormat,
        withoutRemains: Boolean,
        copiesCount: Int,
        addToHistory: Boolean = true
    ): Completable
    fun getDefaultPrinter(): Single<String>
    fun printLayoutWithScans(
        type: LayoutType,
        scannedIds: List<String>,
        printerName: String
    ): Completable
    /**
     * Unlike printPriceTags, addToHistory has no default here, so every caller must pass it.
     */
    fun printLayout(
        historyId: Long,
        products: List<RenroTixProduct>,
        scannedIds: List<String>,
        type: LayoutType,
        printerName: String,
        addToHistory: Boolean
    ): Completable
}
