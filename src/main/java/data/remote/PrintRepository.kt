/*
 * Forwards printing and document-download requests to PrintService, adding the token from
 * tokenSupplier to each. Print calls return Completable, and downloads return raw ResponseBody
 * that the caller must read. getCategorization is a suspend function rather than a Single.
 */
package data.remote

import fc.PrintService
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Completable
import io.reactivex.Single
import ua.lanlefen.digitalassistant.domain.model.network.PriceTagPrintRequest
import ua.lanlefen.domain.models.network.LayoutPrintRequest
import ua.lanlefen.domain.models.network.Printer
import ua.lanlefen.domain.models.network.PrintersResponse

class PrintRepository(private val service: PrintService,
                      private val tokenSupplier: () -> String) {

    /**
     * The RequestBody is passed on as is, together with the printer name and shop id.
     */
    fun printDocument(printerName: String, shopId: String, body: RequestBody): Completable =
            service.printDocument(printerName, shopId, body, authToken())

    fun printLayout(shopId: String, body: LayoutPrintRequest): Completable =
            service.printLayout(shopId, body, authToken())

    fun printPriceTag(shopId: String, request: PriceTagPrintRequest): Completable =
            service.printPriceTag(shopId, request, authToken())

    fun getPrinters(shopId: String): Single<PrintersResponse> = service.getPrinters(shopId, authToken())

    /**
     * Fetches a document by basket id rather than shop id.
     */
    fun getPrintedDocument(basketId: String): Single<ResponseBody> = service.getPrintedDocument(basketId, authToken())

    /**
     * Here the token is the first argument, not the last as in the other calls.
     */
    fun getInvoice(number: String, invoiceDate: String): Single<ResponseBody> =
            service.getInvoice(authToken(), number, invoiceDate)

    // The first parameter keeps the service's default value
    fun getReceipt(): Single<ResponseBody> = service.getPersonalDataAgreement(token = authToken())

    /**
     * Being suspend, it must be called from a coroutine. A failure is thrown to the caller instead
     * of being emitted through a Single.
     */
    suspend fun getCategorization(journalId: String): ResponseBody = service.getCategorization(authToken(), journalId)

    /**
     * Needs only the token, with no shop id.
     */
    fun getDefaultPrinter(): Single<Printer> = service.getDefaultPrinter(authToken())

    private fun authToken(): String = tokenSupplier()
}
