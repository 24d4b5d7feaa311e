/*
 * Exercises PrintingServiceImpl on top of PrintingRepositoryImpl against StandInServerRule, whose
 * data tree the tests both fill and read back to inspect the print queue. printing() builds this
 * stack for a seller signed in at shop S001, with unused proxies for collaborators a test does not
 * touch. The first test adds a basket, fetches its invoice as a file, prints it on the first
 * listed printer and checks the queued job, then fetches a journal document by code. The second
 * records what the history repository receives, showing tags are recorded only after a successful
 * print and only when addToHistory holds.
 */
package app.repository3

import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.ElraTraRepository
import app.data.prefs.Preferences
import app.data.storage.FileDocumentStore
import app.repository.PrintingRepositoryImpl
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.lang.reflect.Proxy
import java.util.Date
import kotlinx.coroutines.runBlocking
import layout2.ProductApi
import net.quavotia.HttpClient
import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity

/** Store documents: a basket's invoice is fetched as a file and printed on a shop printer; a scanned journal code gives its categorization. */
@RunWith(RobolectricTestRunner::class)
class PrintingJobTest {

    /**
     * Provides the server both tests talk to; server.data holds the baskets and a printQueue per
     * shop.
     */
    @get:Rule val server = StandInServerRule()

    /**
     * Methods returning Single get Single.never(), which never emits, and any other method throws
     * UnsupportedOperationException with its name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Single::class.java) Single.never<Any>() else throw UnsupportedOperationException(method.name)
        } as T

    /** The app's printing service for the signed-in stand-in seller at shop S001, as UseCaseModule and RepositoryModule join it. */
    private fun printing(history: ElraTraRepository = unused()): PrinterRepository {
        val context = RuntimeEnvironment.getApplication()
        // Shop S001 is stored before signing in; the print queue the tests read is keyed by this
        // id.
        val preferences = Preferences(context).apply { shopId = "S001" }
        val http = HttpClient()
        // Signs in on the same HttpClient and Preferences that AuthClient and MessagingAuthManager
        // receive below.
        signInSeller(http, preferences)
        val repository = PrintingRepositoryImpl(AuthClient(http, MessagingAuthManager(preferences)), FileDocumentStore(context),
            history, unused<ProductApi>())
        return PrintingServiceImpl(repository, unused<BasketLocalSource>(), preferences)
    }

    @Test
    fun invoicePrintedAndJournalFetched() {
        val printing = printing()
        // One basket line, 2 x 350.0, with a discountPrice of 700.0, under seller and shop S001.
        server.data.withArray("baskets").addObject().put("id", "B1").put("username", "seller").put("shopId", "S001")
            .put("discountPrice", 700.0).putArray("items").addObject().put("name", "Kettle 1.7 l").put("qty", 2).put("price", 350.0)

        val invoice = File(printing.getInvoiceDocumentPath("B1").blockingGet())
        // ISO_8859_1 maps each byte to one char, so the PDF text-show operator can be searched in
        // the raw file; the line carries the name, quantity and price.
        assertTrue(invoice.readText(Charsets.ISO_8859_1).contains("(Kettle 1.7 l  2 x 350.0) Tj"))
        val printer = printing.getPrinters().blockingGet().first()
        printing.printDocument(printer, invoice.path).blockingAwait()
        val job = server.data.path("printQueue").path("S001").last()
        // The last job queued for S001 must be a document for that printer whose byte count equals
        // the invoice file's length.
        assertEquals(listOf("document", printer, invoice.length().toString()), listOf("kind", "printer", "bytes").map { job.path(it).asText() })

        // getJournalDocument is a suspend function, so runBlocking drives it; CAT-0042 is expected
        // to yield a file listing the fridge with its barcode and stock 3.
        val journal = File(runBlocking { printing.getJournalDocument("CAT-0042") })
        assertTrue(journal.readText(Charsets.ISO_8859_1).contains("(Fridge 300 l  4820000000017  stock 3) Tj"))
    }

    @Test
    fun priceTagsGoToHistoryOnlyOnceTheServerTookThem() {
        val recorded = mutableListOf<String>()
        // Each call logs the product ids of its first argument, inside a Completable, so nothing
        // is logged until that Completable is subscribed.
        val history = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ElraTraRepository::class.java)) { _, _, args ->
            Completable.fromAction { recorded += (args[0] as List<*>).map { (it as PriceTagEntity).productId } }
        } as ElraTraRepository
        val printing = printing(history)
        // The first argument is the product id that the history log records.
        fun tag(id: String) = PriceTagEntity(id, "Fridge 300 l", 3, null, Date(), null, null)

        // P100 prints and is expected in the history.
        printing.printPriceTags(listOf(tag("P100")), PriceTagFormat.Media, false, 1).blockingAwait()
        // P999 is expected to fail; test().await() waits for the terminal event without throwing,
        // and assertError checks that it was an error.
        printing.printPriceTags(listOf(tag("P999")), PriceTagFormat.Media, false, 1).test().await().assertError(Exception::class.java)
        // Prints with addToHistory false, so this job reaches the queue but not the history.
        printing.printPriceTags(listOf(tag("P100")), PriceTagFormat.Media, true, 2, addToHistory = false).blockingAwait()

        assertEquals(listOf("P100"), recorded)
        // Two jobs reached the queue, both for P100; the failed P999 added none.
        assertEquals(2, server.data.path("printQueue").path("S001").size())
    }
}
