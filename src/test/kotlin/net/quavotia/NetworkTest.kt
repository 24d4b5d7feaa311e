/*
 * Checks the app's network layer against a local test server that a JUnit rule starts fresh for
 * each test. Every test builds the clients on one shared HttpClient and one Preferences, and
 * signInSeller stores its session in those Preferences, so later calls are authorised. The tests
 * cover the two-step sign-in with a verification code, an expired token that both raises the auth
 * event and maps to a domain exception, locale-independent error-code mapping, and a run through
 * the basket, product, client, address and shelf-plan services. The cases depend on that server's
 * data, such as prices, stock and client phones.
 */
package net.quavotia

import android.os.Looper
import api.error.mapHttpError
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.data.storage.FileDocumentStore
import app.repository.JaltaraRepository
import app.repository3.JaltaraRepositoryImpl
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response
import ua.lanlefen.domain.exception.ClientNotFoundException
import ua.lanlefen.domain.exception.InvalidTokenException
import ua.lanlefen.domain.exception.ItemLimitationException
import ua.lanlefen.domain.exception.WrongVerificationCodeException
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.BasketAddItemsRequest
import ua.lanlefen.domain.models.network.BasketEditItemRequest
import ua.lanlefen.domain.models.network.BasketEditItemsListRequest
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.NewBasketRequest

/** The second sign-in step, an expired session token and the service families against the stand-in server (the first step is in SignInJobsTest). */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    @get:Rule val server = StandInServerRule()

    private lateinit var preferences: Preferences
    private lateinit var http: HttpClient
    private lateinit var api: ApiClient
    private lateinit var auth: AuthServiceImpl
    private lateinit var services: AuthClient

    @Before
    fun setUp() {
        // Preferences sit on the Robolectric application, and the sign-in session is written into
        // them.
        preferences = Preferences(RuntimeEnvironment.getApplication())
        // The basket request and the barcode lookup below pass the same shop id, S001.
        preferences.shopId = "S001"
        http = HttpClient()
        // ApiClient and AuthClient get the same HttpClient instance, each with its own
        // MessagingAuthManager over the same preferences.
        api = ApiClient(http, MessagingAuthManager(preferences))
        services = AuthClient(http, MessagingAuthManager(preferences))
        auth = authService(http, preferences)
    }

    @Test
    fun aSecondSignInStepNeedsTheRightCode() {
        // the response carries the session instead of the token
        val second = auth.signIn("checked", "secret-2").test().await().values().single()
        // The wrong code fails. The same session id then still accepts the right code, so a failed
        // attempt does not use up the session.
        auth.checkAuthenticationWithCode(second.authenticationSessionId!!, "0000", "checked").test().await()
            .assertError(WrongVerificationCodeException::class.java)
        auth.checkAuthenticationWithCode(second.authenticationSessionId!!, "1234", "checked").test().await().assertComplete()
    }

    @Test
    fun anExpiredTokenRaisesTheAuthEventAndIsMapped() {
        // The seller has to be signed in first, so that the next request carries a token the
        // server can expire.
        signInSeller(http, preferences)
        val events = mutableListOf<Unit>()
        // observeForever records every auth event from here on. The test runs on the main thread,
        // which observeForever requires.
        http.authEvents().observeForever { events += it }

        server.expireSessions()
        api.clientApi.getClient("C1").test().await().assertError(InvalidTokenException::class.java)
        // The event can be delivered through the main looper, so the looper is idled before the
        // events are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // One failed request gives exactly one event.
        assertEquals(1, events.size)
    }

    @Test
    fun anUppercaseErrorCodeIsMappedOnATurkishDevice() {
        // The locale is process-wide, so the default is saved here and restored in finally to keep
        // later tests unaffected.
        val default = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            val body = """{"error":{"code":"CLIENT_NOT_FOUND","text":"No such client"}}""".toResponseBody("application/json".toMediaType())
            assertTrue(HttpException(Response.error<Any>(404, body)).mapHttpError() is ClientNotFoundException)
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun serviceFamiliesWorkOnTheServerData() {
        signInSeller(http, preferences)

        val basket = api.basketApi.createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P200", 2))))
            .blockingGet()
        // Two of P200 cost 1798, which is 899 each.
        assertEquals(1798.0, basket.price, 0.001)
        api.basketApi.addItems(basket.id, BasketAddItemsRequest(listOf(BasketItemRequest("P100", 1)))).blockingGet()
        val counted = api.basketApi.editItemsList(basket.id, BasketEditItemsListRequest(listOf(BasketEditItemRequest("P200", 1))))
            .blockingGet()
        // editItemsList sets P200's quantity to 1 rather than changing it by 1. With one P100
        // added, the price is 15999 + 899 = 16898.
        assertEquals(15999.0 + 899.0, counted.price, 0.001)
        // more than the shop has in stock
        api.basketApi.addItems(basket.id, BasketAddItemsRequest(listOf(BasketItemRequest("P100", 5)))).test().await()
            .assertError(ItemLimitationException::class.java)
        // The failed add left the basket list unchanged: it still holds only the basket created
        // above.
        assertEquals(listOf(basket.id), api.basketApi.getBaskets().blockingGet().map { it.id })
        val kettle = api.productService().getProductByBarcode("4820000000024", "S001", null).blockingGet()
        // reserve is nullable, and the server's kettle has it set, so the !! holds here.
        assertEquals("Kettle 1.7 l" to 1, kettle.name to kettle.reserve!!.shop)

        assertEquals("C1", api.clientApi.getClientByPhone(PhoneNumber("380671234567")).blockingGet().id)
        api.clientApi.getClientByPhone(PhoneNumber("380000000000")).test().await().assertError(ClientNotFoundException::class.java)

        val address = services.areaRepository
        assertEquals(listOf("Kyiv region", "Lviv region"), address.getAreas().blockingGet().areas.map { it.name })
        // The "ky" search in area A1 with a limit of 10 matches only Kyiv.
        assertEquals(listOf("Kyiv"), address.getCities(AreaId("A1"), "ky", 10).blockingGet().cities.map { it.name })
        val streets = address.getStreets(10, 1, "").blockingGet()
        // The result is marked as not full even though one street is listed.
        assertEquals(false, streets.fullResult)
        assertEquals(listOf("Main street"), streets.streets.map { it.name })

        // shelf plans: hall layouts first, each group by name
        val plans = JaltaraRepositoryImpl(preferences, JaltaraRepository(services.jaltaraRepository, FileDocumentStore(RuntimeEnvironment.getApplication())))
        // The repository reads the groups through services.jaltaraRepository, together with a
        // FileDocumentStore on the application's storage.
        assertEquals(listOf("Entrance", "Hall", "Cookers", "Fridges"), plans.getJaltaraCategories().blockingGet().map { it.name })
    }
}
