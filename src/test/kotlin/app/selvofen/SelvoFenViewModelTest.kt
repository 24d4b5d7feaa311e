/*
 * Checks SelvoFenViewModel's share list and applying it, with trampoline schedulers. Both
 * repositories are proxies that log each call as its name plus its argument list and return a
 * completed Completable. removeShare toggles a code in the list, so removing "a" a second time
 * drops it again. Once four shares are held, sharesAppliedLiveData is expected to emit Unit.
 * applyShares is then expected to pass the list, its two arguments and CREDIT to the repository.
 */
package app.selvofen

import app.basket2.BasketRepository
import app.paging.Schedulers
import app.repository3.ProductRepository
import app.ui.state.Success
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelvoFenViewModelTest {

    private val calls = mutableListOf<String>()

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().toList()
            Completable.complete()
        } as T

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun sharesToggleTheFourthIsSignalledAndTheCreditShareAppliesWithCredit() {
        val viewModel = SelvoFenViewModel(Schedulers(), fake<ProductRepository>(), fake<BasketRepository>())
        // "a" is added and then removed by its second toggle, leaving b and RA000081 in the order
        // they were added.
        listOf("a", "b", "RA000081", "a").forEach(viewModel::removeShare)
        assertEquals(listOf("b", "RA000081"), viewModel.sharesLiveData.value)
        viewModel.removeShare("c")
        viewModel.removeShare("d")
        // The fourth share in the list sets sharesAppliedLiveData.
        assertEquals(Unit, viewModel.sharesAppliedLiveData.value)

        viewModel.applyShares("12.34.5678", 5)
        // The shares reach applyShare in the order added, followed by both arguments and CREDIT.
        assertEquals("applyShare[[b, RA000081, c, d], 12.34.5678, 5, CREDIT]", calls.last())
        // The completed Completable from the proxy becomes a Success result.
        assertTrue(viewModel.result.value is Success)
    }
}
