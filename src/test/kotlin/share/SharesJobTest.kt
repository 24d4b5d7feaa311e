package share

import net.quavotia.signInSeller
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import io.reactivex.Completable
import io.reactivex.Single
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
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorDiscountRequest
import ua.lanlefen.domain.models.network.BenefitCalculatorRequest
import ua.lanlefen.domain.models.network.ConditionalSharesRequest
import ua.lanlefen.domain.models.network.NewBasketRequest

/** J14: the promotions a basket can take by payment type, one applied to the basket, and the benefit of a manual discount. */
@RunWith(RobolectricTestRunner::class)
class SharesJobTest {

    private val server = StandInServer().start().also { HttpClient.baseUrl = it.url() }

    @After
    fun tearDown() = server.stop()

    @Test
    fun sharesOfTheBasketAreOfferedAppliedAndCounted() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        val services = AuthClient(http, MessagingAuthManager(preferences))
        signInSeller(http, preferences)
        val basket = ApiClient(http, MessagingAuthManager(preferences)).basketApi
            .createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P100", 1), BasketItemRequest("P200", 1)))).blockingGet()
        val shares = services.messagingService

        assertEquals(listOf("SH1", "SH2"), shares.getConditionalShares(basket.id, PaymentType.CASH).blockingGet().shares.flatMap { it.sharesIds })
        assertEquals(emptyList<String>(), shares.getConditionalShares(basket.id, PaymentType.CREDIT).blockingGet().shares.flatMap { it.sharesIds })

        val discounted = shares.getBasketWithShares(basket.id, ConditionalSharesRequest(listOf("SH1"), "CASH")).blockingGet()
        assertEquals(15999f + 899f - 898f, discounted.discountPrice, 0.001f)
        shares.getBasketWithShares(basket.id, ConditionalSharesRequest(listOf("SH3"), "CASH")).test().await().assertNotComplete()

        val benefit = shares.calculateBenefit(basket.id, BenefitCalculatorRequest("SH2", BenefitCalculatorDiscountRequest(percent = 10f))).blockingGet()
        assertEquals(16898f * 0.9f, benefit.discountPrice, 0.01f)
    }
}
