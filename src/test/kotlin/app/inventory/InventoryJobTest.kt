package app.inventory

import net.quavotia.signInSeller
import app.analytics.AnalyticsTracker
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.impl.InventoryRepositoryImpl
import app.data.prefs.Preferences
import app.data.util.InventoryTaskStore
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.ui.list.CategoryTaskViewModel
import app.ui.state.Success
import app.usecase.InventoryUseCaseImpl
import com.amplitude.api.AmplitudeClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import stubs.server.StandInServer
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/** J24: the shop's inventory task is loaded, one category is counted and sent, and it leaves the list. */
@RunWith(RobolectricTestRunner::class)
class InventoryJobTest {

    private val server = StandInServer().start()

    @Before
    fun setUp() {
        HttpClient.baseUrl = server.url()
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun countedCategoryIsSentAndLeavesTheTask() {
        val preferences = Preferences(RuntimeEnvironment.getApplication())
        preferences.shopId = "S001"
        val http = HttpClient()
        val services = AuthClient(http, MessagingAuthManager(preferences))
        signInSeller(http, preferences)
        val tasks = InventoryRepositoryImpl(services.shopService, InventoryTaskStore())
        val useCase = InventoryUseCaseImpl(preferences, tasks)
        val tracker = AnalyticsTracker(AmplitudeClient(), preferences, false, false, { false }, { "" }, null, null, null)

        useCase.invalidatedItems().blockingAwait()
        val categories = InventoryCategoriesViewModel(app.repository3.InventoryRepositoryImpl(preferences, tasks), Schedulers(), tracker)
        fun names() = (categories.state.value as Success).value.map { it.name }
        assertEquals(listOf("Fridges", "Small appliances"), names())

        val task = CategoryTaskViewModel(Schedulers(), useCase, tracker)
        task.setup("T1", "SC1")
        val fridge = useCase.getCategory("SC1").blockingFirst().items.single()
        task.updateProduct("SC1", fridge.copy(factQty = 2))
        task.changeTask(useCase.getCategory("SC1").blockingFirst())

        assertEquals(listOf("Small appliances"), names())
        assertEquals(2, server.data.path("inventoryCounts").path("S001").path("SC1").path("P100").asInt())
        useCase.invalidatedItems().blockingAwait()
        assertEquals(listOf("Small appliances"), names())
    }
}
