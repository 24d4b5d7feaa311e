package lorlavel

import net.quavotia.signInSeller
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Locale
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
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.DeliveryRecipientName
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import ua.lanlefen.domain.models.network.NewBasketRequest

/** J19: a client's previous addresses and the carriers of a city, then a basket issued on one of its days. */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobTest {

    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }

    @After
    fun tearDown() = server.stop()

    @Test
    fun addressesCarriersAndAnIssueDateOfTheBasket() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val baskets = ApiClient(http, MessagingAuthManager(preferences)).basketApi
        val basket = baskets.createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P200", 1)))).blockingGet()

        assertEquals(listOf("Main street"), baskets.getSavedAddresses("380671234567").blockingGet().addresses.map { it.street.name })
        assertEquals(listOf("Store courier", "Parcel service"), baskets.getDeliveryServices(basket.id, 10).blockingGet().services.map { it.name })

        val days = baskets.getDeliveryDatesByType(basket.id, DeliveryServiceGroupType.ON_DATE).blockingGet().days
        assertEquals(7, days.size)
        val recipient = DeliveryRecipientOnDate("380671234567", DeliveryRecipientName("Petro", "Client", null))
        val issued = baskets.saveIssueDate(basket.id, days[2].date, recipient).blockingGet()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        assertEquals(format.format(days[2].date), format.format(issued.delivery!!.lorlaVel!!.date))
        // today is not one of the days
        baskets.saveIssueDate(basket.id, java.util.Date(), recipient).test().await().assertNotComplete()
    }
}
