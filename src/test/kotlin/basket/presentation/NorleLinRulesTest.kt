/*
 * Tests the rules of the preliminary check's BasketViewModel with proxies. The basket repository
 * records each call's name and first argument in calls, answers the payment types and the active
 * basket LiveData, and completes anything else. The client repository and the user use case answer
 * null. Each test builds a fresh view model and checks one rule: payment types loaded on start and
 * retry, which payment type changes reach the repository or become actions, the bonus confirmation
 * rule, the cash-box actions, or how NorleLinHolder renders the mapped state with no basket.
 */
package basket.presentation

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.analytics.AnalyticsTracker
import app.basket2.BasketRepository
import app.data.prefs.Preferences
import app.data.sync.ClientRepository
import app.paging.Schedulers
import app.repository3.UserUseCase
import basket.presentation.BasketViewModel.BasketAction
import com.amplitude.api.AmplitudeClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import norlelin.NorleLinHolder
import norlelin.create
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.CreditType

/** Preliminary check: payment type changes, the bonus threshold, cash-box selection. */
@RunWith(RobolectricTestRunner::class)
class NorleLinRulesTest {

    private val calls = mutableListOf<Pair<String, Any?>>()
    private val activeBasket = MutableLiveData<BasketCacheEntity?>()

    /**
     * The proxy passes only the method name and the raw args to answer; args is null for methods
     * that take no arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T

    /**
     * Only the first argument is kept, which is enough to see the payment type that setPaymentType
     * sends.
     */
    private val basket: BasketRepository = fake { name, args ->
        calls += name to args?.firstOrNull()
        when (name) {
            "getPaymentTypes" -> Single.just(listOf(PaymentType.CASH, PaymentType.CASH_HERE))
            "getActiveBasketLive" -> activeBasket
            else -> Completable.complete()
        }
    }

    private fun viewModel(): BasketViewModel {
        val context = RuntimeEnvironment.getApplication()
        val tracker = AnalyticsTracker(AmplitudeClient(), Preferences(context), false, false, { false }, { "" }, null, null, null)
        return BasketViewModel(basket, fake<ClientRepository> { _, _ -> null }, fake<UserUseCase> { _, _ -> null }, Schedulers(), tracker)
    }

    /**
     * observeForever starts collecting now, so only actions emitted after this call land in the
     * returned list, which keeps filling as the test runs.
     */
    private fun BasketViewModel.actions(): List<BasketAction> {
        val seen = mutableListOf<BasketAction>()
        observeActions().observeForever { seen += it }
        return seen
    }

    @Before
    fun immediateSchedulers() {
        // Only io and computation become trampolines; work posted to the main looper runs when a
        // test idles it with ShadowLooper.
        RxJavaPlugins.setIoSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
    }

    @Test
    fun paymentTypesAreLoadedOnStartAndAgainOnRetry() {
        val viewModel = viewModel()
        // Idling the main looper lets the loaded types reach observeBasketState before the first
        // assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(PaymentType.CASH, PaymentType.CASH_HERE), viewModel.observeBasketState().value?.availablePaymentTypes)
        viewModel.onRetry()
        // There are two calls in total: one made on construction and one made by onRetry.
        assertEquals(2, calls.count { it.first == "getPaymentTypes" })
    }

    @Test
    fun creditTypesOpenTheSettingsWhileCashTypesAreSentAndTheSameTypeIsIgnored() {
        val viewModel = viewModel()
        val actions = viewModel.actions()

        // When the old and new types are the same, nothing is sent to the repository.
        viewModel.changePaymentType(NorleLinPaymentType.CASH, NorleLinPaymentType.CASH)
        assertTrue(calls.none { it.first == "setPaymentType" })

        viewModel.changePaymentType(NorleLinPaymentType.TERMINAL)
        // TERMINAL is sent to the repository as PaymentType.TERMINAL, so it is the last call
        // recorded.
        assertEquals("setPaymentType" to PaymentType.TERMINAL, calls.last())

        viewModel.changePaymentType(NorleLinPaymentType.PARTS_PAY)
        viewModel.changePaymentType(NorleLinPaymentType.CREDIT)
        // PARTS_PAY opens the settings with PARTS_PAY alone, and CREDIT opens them with the
        // installment plan and credit; neither sends setPaymentType, so the count stays at one.
        assertEquals(
            listOf(arrayListOf(CreditType.PARTS_PAY), arrayListOf(CreditType.INSTALLMENT_PLAN, CreditType.CREDIT)),
            actions.map { (it as BasketAction.CreditPaymentSettings).creditTypes }
        )
        assertEquals(1, calls.count { it.first == "setPaymentType" })
    }

    @Test
    fun bonusesAboveTheConfirmationThresholdNeedConfirmation() {
        val viewModel = viewModel()
        // No threshold is set, so any positive amount goes to the confirmation screen.
        assertFalse(viewModel.applyBonusesToBasket(100f))
        assertTrue(calls.none { it.first == "applyBonusAmount" })
        // A zero amount is applied at once, and the method returns true.
        assertTrue(viewModel.applyBonusesToBasket(0f))
        assertTrue(calls.any { it.first == "applyBonusAmount" })
    }

    @Test
    fun onlyInstantPaymentTypesOpenAPaymentScreenForTheChosenCashBox() {
        val viewModel = viewModel()
        val actions = viewModel.actions()
        // CASH produces no action, while TERMINAL and LIQPAY_QR_CODE each emit one action, in call
        // order, carrying the cash-box number passed in.
        viewModel.selectPaymentTypeAction(PaymentType.CASH, 3)
        viewModel.selectPaymentTypeAction(PaymentType.TERMINAL, 4)
        viewModel.selectPaymentTypeAction(PaymentType.LIQPAY_QR_CODE, 5)
        assertEquals(2, actions.size)
        assertEquals(4, (actions[0] as BasketAction.TerminalSelectionAction).cachbox)
        assertEquals(5, (actions[1] as BasketAction.LiqpayQrSelectionAction).cachbox)
    }

    @Test
    fun theScreenRendersTheMappedStateBeforeTheBasketArrives() {
        val viewModel = viewModel()
        ShadowLooper.idleMainLooper()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // The real layout is inflated under AppTheme so that the themed attributes in it resolve.
        val root = LayoutInflater.from(context).inflate(R.layout.activity_preliminary_check, null)
        // create maps the current state to the holder's model; value!! relies on the state
        // delivered by idling the looper above.
        NorleLinHolder(root).bindState(create(viewModel.observeBasketState().value!!, context, viewModel))
        // Without a basket there are no bonuses or gift cards to write off.
        assertEquals(View.GONE, root.findViewById<View>(R.id.norleLinBonusesContainer).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.norleLinGiftCardsContainer).visibility)
    }
}
