/*
 * Checks the credit payment settings that CreditProductsViewModel produces through toViewState,
 * with a proxied BasketRepository offering a chosen list of bank credits. settingsShown builds the
 * view model, sets the credit types, binds the view state to an activity and runs the first fetch
 * and load. It returns the view model with the last ViewState delivered. The tests assert the
 * title, the progress and Next flags, and which banks the Next handler passes on in its effect.
 */
package basket.credit

import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.data.prefs.Preferences
import app.basket2.BasketRepository
import app.paging.Schedulers
import com.amplitude.api.AmplitudeClient
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers as RxSchedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CreditOffer
import ua.lanlefen.domain.models.network.CreditProductTotal
import ua.lanlefen.domain.models.network.CreditProductsResponse
import ua.lanlefen.domain.models.network.CreditType

@RunWith(RobolectricTestRunner::class)
class CreditPaymentSettingsRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun immediateSchedulers() {
        // The io, computation and main schedulers all become trampolines, so each Rx chain
        // completes on the calling thread before the next line runs.
        RxJavaPlugins.setIoSchedulerHandler { RxSchedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { RxSchedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { RxSchedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * The offers differ only in id, type and month count; the id is passed for both of the first
     * two fields.
     */
    private fun offer(id: String, type: CreditType, months: Int) =
        CreditOffer(id, id, type, null, null, CreditProductTotal(months, 1000f, 900f, 0f, 100f, 50f, 0f, 0f))

    /** The settings screen's view model on a basket whose server offers these banks' credits, after its first load. */
    private fun settingsShown(banks: List<BankCredit>, type: CreditType): Pair<CreditProductsViewModel, CreditPaymentSettingsView.ViewState> {
        // Any method other than the two listed throws, so the test fails if the view model asks
        // the basket for anything else.
        val basket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BasketRepository::class.java)) { _, method, _ ->
            when (method.name) {
                "getActiveBasketLive" -> MutableLiveData(null)
                "getCreditProducts" -> Single.just(CreditProductsResponse(banks))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as BasketRepository
        val tracker = AnalyticsTracker(AmplitudeClient(), Preferences(context), false, false, { false }, { "" }, null, null, null)
        val viewModel = CreditProductsViewModel(basket, Schedulers(), tracker)
        viewModel.setCreditTypes(arrayListOf(type))
        // An observer is attached before any effect is sent; the test later reads the effect back
        // from value.
        viewModel.effectsLiveData.observeForever {}
        var view: CreditPaymentSettingsView.ViewState? = null
        // ActivityController.setup drives the activity to resumed, so states bound to it reach the
        // callback at once.
        val owner = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The mapper turns each state into the screen's ViewState and view keeps the latest one;
        // view!! fails if nothing was delivered.
        viewModel.bindState(owner, { view = it }) { state -> toViewState(state, viewModel, context) }

        // Both calls finish synchronously under the trampolines, so view holds the state after
        // loading when the pair is returned.
        viewModel.fetchInitialCredits()
        viewModel.loadCredits(null, null)
        return viewModel to view!!
    }

    @Test
    fun onlyProductsOfTheChosenTypesGoToTheOffersScreen() {
        val partsPay = BankCredit("b1", "Bank 1", listOf(offer("pp", CreditType.PARTS_PAY, 4)))
        val credit = BankCredit("b2", "Bank 2", listOf(offer("cr", CreditType.CREDIT, 12)))
        // Only PARTS_PAY is chosen, so the effect must carry the first bank alone even though the
        // second is also offered.
        val (viewModel, shown) = settingsShown(listOf(partsPay, credit), CreditType.PARTS_PAY)

        assertEquals(context.getString(ua.lanlefen.digitalassistant.R.string.credit_payment_settings_title_parts_pay), shown.title)
        assertTrue(shown.isNextEnabled)
        assertFalse(shown.progressIsVisible)
        shown.nextClickHandler()
        val effect = viewModel.effectsLiveData.value as CreditProductsViewModel.Effect.CreditProducts
        assertEquals(listOf(partsPay), effect.credits)
    }

    @Test
    fun noCreditsOfferedShowsTheSettingsWithNextDisabled() {
        // With no banks offered, the loading still ends, so no progress is shown, but Next stays
        // disabled.
        val (_, shown) = settingsShown(emptyList(), CreditType.CREDIT)

        assertFalse(shown.progressIsVisible)
        assertFalse(shown.isNextEnabled)
    }
}
