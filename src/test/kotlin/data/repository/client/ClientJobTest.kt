package data.repository.client

import androidx.room.Room
import app.auth.MessagingAuthManager
import app.data.prefs.Preferences
import mapping.ClientMapper
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import net.quavotia.signInSeller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import ua.lanlefen.data.local.Database
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.PhoneNumber

/** J15: a client found by phone is kept for the seller, read back from memory and made a favourite. */
@RunWith(RobolectricTestRunner::class)
class ClientJobTest {
    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }
    private val context = RuntimeEnvironment.getApplication()
    private val memory = Room.inMemoryDatabaseBuilder(context, MemoryCache::class.java).allowMainThreadQueries().build()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop(); memory.close(); db.close()
    }

    @Test
    fun clientIsFoundKeptAndMadeFavourite() {
        val preferences = Preferences(context).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val clients = ClientRepositoryImpl(db, memory, ApiClient(http, MessagingAuthManager(preferences)), preferences, ClientMapper())

        val client = clients.getClientByPhoneNumber(PhoneNumber("380671234567"), false).blockingGet()
        assertEquals("C1", client.id.value)
        clients.attachUserLogin(client, "seller").blockingGet()
        assertEquals("C1", clients.loadClientById(client.id).blockingGet()!!.id.value)
        assertEquals(client.phoneNumber.value, db.clientDao().getById(client.id)!!.phoneNumber.value)

        clients.bindUserLogin(client, "seller").blockingAwait()
        assertTrue(memory.userClientDao().getUserWithClient(client.id, "seller")!!.value.isFavorite)
        assertEquals(listOf("C1"), clients.getPieceClients(0, 20).blockingGet().map { it.id.value })
    }
}
