/*
 * Retrofit endpoints for a shop's documents and printing: agreement and categorization text, price
 * tags, basket invoices, receipts, layout reports, and printers. Most calls return Rx types, while
 * getCategorization is a suspend function. Documents come back as a raw ResponseBody for the
 * caller to read.
 */
package fc

import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import ua.lanlefen.digitalassistant.domain.model.network.PriceTagPrintRequest
import ua.lanlefen.domain.models.network.LayoutPrintRequest
import ua.lanlefen.domain.models.network.Printer
import ua.lanlefen.domain.models.network.PrintersResponse

/**
 * Every call takes the full Authorization header value from the caller; nothing here adds it.
 */
interface PrintService {

    /**
     * The default language applies only when a Kotlin caller leaves it out; Java callers must pass
     * it.
     */
    @GET("digital-assist/mobile/documents/template/personal-data-agreement")
    fun getPersonalDataAgreement(
        @Query("lang") language: String = "uk",
        @Header("Authorization") token: String): Single<ResponseBody>

    /**
     * As a suspend function it returns the body directly, and a failed call throws instead of
     * emitting an error.
     */
    @GET("digital-assist/mobile/documents/categorization/{journalId}")
    suspend fun getCategorization(@Header("Authorization") token: String,
                                  @Path("journalId") journalId: String): ResponseBody

    @PUT("digital-assist/mobile/printing/task/price-tags")
    fun printPriceTag(
        @Query("shopId") shopId: String,
        @Body body: PriceTagPrintRequest,
        @Header("Authorization") token: String): Completable

    @GET("digital-assist/mobile/basket/{basketId}/invoice/pdf")
    @Streaming
    fun getPrintedDocument(@Path("basketId") basketId: String,
                      @Header("Authorization") token: String): Single<ResponseBody>

    /**
     * The URL puts invoiceDate before number, while the parameters list number first.
     */
    @GET("digital-assist/mobile/documents/check/{invoiceDate}/{number}")
    fun getInvoice(
        @Header("Authorization") token: String,
        @Path("number") number: String,
        @Path("invoiceDate") invoiceDate: String
    ): Single<ResponseBody>

    /**
     * The Completable carries no response body; it only reports success or an error.
     */
    @POST("digital-assist/mobile/printers/{printerName}/print")
    fun printDocument(
        @Path("printerName") printerName: String,
        @Query("shopId") shopId: String,
        @Body body: RequestBody,
        @Header("Authorization") token: String
    ): Completable

    /**
     * Sends the layout report to be printed for the shop given as a query.
     */
    @POST("digital-assist/mobile/goods/shelf-spaces/report/print")
    fun printLayout(
        @Query("shopId") shopId: String,
        @Body body: LayoutPrintRequest,
        @Header("Authorization") token: String): Completable

    /**
     * Unlike getDefaultPrinter, this call needs the shop id.
     */
    @GET("digital-assist/mobile/printers")
    fun getPrinters(
        @Query("shopId") shopId: String,
        @Header("Authorization") token: String): Single<PrintersResponse>

    /** The signed-in seller's default printer; no shop id is needed. */
    @GET("digital-assist/mobile/printers/default")
    fun getDefaultPrinter(@Header("Authorization") token: String): Single<Printer>
}
