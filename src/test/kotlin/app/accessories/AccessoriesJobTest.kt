/*
 * Signs a seller in against the server rule and loads the accessories of product P100 in shop S001
 * through ApiClient. It then feeds all their items into AccessoriesViewModel, using a fake user
 * use case. The test checks the list first with shop-only availability and then after switching to
 * ANY.
 */
package app.accessories

import net.quavotia.StandInServerRule
import net.quavotia.signInSeller
import app.auth.MessagingAuthManager
import app.data.prefs.Preferences
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.repository3.UserUseCase
import java.lang.reflect.Proxy
import net.quavotia.ApiClient
import net.quavotia.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.SortingType

/** The accessories listed by the screen's availability (the shop's only, or any) and sorting. */
@RunWith(RobolectricTestRunner::class)
class AccessoriesJobTest {

    @get:Rule val server = StandInServerRule()

    /**
     * Builds a dynamic proxy for interface T. Every call is answered with answer(method name), and
     * the arguments are ignored.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun accessoriesOfTheShopOnlyAreListedCheapestFirst() {
        val preferences = Preferences(RuntimeEnvironment.getApplication()).apply { shopId = "S001" }
        val http = HttpClient()
        signInSeller(http, preferences)
        val groups = ApiClient(http, MessagingAuthManager(preferences)).productService().getAccessories("P100", "S001").blockingGet().accessories

        // getAvailability returns SHOP_ONLY, and every other method returns ASCENDING, including
        // the one that reads the sorting.
        val user = fake<UserUseCase> { if (it == "getAvailability") AvailabilityType.SHOP_ONLY else SortingType.ASCENDING }
        // Every basket repository method returns null.
        val viewModel = AccessoriesViewModel(fake<BasketRepository> { null }, Schedulers(), user)
        viewModel.addAccessories(groups.flatMap { it.items })
        // the washing machine has no stock in this shop
        assertEquals(listOf("P200"), viewModel.getAccessories().value!!.map { it.id })
        viewModel.setAvailabilityType(AvailabilityType.ANY)
        // With ANY availability, P300 is listed as well, after P200.
        assertEquals(listOf("P200", "P300"), viewModel.getAccessories().value!!.map { it.id })
    }
}
