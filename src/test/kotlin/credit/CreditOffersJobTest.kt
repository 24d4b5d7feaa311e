package credit

import net.quavotia.StandInServerRule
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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.FirebaseTopicManager
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BankDecisionHighlighting
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.CreditProductEditRequest
import ua.lanlefen.domain.models.network.CreditProductEditRequestDetail
import ua.lanlefen.domain.models.network.NewBasketRequest
import ua.lanlefen.domain.models.PaymentType

/** J21: the banks' credit offers for a basket, an offer put on the basket once its first payment is met, and the banks' decisions on the veldarel request. */
@RunWith(RobolectricTestRunner::class)
class CreditOffersJobTest {

    @get:Rule val server = StandInServerRule()

    @Test
    fun offersAreCountedForTheBasketAndAppliedWhenTheirConditionsAreMet() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val baskets = ApiClient(http, MessagingAuthManager(preferences)).basketApi
        val basket = baskets.createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P100", 1)))).blockingGet()

        val offers = baskets.getCreditProducts(basket.id, null, null, null).blockingGet().bankCredits
        assertEquals(listOf("B1" to listOf("B1-PP3", "B1-CR12"), "B2" to listOf("B2-IP6")), offers.map { b -> b.id to b.products.map { it.id } })
        val credit12 = offers[0].products[1].total
        assertEquals(1600f to 0f, credit12.requiredFirstPaymentAmount to credit12.requiredServicesAmount)
        assertEquals(listOf("B1-PP3"), baskets.getCreditProducts(basket.id, null, 3, null).blockingGet().bankCredits.flatMap { b -> b.products.map { it.id } })

        fun apply(firstPayment: Float) = baskets.editCreditProduct(basket.id,
            CreditProductEditRequest(CreditProductEditRequestDetail(bankId = "B1", productId = "B1-CR12", firstPayment = firstPayment, months = 12)))
        apply(0f).test().await().assertNotComplete()
        val credited = apply(1600f).blockingGet()
        assertEquals("B1-CR12" to PaymentType.CREDIT, credited.credit?.product?.id to credited.paymentType)

        baskets.getBanksDecisions(basket.id).test().await().assertNotComplete()
        baskets.getBasket(basket.id).blockingGet()
        val decisions = baskets.getBanksDecisions(basket.id).blockingGet().decisions
        assertEquals(listOf(Triple("B1", "B1-PP3", BankDecisionHighlighting.GREEN), Triple("B2", null, BankDecisionHighlighting.NONE)),
            decisions.map { Triple(it.bankId, it.productId, it.highlighting) })
    }
}
