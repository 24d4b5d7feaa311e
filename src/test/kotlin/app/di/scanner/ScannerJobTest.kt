/*
 * Runs scanner lookups against the rule's server. After signInSeller, an API client feeds
 * CachedProductApi and ProductRepository, and ScannerViewModel turns a scanned code into a dialog
 * action. The other dependencies are proxies that throw on any call, so the lookup paths are shown
 * not to touch them. A second test gives both price-tag view models a use case that always fails
 * and checks the error messages they publish. Rx runs on trampoline, so actions and messages
 * arrive in call order before the assertions.
 */
package app.di.scanner

import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import androidx.room.Room
import app.analytics.AnalyticsTracker
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.basket2.BasketRepository
import app.data.prefs.Preferences
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.repository3.PrinterRepository
import app.repository3.UserUseCase
import app.usecase.PriceTagUseCase
import com.amplitude.api.AmplitudeClient
import data.product.ProductRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import layout2.CachedProductApi
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.digitalassistant.R
import push.FirebaseTopicManager
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.LayoutType
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.ProductAvailability
import java.io.IOException
import java.lang.reflect.Proxy

/** The scanner looks a scanned code up on the server for the price-tag dialog and for the inventory dialog. */
@RunWith(RobolectricTestRunner::class)
class ScannerJobTest {

    @get:Rule val server = StandInServerRule()

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Any call on the returned proxy throws UnsupportedOperationException carrying the method's
     * name.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun scannedCodeOpensThePriceTagAndInventoryDialogs() {
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val preferences = Preferences(context)
        preferences.shopId = "S001"
        val http = HttpClient()
        signInSeller(http, preferences)
        // Two in-memory databases, one for the memory cache and one for app data, back the cached
        // API; the trailing lambda passed to CachedProductApi returns false.
        val products = ProductRepository(
            CachedProductApi(
                Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).allowMainThreadQueries().build(),
                Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build(),
                ApiClient(http, MessagingAuthManager(preferences)),
            ) { false },
            unused<UserUseCase>(), preferences, Schedulers()
        )
        val viewModel = ScannerViewModel(
            products, unused<BasketRepository>(), unused<ClientRepository>(), unused<PrinterRepository>(), Schedulers(),
            AnalyticsTracker(AmplitudeClient(), preferences, false, false, { false }, { "" }, null, null, null)
        )
        val actions = mutableListOf<ScannerViewModel.Action>()
        // Actions are collected in order, so actions[0] comes from the first search and actions[1]
        // from the second.
        viewModel.actions.observeForever { actions += it }

        viewModel.searchPriceTagProduct("4820000000024")
        // The subcategory id is carried through to the inventory dialog.
        viewModel.searchProductForInventory("4820000000017", "SC1")

        val priceTag = actions[0] as ScannerViewModel.Action.PriceTagDialog
        assertEquals("Kettle 1.7 l", priceTag.product.name)
        val inventory = actions[1] as ScannerViewModel.Action.InventoryDialog
        // The inventory dialog shows product P100 with a shop availability of 3 and keeps SC1 as
        // its selected subcategory.
        assertEquals("P100 3 SC1", "${inventory.product.id} ${inventory.product.availability.shop} ${inventory.selectedSubcategoryId}")
    }

    @Test
    fun aPriceTagThatIsNotSavedOrRemovedShowsTheErrorAndKeepsTheDialogOpen() {
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        // Every method of this use case returns a Completable that fails with an IOException.
        val failing = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PriceTagUseCase::class.java)) { _, _, _ ->
            Completable.error(IOException("disk full"))
        } as PriceTagUseCase
        val product = Product("P100", "Kettle 1.7 l", "Acme", null, null, ProductAvailability(1, 0, 0), null, null, null, null, null, null, null, null)
        val dialog = di.repository.PriceTagViewModel(Schedulers(), failing)
        val shelf = jf.PriceTagViewModel(failing, Schedulers(),
            AnalyticsTracker(AmplitudeClient(), Preferences(RuntimeEnvironment.getApplication()), false, false, { false }, { "" }, null, null, null))
        val messages = mutableListOf<Int>()
        var closed = false
        dialog.getMessageEvent().observeForever { messages += it }
        // Set only if the dialog model asks for a refresh, so it stays false while every call
        // fails.
        dialog.getRefreshSubject().observeForever { closed = true }
        shelf.getMessageEvent().observeForever { messages += it }
        dialog.addPriceTag(product)
        dialog.removePriceTag(product)
        shelf.addPrice(product, LayoutType.Category(listOf("SC1")))
        // Each of the three failing calls publishes the default backend error, and none of them
        // closes the dialog.
        assertEquals(List(3) { R.string.backend_default_error } to false, messages to closed)
    }
}
