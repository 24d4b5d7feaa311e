/*
 * Builds the basket and share repositories over one HttpClient, one Preferences with shop S001 and
 * an in-memory Room MemoryCache, signs the seller in, and fills a new active basket with P100 and
 * P200 before any share call. The same BasketRepositoryImpl is handed to BasketUseCaseImpl and to
 * ShareRepositoryImpl, so the discount checks read the basket that the share calls left behind.
 * The server rule's JSON data is read once, to confirm that a rejected code wrote nothing.
 */
package share

import androidx.room.Room
import app.auth.AuthClient
import app.auth.MessagingAuthManager
import app.basket2.BasketUseCaseImpl
import app.basket4.BasketRepositoryImpl
import app.data.impl.SharesRepositoryImpl
import app.data.prefs.Preferences
import app.repository3.ShareRepositoryImpl
import app.user.UserSession
import mapper.BasketMapper
import mapping.ClientMapper
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import net.quavotia.StandInServerRule
import net.quavotia.noClients
import net.quavotia.signInSeller
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.data.local.MemoryCache
import ua.lanlefen.domain.models.PaymentType

/**
 * The shares use case over the data-layer shares repository, as the app's modules join them: the
 * promotions a basket can take by payment type, one applied to and removed from the cached basket,
 * the manual ones behind a manager's code, and the benefit of a manual discount.
 */
@RunWith(RobolectricTestRunner::class)
class SharesJobTest {

    /**
     * A JUnit rule whose data holds the server's state as Jackson JSON nodes, which the abatement
     * check below reads directly.
     */
    @get:Rule val server = StandInServerRule()

    @Test
    fun sharesOfTheBasketAreOfferedAppliedRemovedAndCounted() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = Preferences(app).apply { shopId = "S001" }
        val http = HttpClient()
        val memory = Room.inMemoryDatabaseBuilder(app, MemoryCache::class.java).allowMainThreadQueries().build()
        val user = object : UserSession {
            override val login = "seller"
        }
        val basketApi = BasketRepositoryImpl(memory, ApiClient(http, MessagingAuthManager(preferences)), noClients, BasketMapper(), ClientMapper())
        val baskets = BasketUseCaseImpl(user, basketApi, preferences)
        // Sign-in comes before the first basket call; both repositories send through this same
        // HttpClient, each with its own MessagingAuthManager over the same preferences.
        signInSeller(http, preferences)
        baskets.createNewActiveBasket().test().await().assertComplete()
        listOf("P100", "P200").forEach { baskets.addItemToActiveBasket(it).test().await().assertComplete() }
        val shares = ShareRepositoryImpl(baskets, user, SharesRepositoryImpl(AuthClient(http, MessagingAuthManager(preferences))), basketApi, preferences)
        // The expected basket total of the two products: 15999 + 899 = 16898.
        val price = 15999f + 899f

        val cash = shares.fetchCashShares().blockingGet()
        assertEquals(listOf("SH1", "SH2"), cash.flatMap { it.sharesIds })
        assertEquals(emptyList<String>(), shares.fetchCyveDex().blockingGet())

        shares.applyShare(cash.first(), PaymentType.CASH).test().await().assertComplete()
        val applied = baskets.getBasket().blockingGet()
        // The first cash share takes 898 off, so the total is expected as 16898 - 898 = 16000.
        assertEquals(price - 898f, applied.discountPrice, 0.001f)
        shares.removeShare(applied.shares.single()).test().await().assertComplete()
        // Removing the single applied share is expected to restore the full 16898 and leave the
        // share list empty.
        assertEquals(price to emptyList<Any>(), baskets.getBasket().blockingGet().let { it.discountPrice to it.shares })

        assertEquals(listOf("RA000079", "RA000139"), shares.fetchSelvoFen().blockingGet().groups.first().shares.map { it.id })
        // With code 1001 the apply ends without completing, and the server's only basket must
        // still have an empty abatement list, so nothing was written.
        shares.applyShare(listOf("RA000079", "RA000139"), "1001", 500, null).test().await().assertNotComplete()
        assertEquals(0, server.data["baskets"].single()["abatement"]["list"].size())
        // The same two shares and amount 500 under the other code complete, and the total is
        // expected to drop to 16898 - 500 = 16398.
        shares.applyShare(listOf("RA000079", "RA000139"), "12.34.5678_9", 500, null).test().await().assertComplete()
        assertEquals(price - 500f, baskets.getBasket().blockingGet().discountPrice, 0.001f)
        // A benefit of 10 for RA000079 is expected as ten percent off the basket: 16898 × 0.9 =
        // 15208.2, within 0.01.
        assertEquals(price * 0.9f, shares.calculateBenefit("RA000079", null, 10).blockingGet().discountPrice, 0.01f)
    }
}
