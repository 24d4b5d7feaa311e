/*
 * Checks that ScannerViewModel, given a literal code for which the printer repository holds no
 * document, asks the product API for that barcode and then publishes a Failure carrying the API's
 * error. Every collaborator except analytics and schedulers is a reflective proxy. The product
 * fake records each call as "method value" in searched and answers with an error. The printer fake
 * looks its first argument up in the documents map or throws FileNotFoundException, and the basket
 * and client fakes throw on any call. No Rx scheduler handlers are replaced here, so the test
 * polls the main looper through waitFor.
 */
package app.di.scanner

import android.os.Looper
import app.analytics.AnalyticsTracker
import app.basket2.BasketRepository
import app.data.prefs.Preferences
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.repository3.PrinterRepository
import app.ui.state.Failure
import com.amplitude.api.AmplitudeClient
import data.product.ProductApi
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.lanlefen.domain.models.Ean13
import java.io.FileNotFoundException
import java.lang.reflect.Proxy

/** A literal code without a categorization document is searched as a product (the document itself: StoreOperationsJobsTest). */
@RunWith(RobolectricTestRunner::class)
class ScannerViewModelTest {

    /**
     * Filled by the product fake; each entry is the called method name, a space, and the Ean13
     * value passed to it.
     */
    private val searched = mutableListOf<String>()

    /**
     * Any call on the proxy is routed to answer with the method name and its arguments; a
     * no-argument call gets an empty array instead of null. Whatever answer returns becomes the
     * method's result, so it has to fit the interface's return type.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Only documents varies between uses: a first argument found as a key returns its text from
     * the printer fake, and any other makes it throw FileNotFoundException.
     */
    private fun scanner(documents: Map<String, String>) = ScannerViewModel(
        fake<ProductApi> { name, args ->
            searched += "$name ${(args[0] as Ean13).value}"
            // This message is what the last assertion waits to find inside the Failure.
            Single.error<Any>(IllegalStateException("no product"))
        },
        fake<BasketRepository> { name, _ -> throw UnsupportedOperationException(name) },
        fake<ClientRepository> { name, _ -> throw UnsupportedOperationException(name) },
        fake<PrinterRepository> { _, args -> documents[args[0]] ?: throw FileNotFoundException(args[0].toString()) },
        Schedulers(),
        AnalyticsTracker(AmplitudeClient(), Preferences(RuntimeEnvironment.getApplication()), false, false, { false }, { "" }, null, null, null),
    )

    /**
     * Drains the main looper and returns the first non-null value, trying up to 200 times with a
     * 10 ms pause, so roughly two seconds pass before the AssertionError; if value turns non-null
     * on the third pass, it returns after two pauses.
     */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing arrived")
    }

    @Test
    fun literalCodeWithoutDocumentFallsBackToProductSearch() {
        val viewModel = scanner(emptyMap())
        // An active observer keeps result live while the test reads its value; the empty body
        // ignores deliveries.
        viewModel.result.observeForever { }

        viewModel.checkBarcode(CodeValue.Literal("4820000000017"))

        // Waits until the product fake has logged a call before checking the whole list.
        waitFor { searched.firstOrNull() }
        // Exactly one lookup by this barcode is expected; a second search would lengthen the list
        // and fail.
        assertEquals(listOf("getProductByBarcode 4820000000017"), searched)
        // The takeIf keeps waitFor polling until a Failure with exactly this message appears,
        // instead of stopping at an earlier state.
        assertEquals("no product", waitFor { (viewModel.result.value as? Failure)?.error?.message?.takeIf { it == "no product" } })
    }
}
