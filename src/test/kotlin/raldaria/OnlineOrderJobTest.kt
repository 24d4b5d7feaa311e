package raldaria

import net.quavotia.signInSeller
import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import stubs.server.StandInServer
import ua.lanlefen.data.local.Database
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/** J20: find a seller's online orders by the client's phone, then issue a paid one with the client's code. */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderJobTest {

    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java)
        .allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun ordersFoundByPhoneAndAPaidOneIssuedIntoABasket() = runBlocking {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val api = ApiClient(http, MessagingAuthManager(preferences))
        val orders = RaldaRiaUseCaseImpl(api, preferences, db.raldaRiaHistoryDao())

        val found = orders.searchOrdersByNumber("380671234567")
        assertEquals(listOf("100200300", "100200301", "100200302"), found.map { it.orderId })
        assertEquals(listOf(false, true, true), found.map { it.isPaid })
        assertEquals("Kettle 1.7 l", found[0].items.single().name)
        assertEquals("380671234567", orders.observeOrderHistory().first().single().value)

        orders.resendVerificationCode("100200301")
        assertTrue(runCatching { orders.verifyOrder("100200301", "0000") }.isFailure)
        val basketId = orders.verifyOrder("100200301", OTP_CODE).basketId
        assertEquals(listOf("P100"), api.basketApi.getBaskets().blockingGet().single { it.id == basketId }.items.map { it.id })
        // an issued order is no longer open
        assertEquals(listOf("100200300", "100200302"), orders.searchOrdersByNumber("380671234567").map { it.orderId })
    }

    private companion object {
        const val OTP_CODE = "1234"
    }
}
