/*
 * Unit-tests SearchResultViewModel against dynamic-proxy fakes of ProductApi, BasketRepository and
 * ComparisonUseCase. The product fake records the arguments of every searchProducts call in
 * searches, so a test can compare which search each view-model call started. The basket fake
 * succeeds or fails depending on basketFails. Both io and main-thread schedulers are replaced with
 * trampoline, so each Rx chain finishes before the next assertion runs.
 */
package product.list

import app.basket2.BasketRepository
import app.paging.Failure
import app.paging.PagedListing
import app.paging.Success
import androidx.lifecycle.MutableLiveData
import app.usecase.ComparisonUseCase
import data.product.ProductApi
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.network.SearchCategory

/** Which search each mode starts, and what a basket toggle reports (search result screen). */
@RunWith(RobolectricTestRunner::class)
class SearchResultRulesTest {

    /**
     * Each entry is the full argument list of one searchProducts call, kept in call order.
     */
    private val searches = mutableListOf<List<Any?>>()
    /**
     * When set, every BasketRepository call returns an error instead of completing.
     */
    private var basketFails = false

    /**
     * This builds a java.lang.reflect.Proxy for interface T and sends every method call to answer
     * with the method name. Calls with no arguments pass null args, which become an empty array.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Any call other than searchProducts fails the check. Each call returns a listing with empty
     * LiveData and no-op callbacks.
     */
    private val products = proxy<ProductApi> { name, args ->
        check(name == "searchProducts")
        searches += args.toList()
        PagedListing<Any>(MutableLiveData(), MutableLiveData(), MutableLiveData(), {}, {})
    }
    private val basket = proxy<BasketRepository> { _, _ ->
        if (basketFails) Completable.error(IllegalStateException()) else Completable.complete()
    }
    private val viewModel = SearchResultViewModel(products, basket, proxy<ComparisonUseCase> { _, _ -> Completable.complete() }, app.paging.Schedulers())


    @Before
    fun immediateSchedulers() {
        // Trampoline runs io and main-thread work inline on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        // The handlers are global, so they are reset for the tests that follow.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun eachModeStartsItsSearchAndKeepsTheFiltersBefore() {
        viewModel.setCategory(SearchCategory("C1", "Fridges", null), true)
        viewModel.setQuery("frost")
        viewModel.loadInitial()

        // setCategory, setQuery and loadInitial each start one search. The first has no query yet,
        // and the category id C1 carries into all three. Only loadInitial sets the last argument
        // to true.
        assertEquals(listOf(null, "C1", null, null, listOf(1, 2, 3), false), searches[0])
        assertEquals(listOf("frost", "C1", null, null, listOf(1, 2, 3), false), searches[1])
        assertEquals(listOf("frost", "C1", null, null, listOf(1, 2, 3), true), searches[2])
        // categories holds the category chosen above.
        assertEquals(listOf("Fridges"), viewModel.categories.value!!.map { it.name })
    }

    @Test
    fun aBasketToggleReportsItsOutcomeAndOnlySuccessChangesTheState() {
        viewModel.addToBasket("P1")
        assertTrue(viewModel.basketStatus.value!!.first is Success)
        assertTrue("P1" in viewModel.productStates.inBasket)

        basketFails = true
        viewModel.removeFromBasket("P1", 1)
        val failed = viewModel.basketStatus.value!!
        // A failed toggle still reports a Failure status for P1.
        assertTrue(failed.first is Failure && failed.second == "P1" && failed.third)
        // P1 stays in the basket because the failed removal does not change the state.
        assertTrue("P1" in viewModel.productStates.inBasket)
        assertFalse(viewModel.productStates.inComparison.contains("P1"))
    }
}
