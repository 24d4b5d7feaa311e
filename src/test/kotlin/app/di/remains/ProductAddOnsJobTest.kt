package app.di.remains

import net.quavotia.signInSeller
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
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
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/** J10: the product card's stock by city and shop, competitors' prices and the protection found by a scanned barcode. */
@RunWith(RobolectricTestRunner::class)
class ProductAddOnsJobTest {

    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }

    @After
    fun tearDown() = server.stop()

    @Test
    fun stockCompetitorsAndProtectionOfAProduct() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val products = ApiClient(http, MessagingAuthManager(preferences)).productService()

        // only the shops that have the washing machine, by city
        val remains = products.getRemains("P300", null).blockingGet().cities
        assertEquals(listOf("Kyiv" to listOf("S002" to 2), "Lviv" to listOf("S003" to 5)),
            remains.map { city -> city.name to city.shops.map { it.id to it.available } })
        assertEquals(listOf(15499f, 15799f), products.getCompetitors("P100").blockingGet().competitors.map { it.price })
        assertEquals(emptyList<Any>(), products.getCompetitors("P200").blockingGet().competitors)

        val protection = runBlocking { products.getCyneVex("4820000000017") }
        assertEquals("Large appliances", protection.category.data.name)
    }
}
