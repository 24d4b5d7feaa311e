/*
 * Runs the installation screen's view model under Robolectric against the server that the JUnit
 * rule starts, over a basket use case built from the app's own repository, auth, mapping and
 * preferences classes. basketWithFridge signs the seller in, opens an active basket and adds
 * product P100, so both tests start with a basket that holds that item on the server. The view
 * model's state reaches the test through a lifecycle owner already in RESUMED, and awaitUntil
 * pumps the main looper until the expected state or event appears. The first test books one
 * offered service and reads the address back from the server's last basket. The second stops the
 * server before observing and expects the date load to fail.
 */
package ui.installation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketUseCaseImpl
import app.basket4.BasketRepositoryImpl
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.repository3.AuthServiceImpl
import app.ui.state.Failure
import app.ui.state.Success
import app.user.UserSession
import mapper.BasketMapper
import mapping.ClientMapper
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import net.quavotia.StandInServerRule
import net.quavotia.noClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import push.FirebaseTopicManager
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.InstallationService
import ua.lanlefen.domain.models.network.InstallationServicesAddress
import ua.lanlefen.domain.models.network.InstallationServicesAddressCity
import ua.lanlefen.domain.models.network.InstallationServicesAddressHouse
import ua.lanlefen.domain.models.network.InstallationServicesAddressState
import ua.lanlefen.domain.models.network.InstallationServicesAddressStreet
import ua.lanlefen.domain.models.network.InstallationServicesItem
import ua.lanlefen.domain.models.network.InstallationServicesRecipient
import ua.lanlefen.domain.models.network.InstallationServicesRecipientName
import ua.lanlefen.domain.models.network.InstallationServicesRequest

/** Installation services of the preliminary check, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CheckoutServicesJobTest {

    /**
     * The rule's server answers the app's calls, and its data is what serverBasket reads back to
     * check what the app sent.
     */
    @get:Rule val server = StandInServerRule()

    /** A signed-in seller's active basket holding a fridge (a category with installation services). */
    private fun basketWithFridge(): BasketUseCaseImpl {
        val app = RuntimeEnvironment.getApplication()
        // The shop id goes into the one Preferences object that the auth managers, the auth
        // service and the basket use case below all receive.
        val preferences = Preferences(app).apply { shopId = "S001" }
        val http = HttpClient()
        // In-memory Room database with main-thread queries allowed, so the repository may query on
        // the test thread and nothing stays on disk.
        val memory = Room.inMemoryDatabaseBuilder(app, MemoryCache::class.java).allowMainThreadQueries().build()
        val user = object : UserSession {
            override val login = "seller"
        }
        val api = BasketRepositoryImpl(memory, ApiClient(http, MessagingAuthManager(preferences)), noClients, BasketMapper(), ClientMapper())
        val baskets = BasketUseCaseImpl(user, api, preferences)
        // Signing in comes before the basket calls, so they run for the signed-in seller; each
        // step blocks in test().await() and fails the setup unless its stream completes.
        AuthServiceImpl(AuthClient(http, MessagingAuthManager(preferences)).authRepository, baskets, FirebaseTopicManager(preferences), preferences)
            .signIn("seller", "secret-1").test().await().assertComplete()
        baskets.createNewActiveBasket().test().await().assertComplete()
        // P100 is the product id that the first test expects back as the only item with
        // installation dates.
        baskets.addItemToActiveBasket("P100").test().await().assertComplete()
        return baskets
    }

    /**
     * Polls up to 200 times, running queued main-looper tasks, checking, then sleeping 25 ms, so
     * it waits about 5 seconds at most. The final assertTrue fails with "timed out" only if the
     * condition still does not hold after the last try.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(25)
        }
        assertTrue("timed out", done())
    }

    /**
     * An owner that is already RESUMED keeps observers bound to it active at once, with no screen
     * or activity behind it.
     */
    private val resumed = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle() = registry
    }

    /**
     * The basket most recently stored on the server, which in these tests is the one
     * basketWithFridge created.
     */
    private fun serverBasket() = server.data["baskets"].last()

    @Test
    fun `the fridge's installation dates are offered and one service is booked with the address`() {
        val viewModel = InstallationViewModel(basketWithFridge(), Schedulers())
        var state: InstallationViewModel.State? = null
        // The last lambda passes each state through unchanged, and the middle one keeps it in
        // state for the checks below.
        viewModel.observeViewState(resumed, { state = it; Unit }) { it }
        awaitUntil { state?.availableDatesStatus is Success }
        val offered = (state!!.availableDatesStatus as Success).value
        assertEquals(listOf("P100"), offered.map { it.id })
        assertEquals(listOf("INST-C10-DELIVERY-MOUNT", "INST-C10-CONNECT"), offered[0].services.map { it.id })
        assertEquals(5, offered[0].services[0].dates.size)

        val events = mutableListOf<InstallationViewModel.Event>()
        viewModel.events.observeForever { events += it }
        // Books only the second offered service, on its first offered date, together with a
        // recipient and a full address.
        viewModel.applyInstallation(InstallationServicesRequest(
            recipient = InstallationServicesRecipient("380671234567", "380671234568", InstallationServicesRecipientName("Petro", "Client", null)),
            items = listOf(InstallationServicesItem("P100", listOf(InstallationService("INST-C10-CONNECT", offered[0].services[1].dates[0])))),
            address = InstallationServicesAddress(
                InstallationServicesAddressState("A1", "Kyiv area"), InstallationServicesAddressCity(1, "Kyiv"),
                InstallationServicesAddressStreet(7, "Main street"), InstallationServicesAddressHouse("12", "3", 2, true, null, null)
            )
        ))
        // Completion arrives as an event rather than a state, so events are collected with
        // observeForever, and exactly one Completed is expected.
        awaitUntil { events.isNotEmpty() }
        assertEquals(listOf(InstallationViewModel.Event.Completed), events)
        // The street name under installation.address.street of the server's basket shows that the
        // address was sent with the booking.
        assertEquals("Main street", serverBasket()["installation"]["address"]["street"]["name"].asText())
    }

    @Test
    fun `the dates stop loading when the server can't be reached`() {
        val baskets = basketWithFridge()
        // The server stops after the basket is set up but before the view model exists, so only
        // the date request meets a server it cannot reach.
        server.stop()
        var state: InstallationViewModel.State? = null
        InstallationViewModel(baskets, Schedulers()).observeViewState(resumed, { state = it; Unit }) { it }
        // The test passes once availableDatesStatus becomes Failure within awaitUntil's limit; it
        // makes no other assertion.
        awaitUntil { state?.availableDatesStatus is Failure }
    }
}
