package app.basket2

import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket4.BasketRepositoryImpl
import app.data.prefs.Preferences
import app.data.sync.ClientRepository
import app.repository3.AuthServiceImpl
import app.user.UserSession
import io.reactivex.Maybe
import io.reactivex.Single
import mapper.BasketMapper
import mapping.ClientMapper
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import stubs.server.StandInServer
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

/** The basket's data path: the use case, the basket API over the stand-in server and the in-memory cache. */
@RunWith(RobolectricTestRunner::class)
class BasketUseCaseTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            HttpClient.baseUrl = server.url()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /** Baskets without a client never look one up. */
    private val noClients = object : ClientRepository {
        override fun getClientById(id: ClientEntity.Id) = Single.never<Client?>()
        override fun getClientByPhone(phoneNumber: PhoneNumber, mandatoryCard: Boolean) = Single.never<Client?>()
        override fun updateClient(client: Client, userLogin: String) = Single.never<Client?>()
        override fun loadClientById(clientId: ClientEntity.Id) = Maybe.never<Client?>()
    }

    @Test
    fun `a product added to a new active basket is priced by the server and kept in the cache`() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = Preferences(app).apply { shopId = "S001" }
        val http = HttpClient()
        val memory = Room.inMemoryDatabaseBuilder(app, MemoryCache::class.java).allowMainThreadQueries().build()
        val user = object : UserSession {
            override val login = "seller"
        }
        val api = BasketRepositoryImpl(memory, ApiClient(http, MessagingAuthManager(preferences)), noClients, BasketMapper(), ClientMapper())
        val baskets = BasketUseCaseImpl(user, api, preferences)
        AuthServiceImpl(AuthClient(http, MessagingAuthManager(preferences)).accountService, baskets, FirebaseTopicManager(preferences), preferences)
            .signIn("seller", "secret").test().await().assertComplete()

        baskets.createNewActiveBasket().test().await().assertComplete()
        baskets.addItemToActiveBasket("P100").test().await().assertComplete()
        baskets.increaseItemQuantity("P100", 1).test().await().assertComplete()

        val cached = baskets.getBasket().blockingGet()
        assertEquals(listOf("P100" to 2), cached.items.map { it.itemId to it.qty })
        assertEquals(2 * 15999.0, cached.price, 0.001)
        assertEquals(listOf(cached.id), memory.basketDao().getAllBaskets().map { it.id })
    }
}
