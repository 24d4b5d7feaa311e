/*
 * Checks the client search view model against a proxy repository that answers by phone number and
 * can be made to fail its favourite calls. The proxy records each called method name in calls, so
 * tests can see which repository calls the view model made and in what order. Rx io and
 * main-thread schedulers are replaced with trampoline before each test, so every chain finishes
 * before the next line runs and LiveData values can be read without waiting.
 */
package app.clientsearch

import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Success
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import java.lang.reflect.Proxy
import java.util.Date

/** Finding a client by phone and marking a found client as a favourite (client search screen). */
@RunWith(RobolectricTestRunner::class)
class ClientSearchRulesTest {

    private val client = Client(ClientEntity.Id("C1"), PhoneNumber("380671234567"), false, Date(), null, null, null, null, null)
    private val calls = mutableListOf<String>()
    private var favoritesFail = false

    /**
     * Only the fixture's phone number resolves to the client; any other number errors with
     * NoSuchElementException, and any method not listed throws, so unexpected repository use fails
     * the test.
     */
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ClientRepository::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "getClientByPhone" -> if ((args[0] as PhoneNumber).value == client.phoneNumber.value) Single.just(client)
                else Single.error(NoSuchElementException())
            "addToFavorites", "removeFromFavorites" -> if (favoritesFail) Completable.error(IllegalStateException()) else Completable.complete()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as ClientRepository

    private val viewModel = ClientDetailsViewModel(repository, Schedulers())

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // Resetting after each test keeps the trampoline handlers from leaking into other test
        // classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun searchGivesTheClientOrTheFailureAndKeepsTheNumber() {
        // Before any search there is no number to require, so this throws.
        assertThrows(IllegalStateException::class.java) { viewModel.requirePhoneNumber() }
        viewModel.searchClient(PhoneNumber("380500000000"))
        assertTrue(viewModel.getClientData().value is Failure)
        assertNull(viewModel.getCurrentClient())

        viewModel.searchClient(client.phoneNumber)
        assertEquals(client, (viewModel.getClientData().value as Success).value)
        assertEquals(client.phoneNumber, viewModel.requirePhoneNumber())
    }

    @Test
    fun favoriteTogglesOnlyAFoundClientAndKeepsItOnError() {
        // No client has been found yet, so toggling must not reach the repository's add call.
        viewModel.toggleFavorite()
        assertFalse(calls.contains("addToFavorites"))

        viewModel.searchClient(client.phoneNumber)
        viewModel.toggleFavorite()
        assertTrue(viewModel.getCurrentClient()!!.isFavorite)

        // From here both favourite calls error. The client is already a favourite, so the next
        // toggle tries removeFromFavorites; the assertions show the favourite flag stays set and
        // the error is published instead.
        favoritesFail = true
        viewModel.toggleFavorite()
        assertTrue(calls.last() == "removeFromFavorites")
        assertTrue(viewModel.getCurrentClient()!!.isFavorite)
        assertTrue(viewModel.getErrorData().value is IllegalStateException)
    }
}
