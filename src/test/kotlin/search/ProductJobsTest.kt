package search

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import app.analytics.AnalyticsTracker
import app.auth.MessagingAuthManager
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.repository.SearchHistoryRepository
import app.repository3.SettingsRepositoryImpl
import app.ui.state.Success
import com.bumptech.glide.Glide
import data.product.ProductRepository
import layout2.CachedProductApi
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import net.quavotia.signInSeller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import specifications.SpecificationsViewModel
import stubs.server.StandInServer
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache

/** J8 (search from the search screen) and J9 (the product card's specifications) on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = StandInServer().start()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val memory = Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).allowMainThreadQueries().build()
    private val preferences = Preferences(context).apply { shopId = "S001" }
    private val user = SettingsRepositoryImpl(SearchHistoryRepository(db), preferences, Glide.get(context))
    private val products: ProductRepository

    init {
        HttpClient.baseUrl = server.url()
        val http = HttpClient()
        signInSeller(http, preferences)
        val api = ApiClient(http, MessagingAuthManager(preferences))
        products = ProductRepository(CachedProductApi(memory, db, api, preferences), user, preferences, Schedulers())
    }

    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun j8TheSearchScreenFindsProductsByName() {
        val viewModel = app.di.cart.SearchViewModel(products, user, Schedulers(), AnalyticsTracker(preferences))
        var found: List<String>? = null
        viewModel.observeState(owner, { found = it; it }) { state ->
            ((state?.searchStatus as? Success)?.value?.products ?: emptyList()).map { it.name }
        }
        viewModel.search("kettle")
        waitFor { found?.isNotEmpty() == true }
        assertEquals(listOf("Kettle 1.7 l"), found)
    }

    @Test
    fun j9TheProductCardShowsTheProductsSpecifications() {
        val viewModel = SpecificationsViewModel(products, Schedulers())
        viewModel.fetchSpecifications("P200")
        waitFor { viewModel.specifications.value is app.ui.state.Success }
        val groups = (viewModel.specifications.value as app.ui.state.Success).value.specifications
        assertEquals("4820000000024", groups.single().values.single().values.single())
    }
}
