package app.di.order

import net.quavotia.signInSeller
import androidx.room.Room
import app.analytics.AnalyticsTracker
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.repository3.PriceTagRepository
import app.repository3.UserUseCase
import com.amplitude.api.AmplitudeClient
import data.product.ProductRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import layout2.CachedProductApi
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import stubs.server.StandInServer
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.Ean13
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.LayoutType
import java.lang.reflect.Proxy

/** J23: the products scanned on a shelf become its recommendations: what stays, goes and is to be put there. */
@RunWith(RobolectricTestRunner::class)
class LayoutRecommendationsJobTest {

    private val server = StandInServer().start()

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private inline fun <reified T> unused(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun scannedShelfGivesItsRecommendations() {
        HttpClient.baseUrl = server.url()
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val preferences = Preferences(context)
        preferences.shopId = "S001"
        val http = HttpClient()
        signInSeller(http, preferences)
        val products = ProductRepository(
            CachedProductApi(
                Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).allowMainThreadQueries().build(),
                Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build(),
                ApiClient(http, MessagingAuthManager(preferences)),
            ) { false },
            unused<UserUseCase>(), preferences, Schedulers()
        )
        val viewModel = LayoutViewModel(
            products, unused<PriceTagRepository>("getPriceTags" to Flowable.never<Any>()), Schedulers(),
            AnalyticsTracker(AmplitudeClient(), preferences, false, false, { false }, { "" }, null, null, null)
        )
        val events = mutableListOf<LayoutViewModel.LayoutEvent>()
        viewModel.getEvents().observeForever { events += it }

        val type = LayoutType.Category(listOf("C10"))
        val washer = products.getProductForLayout(Ean13("4820000000031"), type).blockingGet()
        viewModel.showProducts(listOf(washer), type)
        viewModel.formRecommendations()

        val recommendations = events.filterIsInstance<LayoutViewModel.LayoutEvent.Recommendations>().single()
        assertEquals(listOf("P100 PUT", "P300 REMOVE"), recommendations.products.map { "${it.id} ${it.type}" })
        assertEquals(listOf("P300"), recommendations.scannedIds)
    }
}
