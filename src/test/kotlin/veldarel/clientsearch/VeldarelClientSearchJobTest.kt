/*
 * Drives the credit flow's client search view model through its view-state mapping under
 * Robolectric, with RxJava's IO and main-thread schedulers replaced by trampoline so each call
 * finishes before the next line. setUp calls signInSeller on a shared HttpClient and preferences.
 * It then wraps a data-layer ClientRepositoryImpl over two in-memory Room databases in the domain
 * ClientRepositoryImpl that the view model uses. Each state is mapped by toViewState into view,
 * whose fields the tests read and whose click handlers they call. Results are read from the
 * current value of the events LiveData. The last test checks cache invalidation on the data-layer
 * repository alone.
 */
package veldarel.clientsearch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.room.Room
import app.auth.MessagingAuthManager
import app.data.prefs.Preferences
import app.paging.Schedulers
import app.user.UserSession
import com.fasterxml.jackson.databind.node.ObjectNode
import data.repository.client.ClientRepositoryImpl
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import mapping.ClientMapper
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.ClientEntity
import java.util.Date
import veldarel.clientsearch.VeldarelClientSearchViewModel.Event

/** The credit flow's client search dialog finds the bank client by tax number, or offers a new client with a phone number that no client has (the tax-number miss is walked in CheckoutJobsTest). */
@RunWith(RobolectricTestRunner::class)
class VeldarelClientSearchJobTest {

    @get:Rule val server = StandInServerRule()
    private val context = RuntimeEnvironment.getApplication()
    private val memory = Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).allowMainThreadQueries().build()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips LifecycleRegistry's main-thread check, and the owner starts in
        // RESUMED, so the observer registered in setUp is active at once.
        private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }
    private lateinit var viewModel: VeldarelClientSearchViewModel
    private lateinit var view: VeldarelClientSearchViewHolder.ViewState

    @Before
    fun setUp() {
        // With trampoline in place of the IO and main-thread schedulers, work runs on the calling
        // thread, so a test can assert straight after a click; tearDown resets both plugins so the
        // handlers do not carry over to other tests in the same JVM.
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        val preferences = Preferences(context).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        // The data-layer repository holds both Room databases and the API client; the domain
        // repository of the same name, built on it below, is the one the view model calls.
        val api = ClientRepositoryImpl(db, memory, ApiClient(http, MessagingAuthManager(preferences)), preferences, ClientMapper())
        val seller = object : UserSession { override val login = "seller" }
        viewModel = VeldarelClientSearchViewModel(app.domain.client.ClientRepositoryImpl(seller, api, Schedulers(), preferences), Schedulers())
        // toViewState maps each state with the context and the view model, and every change
        // replaces view, so tests read the latest one; view is set here before any test reads it.
        viewModel.observeState(owner, { view = it }) { toViewState(it, context, viewModel) }
    }

    @After
    fun tearDown() {
        // The server is stopped and both databases closed before the scheduler hooks are reset.
        server.stop(); memory.close(); db.close()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aClientFoundByTaxNumberIsHandedToTheCreditScreen() {
        // A ten-digit query is searched through onFindClicked on the view state, not through the
        // view model's onSearchClicked as in the phone tests below.
        viewModel.onQueryChanged("1234567890")
        view.onFindClicked()
        assertEquals("C1", (viewModel.events.value as Event.ClientSelected).client.id.value)
        assertEquals(context.getString(R.string.credit_client_search_dialog_client_found), view.setTitle)
    }

    @Test
    fun aClientWhoDeclinedATaxNumberIsFoundByPhone() {
        // the server sends such a client's tax number object with the validation type alone
        (server.data["clients"][0] as ObjectNode).putObject("itn").put("validationType", "REJECTION")
        // putObject replaced the first client's itn with a new object that holds only
        // validationType, so the tax number is gone before this nine-digit query searches by
        // phone.
        viewModel.onQueryChanged("671234567")
        viewModel.onSearchClicked()
        assertEquals("C1", (viewModel.events.value as Event.ClientSelected).client.id.value)
    }

    @Test
    fun aPhoneNumberNoClientHasOffersANewClientWithThatNumber() {
        viewModel.onQueryChanged("670000000")
        viewModel.onSearchClicked()
        // A miss shows the not-found message and the execute button, but not the separate
        // not-found screen.
        assertTrue(view.setClientNotFoundVisible && view.setSearchExecuteBtnVisible && !view.setClientNotFoundScreenVisible)
        view.onExecuteBntClick()
        // Worked example: the query 670000000 comes back in NewClient as 380670000000, with 380 in
        // front, and the second field null.
        assertEquals(Event.NewClient("380670000000", null), viewModel.events.value)
    }

    @Test
    fun aClientCachedOnAnEarlierDayLeavesMemoryWhenTheCacheIsInvalidated() {
        val preferences = Preferences(context)
        // A second repository over the same two databases; the view model from setUp takes no part
        // in this test.
        val clients = ClientRepositoryImpl(db, memory, ApiClient(HttpClient(), MessagingAuthManager(preferences)), preferences, ClientMapper())
        // Date(0) is the epoch, so this entry's third field holds a time on an earlier day than
        // any test run.
        val old = ClientEntity(ClientEntity.Id("C9"), PhoneNumber("380670000009"), Date(0), null, null, null, null, null)
        db.clientDao().upsert(old)
        // The same entity goes into both stores, but only the memory store is checked after
        // invalidate.
        memory.clientDao().upsert(old)
        clients.invalidate().blockingAwait()
        assertNull(memory.clientDao().getById(old.id))
    }
}
