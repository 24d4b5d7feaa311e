/*
 * Drives PriceTagPrintViewModel through PrintingUseCaseImpl with real Preferences, a
 * BasketLocalSource proxy that returns null for every call, and an in-test PrintRepository. That
 * repository records each printPriceTags call as "shopId count format withoutRemains copies".
 * Before each test the io and main-thread Rx schedulers become trampoline and one price tag is
 * loaded; after each test both plugins are reset. One test sets shop, format, the remains flag and
 * copies, then expects a single recorded print and a Success holding printData. The other clears
 * the shop and expects no print and a Failure.
 */
package app.injection.dialog

import app.data.PrintRepository
import app.data.prefs.Preferences
import app.basket2.BasketLocalSource as BasketCacheSource
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Success
import app.usecase.PrintingUseCaseImpl
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.PriceTagFormat
import ua.lanlefen.domain.models.entity.PriceTagEntity
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.RenroTixProduct
import java.lang.reflect.Proxy
import java.util.Date

/** The price-tag format dialog: options chosen, then one print call for the shop. */
@RunWith(RobolectricTestRunner::class)
class PriceTagPrintViewModelTest {

    private val printed = mutableListOf<String>()
    /**
     * Apart from printPriceTags, every method returns empty or completed values and leaves no
     * trace, so printed shows whether and how the use case printed.
     */
    private val printer = object : PrintRepository {
        override fun getPrinters(shopId: String) = Single.just(listOf<String>())
        override fun getDefaultPrinter() = Single.just("")
        override fun getBasketDocument(basketId: String) = Single.just("")
        override fun getInvoiceDocument(number: String, invoiceDate: String) = Single.just("")
        override fun getPersonalData() = Single.just("")
        override suspend fun getCategorization(journalId: String) = ""
        override fun printDocument(printerName: String, shopId: String, documentPath: String) = Completable.complete()
        // The record is written inside fromAction, so it appears only when the returned
        // Completable is subscribed, not when printPriceTags is merely called.
        override fun printPriceTags(
            shopId: String, priceTags: List<PriceTagEntity>, format: PriceTagFormat,
            withoutRemains: Boolean, copiesCount: Int, addToHistory: Boolean
        ) = Completable.fromAction { printed += "$shopId ${priceTags.size} $format $withoutRemains $copiesCount" }
        override fun printLayout(type: LayoutType, scannedIds: List<String>, printerName: String, shopId: String) =
            Completable.complete()
        override fun printLayoutRecommendations(
            shopId: String, historyId: Long, scannedIds: List<String>, products: List<RenroTixProduct>,
            type: LayoutType, printerName: String, addToHistory: Boolean
        ) = Completable.complete()
    }
    private val preferences = Preferences(RuntimeEnvironment.getApplication())
    /**
     * Every method of this proxy returns null.
     */
    private val basket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketCacheSource::class.java)) { _, _, _ -> null }
        as BasketCacheSource
    /**
     * The same preferences object goes into the use case, so setShopId in a test is the shop the
     * print call receives.
     */
    private val viewModel = PriceTagPrintViewModel(PrintingUseCaseImpl(printer, basket, preferences), Schedulers())

    @Before
    fun immediate() {
        // Trampoline runs subscription and observation on the calling thread, so printPriceTags
        // has finished by the time the next line asserts.
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        // Each test starts with one tag for product "P1", which is why the expected record shows a
        // count of 1.
        viewModel.setPriceTags(listOf(PriceTagEntity(null, "P1", "Kettle", 1, null, Date(), null, null, null)))
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        // Resetting keeps the trampoline handlers from reaching other test classes run in the same
        // process.
        RxAndroidPlugins.reset()
    }

    @Test
    fun chosenOptionsArePrintedForTheShop() {
        preferences.setShopId("42")
        viewModel.setFormat(PriceTagFormat.Media)
        viewModel.setWithoutRemains(true)
        // Two increments and one decrement yield the expected 2 copies, so the count starts at 1:
        // 1 + 1 + 1 − 1 = 2.
        viewModel.incrementCopies()
        viewModel.incrementCopies()
        viewModel.decrementCopies()
        viewModel.printPriceTags()

        // Fields in order: shop 42, one tag, Media format, without remains true, two copies.
        assertEquals(listOf("42 1 Media true 2"), printed)
        // On success the print state holds the view model's current printData.
        assertEquals(viewModel.printData, (viewModel.printState.value as Success).value)
    }

    @Test
    fun printWithoutShopFails() {
        // With no shop the print fails before reaching the repository, so printed stays empty.
        preferences.setShopId(null)
        viewModel.printPriceTags()

        assertTrue(printed.isEmpty())
        assertTrue(viewModel.printState.value is Failure)
    }
}
