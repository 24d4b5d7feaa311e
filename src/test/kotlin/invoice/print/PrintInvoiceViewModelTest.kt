/*
 * Tests the print flow of PrintInvoiceViewModel through PrintingUseCaseImpl. The print repository
 * is a Proxy whose getPrinters answers from a list the test fills, and whose printDocument records
 * its three arguments as a single string. The test steps through three navigation actions in turn.
 * With no printers the action is NoPrinters, with two printers it is a printer choice, and after a
 * print it is Dismiss. The Rx schedulers are trampolined inside the test and reset after it.
 */
package invoice.print

import app.analytics.AnalyticsTracker
import com.amplitude.api.AmplitudeClient
import app.data.PrintRepository
import app.data.prefs.Preferences
import app.basket2.BasketLocalSource as BasketCacheSource
import app.paging.Schedulers
import app.usecase.PrintingUseCaseImpl
import invoice.print.PrintInvoiceViewModel.NavigationAction
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The invoice's print flow: no printer in the shop is told apart from a choice of printers, and a print closes the screen. */
@RunWith(RobolectricTestRunner::class)
class PrintInvoiceViewModelTest {

    private val printers = mutableListOf<String>()
    private val printed = mutableListOf<String>()
    /**
     * getPrinters returns a copy of printers made at call time, so adding to the list changes only
     * later answers. Every other method returns null.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PrintRepository::class.java)) { _, method, args ->
        when (method.name) {
            "getPrinters" -> Single.just(printers.toList())
            "printDocument" -> Completable.fromAction { printed += "${args[0]} ${args[1]} ${args[2]}" }
            else -> null
        }
    } as PrintRepository
    /**
     * Every method of this basket source returns null.
     */
    private val basket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketCacheSource::class.java)) { _, _, _ -> null }
        as BasketCacheSource

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun printersChosenThenTheDocumentPrintedInTheShop() {
        // All three schedulers run work on the test thread, so each call's navigation action is
        // set before the next assert.
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        // Shop S001 stored here is the shop id that later shows up in the printed record.
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val tracker = AnalyticsTracker(AmplitudeClient(), preferences, false, false, { false }, { "" }, null, null, null)
        val viewModel = PrintInvoiceViewModel(PrintingUseCaseImpl(repository, basket, preferences), tracker, Schedulers())

        // getPrinters answers with an empty list, so the action is NoPrinters rather than a
        // choice.
        viewModel.fetchPrinters("/docs/B1.pdf")
        assertEquals(NavigationAction.NoPrinters, viewModel.navigationActions.value)

        printers += listOf("Hall", "Cash desk")
        viewModel.fetchPrinters("/docs/B1.pdf")
        // The choice carries both printer names in their order, plus the document path to print
        // once one is picked.
        assertEquals(NavigationAction.SelectPrinter(listOf("Hall", "Cash desk"), "/docs/B1.pdf"), viewModel.navigationActions.value)

        viewModel.printDocument("Cash desk", "/docs/B1.pdf")
        // The record joins printDocument's arguments in order: printer "Cash desk", shop "S001",
        // then the path.
        assertEquals(listOf("Cash desk S001 /docs/B1.pdf"), printed)
        // Once the print completes, the action becomes Dismiss.
        assertEquals(NavigationAction.Dismiss, viewModel.navigationActions.value)
    }
}
