/*
 * Exercises ClientViewModel with proxied client and basket repositories that pick their answers by
 * method name, log every call's name in calls and throw for any other method. The fetchFails flag
 * switches fetchAndAddClient between an error and a copy of the client marked as favorite.
 * getClientSales returns three sales out of date order. With these answers the tests check what
 * reaches clientResult, client and purchases.
 */
package client

import androidx.lifecycle.MutableLiveData
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Success
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.network.ClientSalesResponse
import java.lang.reflect.Proxy
import java.util.Date

/** The client card: the client fetched fresh and its purchases newest first. */
@RunWith(RobolectricTestRunner::class)
class ClientCardRulesTest {

    private val client = Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null, null, null, null, null)
    private val calls = mutableListOf<String>()
    private var fetchFails = false

    /**
     * The sales differ only in their date; the other figures are fixed.
     */
    private fun sale(date: String) = ClientSalesResponse.Sale(10f, date, 1f, 0f, emptyList())

    /**
     * args is null for no-argument methods, so an empty array is passed to answer instead.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name
            answer(method.name, args ?: emptyArray())
        } as T

    private val clients = fake<ClientRepository> { name, _ ->
        when (name) {
            "fetchAndAddClient" -> if (fetchFails) Single.error(IllegalStateException()) else Single.just(client.copy(isFavorite = true))
            "getClientSales" -> Single.just(listOf(sale("2026-01-05"), sale("2026-11-20"), sale("2025-12-31")))
            "observeClient" -> MutableLiveData(client)
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val baskets = fake<BasketRepository> { name, _ ->
        when (name) {
            "observeBasketsByClient" -> MutableLiveData(emptyList<BasketCacheEntity>())
            else -> throw UnsupportedOperationException(name)
        }
    }

    /**
     * Declared after the two proxies, because Kotlin initializes properties in declaration order.
     */
    private val viewModel = ClientViewModel(clients, baskets, Schedulers())

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun fetchedClientIsSelectedAndAFailedFetchKeepsTheOldOne() {
        // client is observed so that its value can be read; the failed fetch must leave it null.
        viewModel.client.observeForever { }
        fetchFails = true
        viewModel.fetchClient(client)
        assertTrue(viewModel.clientResult.value is Failure)
        assertNull(viewModel.client.value)

        fetchFails = false
        viewModel.fetchClient(client)
        assertTrue((viewModel.clientResult.value as Success).value.isFavorite)
        // The result holds the favorite copy returned by the fetch, while client equals the
        // unmodified client that observeClient answers.
        assertEquals(client, viewModel.client.value)
    }

    @Test
    fun purchasesComeNewestFirst() {
        viewModel.fetchPurchases(client.id)
        val dates = (viewModel.purchases.value as Success).value.map { it.date }
        // The three sales are expected newest first, even though the repository returns them
        // unsorted.
        assertEquals(listOf("2026-11-20", "2026-01-05", "2025-12-31"), dates)
    }
}
