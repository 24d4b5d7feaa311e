/*
 * Checks the basket API's banks'-decisions call against the server run by StandInServerRule, and
 * how one decision body maps to BanksDecisions. The first test signs a seller in, creates a
 * one-item basket and asks for decisions twice. Before the basket has been read, the request ends
 * without completing. After one getBasket call it returns one decision per bank. The second test
 * needs no server: it parses a raw body with Jackson's Kotlin module.
 */
package credit

import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketLocalSource
import app.data.prefs.Preferences
import app.repository3.AuthServiceImpl
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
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
import ua.lanlefen.domain.models.network.BanksDecisions
import ua.lanlefen.domain.models.network.BasketItemRequest
import ua.lanlefen.domain.models.network.CreditProductEditRequest
import ua.lanlefen.domain.models.network.NewBasketRequest

/** The banks' decisions on the all-banks (veldarel) request (the offers and an offer's link are walked in CheckoutJobsTest). */
@RunWith(RobolectricTestRunner::class)
class CreditOffersJobTest {

    /**
     * JUnit applies the rule around each test, so both tests run with the rule's server in place.
     */
    @get:Rule val server = StandInServerRule()

    @Test
    fun eachBankDecidesOnItsFirstOfferWhoseConditionsTheBasketMeets() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        // The same Preferences object goes to the sign-in and to MessagingAuthManager, so the
        // basket client sees whatever signInSeller stores there.
        signInSeller(http, preferences)
        val baskets = ApiClient(http, MessagingAuthManager(preferences)).basketApi
        // Creates a basket holding one unit of P100 in shop S001; the id the server gives it is
        // used by every call below.
        val basket = baskets.createBasket(NewBasketRequest("S001", "C1", listOf(BasketItemRequest("P100", 1)))).blockingGet()

        // The request is awaited until it terminates and is then asserted not to have completed,
        // so no decisions come back yet.
        baskets.getBanksDecisions(basket.id).test().await().assertNotComplete()
        // Reading the basket once comes before the second decisions request, which then succeeds.
        baskets.getBasket(basket.id).blockingGet()
        val decisions = baskets.getBanksDecisions(basket.id).blockingGet().decisions
        // B1 is expected with product B1-PP3 and GREEN highlighting, and B2 with no product and
        // NONE highlighting.
        assertEquals(listOf(Triple("B1", "B1-PP3", BankDecisionHighlighting.GREEN), Triple("B2", null, BankDecisionHighlighting.NONE)),
            decisions.map { Triple(it.bankId, it.productId, it.highlighting) })
    }

    @Test
    fun aBankStillDecidingSendsNoDescription() {
        // The body has no description key and gives highlighting as the string "0"; the assertion
        // shows that description reads back as null.
        val decisions = jacksonObjectMapper().readValue<BanksDecisions>(
            """{"decisions": [{"bankId": "B2", "productId": null, "highlighting": "0", "remoteSigning": false}]}""").decisions
        assertEquals(listOf("B2" to null), decisions.map { it.bankId to it.description })
    }
}
