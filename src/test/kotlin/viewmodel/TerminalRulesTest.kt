/*
 * Tests TerminalViewModel against a BasketRepository built with java.lang.reflect.Proxy that
 * answers getCashHereQr and getCashHereStatus and throws UnsupportedOperationException for any
 * other method. The fields payment and posted are read each time those two methods are called, so
 * a test sets them before load. cashboxes records the first argument of every getCashHereQr call.
 * Trampoline handlers make Rx work on the IO and main-thread schedulers run on the test thread,
 * and state.first() inside runBlocking then reads the state that load or retry left.
 */
package viewmodel

import app.basket2.BasketRepository
import app.paging.Schedulers
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse

/** Terminal payment (the posted check is walked in CheckoutJobsTest): an unposted check shows its number, a failure can be retried. */
@RunWith(RobolectricTestRunner::class)
class TerminalRulesTest {

    /**
     * By default the QR call succeeds with payment id P-1 and a paid response.
     */
    private var payment: Single<Pair<String, CashHereResponse>> = Single.just("P-1" to CashHereResponse("paid"))
    private var posted = true
    private val cashboxes = mutableListOf<Any?>()

    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketRepository::class.java)) { _, method, args ->
        when (method.name) {
            "getCashHereQr" -> payment.also { cashboxes += args[0] }
            "getCashHereStatus" -> Single.just(
                CashHereStatusResponse(CashHereStatusResponse.Check("100001", "2026-12-15", null, false, posted, null), null)
            )
            else -> throw UnsupportedOperationException(method.name)
        }
    } as BasketRepository

    @Before
    fun immediateSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun anUnpostedCheckShowsItsNumber() = runBlocking {
        posted = false
        val viewModel = TerminalViewModel(Schedulers(), repository)
        viewModel.load(3)
        // With posted false, the status call returns check 100001 as not posted, and the state
        // carries that number in NotPosted.
        assertEquals(TerminalViewModel.State.Status.NotPosted("100001"), viewModel.state.first().status)
    }

    @Test
    fun failedPaymentIsNotPaidAndRetryPaysAgainAtTheSameCashRegister() = runBlocking {
        // Single.error makes every QR call fail, which the view model shows as NotPaid.
        payment = Single.error(IllegalStateException("declined"))
        val viewModel = TerminalViewModel(Schedulers(), repository)
        viewModel.load(7)
        assertEquals(TerminalViewModel.State.Status.NotPaid, viewModel.state.first().status)

        // Worked example: load(7) and retry() each call getCashHereQr, and each call records 7, so
        // retry pays again with the number given to load.
        viewModel.retry()
        assertEquals(listOf<Any?>(7, 7), cashboxes)
    }
}
