/*
 * Checks QrPaymentViewModel against a proxy BasketRepository whose QR answer can be swapped per
 * test and which logs every called method name. Creating the view model requests the QR, and
 * confirm asks for the cash-box payment only once a pending id is set. The schedulers are on
 * trampoline, so each Rx call finishes at once and the first state read already holds its result.
 */
package app.di.qrpayment

import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Failure
import app.ui.state.Success
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.QRPaymentResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** QR payment: the QR is created on start, the payment is finished for the chosen cash box. */
@RunWith(RobolectricTestRunner::class)
class QrPaymentRulesTest {

    /**
     * The proxy reads this at call time, so assigning a new Single changes what the next view
     * model receives.
     */
    private var qr: Single<QRPaymentResponse> = Single.just(QRPaymentResponse("QR-1"))
    private val calls = mutableListOf<String>()

    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketRepository::class.java)) { _, method, args ->
        calls += method.name
        when (method.name) {
            "getQrPayment" -> qr
            "getCashHereQr" -> Single.just("QR-${args[0]}" to CashHereResponse("wait_secure"))
            "clearActiveBasket" -> Completable.complete()
            else -> throw UnsupportedOperationException(method.name)
        }
    } as BasketRepository

    /**
     * Blocks until the state flow emits, then returns that first value.
     */
    private fun QrPaymentViewModel.state() = runBlocking { observeState().first() }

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
    fun qrIsCreatedOnStartAndAFailureIsKept() {
        assertTrue(QrPaymentViewModel(repository, Schedulers()).state().createQrStatus is Success<*>)

        // A fresh view model is needed because the QR is requested only when one is created.
        qr = Single.error(IllegalStateException("offline"))
        assertTrue(QrPaymentViewModel(repository, Schedulers()).state().createQrStatus is Failure<*>)
    }

    @Test
    fun confirmFinishesOnlyForAPendingCashBoxAndASecuredPaymentIsNotPolled() {
        val viewModel = QrPaymentViewModel(repository, Schedulers())
        viewModel.confirm()
        // Without a pending id, confirm makes no repository call; the only call recorded comes
        // from creation.
        assertEquals(listOf("getQrPayment"), calls)

        viewModel.setPendingId(7)
        viewModel.confirm()
        val finish = viewModel.state().finishStatus
        assertEquals(CashHereResponse("wait_secure"), (finish as Success<*>).value)
        // Exactly one getCashHereQr call follows, so the "wait_secure" result is not requested
        // again.
        assertEquals(listOf("getQrPayment", "getCashHereQr"), calls)
    }
}
