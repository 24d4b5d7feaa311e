/*
 * Runs BasketViewModel on dynamic proxies of its repositories and the product API. Each call is
 * recorded as its method name followed by its arguments, and the answer is looked up in a map
 * keyed by method name. setUp makes the io and main schedulers trampolines so that Rx chains
 * finish inside each call, resumes a hand-made lifecycle owner and seeds two LiveData answers
 * before the view model is built. The tests then compare the recorded calls, the errors LiveData
 * and the state delivered through observeState.
 */
package basket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.repository3.CartRepository
import app.repository3.ProductRepository
import app.ui.state.Failure
import basket.BasketViewModel.BasketState
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.lang.reflect.Proxy
import layout2.ProductApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse

@RunWith(RobolectricTestRunner::class)
class BasketViewModelTest {

    /** Calls reaching the repositories ("name[args]"); answers by method name, else a completed Completable. */
    private val calls = mutableListOf<String>()
    private val answers = mutableMapOf<String, Any?>()

    /**
     * A method with no entry in answers gets a completed Completable, so methods that return other
     * types need an entry; args is null for no-argument methods, hence orEmpty.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().toList()
            answers[method.name] ?: Completable.complete()
        } as T

    /**
     * A RESUMED lifecycle lets LiveData observers attached with this owner receive values right
     * away.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    private lateinit var viewModel: BasketViewModel

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
        owner.registry.currentState = Lifecycle.State.RESUMED
        answers["getActiveBasketLive"] = MutableLiveData<BasketCacheEntity?>(null)
        answers["observeBasketCount"] = MutableLiveData(2)
        viewModel = BasketViewModel(fake<BasketRepository>(), fake<ProductRepository>(), fake<CartRepository>(), fake<ProductApi>(), Schedulers())
    }

    @After
    fun reset() {
        // Resets the plugin handlers so the trampoline overrides do not carry over into other test
        // classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun state(): BasketState {
        var state: BasketState? = null
        // The last lambda maps the state to itself; the observer stores what it is given at once
        // because the owner is resumed, and state!! fails if nothing was emitted.
        viewModel.observeState(owner, { it: BasketState -> state = it; Unit }) { it }
        return state!!
    }

    @Test
    fun quantitiesChangeByOneNotBelowOneAndFailuresReachTheScreen() {
        viewModel.increaseCount("p1", 3)
        viewModel.decreaseCount("p1", 3)
        viewModel.decreaseCount("p1", 1)
        // Increasing from 3 records argument 1, decreasing from 3 records argument 2, and
        // decreasing from 1 records nothing at all.
        assertEquals(listOf("increaseItemQuantity[p1, 1]", "decreaseItemQuantity[p1, 2]"), calls.filter { "ItemQuantity" in it })
        answers["removeItemFromActiveBasket"] = Completable.error(IllegalStateException("down"))
        viewModel.removeProduct("p1", null)
        // The exception from the failed removal reaches errors with its message intact, while the
        // state still shows no items and no selection, with the active basket LiveData holding
        // null.
        assertEquals("down", viewModel.errors().value?.message)
        assertEquals(0, state().itemsCount)
        assertTrue(state().selectedItemIds.isEmpty())
    }

    @Test
    fun aFailedCheckoutReportsTheError() {
        answers["getDeliveryAvailability"] = Single.error<DeliveryAvailabilityResponse>(IllegalStateException("no delivery"))
        answers["getInspectionReportIds"] = Single.just(BasketInspectionReportIds(emptyList()))
        // Delivery availability fails while the inspection report ids succeed, so the failure
        // comes from the delivery step and must leave createState as Failure.
        viewModel.createOrder()
        assertEquals("no delivery", viewModel.errors().value?.message)
        assertTrue(state().createState is Failure)
    }
}
